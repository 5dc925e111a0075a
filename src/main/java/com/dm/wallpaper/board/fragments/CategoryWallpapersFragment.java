/*
 * Shows one category's screen from the arguments newInstance sets: the name and count fill two
 * text views, and the grid holds only wallpapers whose category matches. showGrid is shared with
 * the search fragment, so taps on both screens go the same way, into the hosting browser
 * activity's onWallpaperClicked.
 */
package com.dm.wallpaper.board.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dm.wallpaper.board.activities.WallpaperBoardBrowserActivity;
import com.dm.wallpaper.board.utils.WallpaperLoader;
import com.dm.wallpaper.board.utils.WallpaperLoader.Wallpaper;
import com.raldenex.video.live.wallpaper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One category's wallpapers as a grid of thumbnails under the category and its count.
 */
public class CategoryWallpapersFragment extends Fragment {

    /**
     * Arguments survive fragment recreation, which constructor parameters would not.
     */
    public static CategoryWallpapersFragment newInstance(String category, int count) {
        CategoryWallpapersFragment fragment = new CategoryWallpapersFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        args.putInt("count", count);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_wallpapers, container, false);
        // If this is null, no wallpaper matches, since equals is called on each wallpaper's own
        // category.
        String category = requireArguments().getString("category");
        ((TextView) view.findViewById(R.id.category)).setText(category);
        ((TextView) view.findViewById(R.id.count)).setText(
                getString(R.string.wallpaper_count, requireArguments().getInt("count")));

        List<Wallpaper> wallpapers = new ArrayList<>();
        // The whole asset list is read and parsed again on every view creation.
        for (Wallpaper wallpaper : WallpaperLoader.loadWallpapers(requireContext())) {
            // An exact, case-sensitive comparison.
            if (wallpaper.category.equals(category)) {
                wallpapers.add(wallpaper);
            }
        }
        showGrid(this, view.findViewById(R.id.grid), wallpapers);
        return view;
    }

    /**
     * Fills the grid with thumbnails of the wallpapers; a tap hands the wallpaper to the browser.
     */
    static void showGrid(Fragment fragment, GridView grid, List<Wallpaper> wallpapers) {
        // Resource id 0 is never used, because getView is overridden and inflates item_wallpaper
        // itself.
        grid.setAdapter(new ArrayAdapter<Wallpaper>(fragment.requireContext(), 0, wallpapers) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused as is, with only its bitmap replaced. The cast needs
                // item_wallpaper's root to be an ImageView.
                ImageView image = (ImageView) (convertView != null ? convertView
                        : fragment.getLayoutInflater().inflate(R.layout.item_wallpaper, parent, false));
                // Decodes the asset each time a cell is bound; nothing is cached here.
                image.setImageBitmap(WallpaperLoader.loadBitmap(getContext(), getItem(position).url));
                return image;
            }
        });
        // The bitmap is taken from the tapped cell's drawable. The cast needs the host activity to
        // be the browser.
        grid.setOnItemClickListener((parent, view, position, id) ->
                ((WallpaperBoardBrowserActivity) fragment.getActivity()).onWallpaperClicked(view,
                        ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap(),
                        wallpapers.get(position).url));
    }
}
