/*
 * Loads the full wallpaper list once per view and filters it again on every edit of the query
 * field, handing the matches to the category fragment's shared grid builder. An empty query
 * matches every wallpaper, since every string contains the empty string, so the grid starts full.
 * The browser uses isQueryEmpty and setQuery to clear a query on back.
 */
package com.dm.wallpaper.board.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.dm.wallpaper.board.utils.WallpaperLoader;
import com.dm.wallpaper.board.utils.WallpaperLoader.Wallpaper;
import com.raldenex.video.live.wallpaper.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A query field above a grid of the wallpapers whose name contains the query, ignoring case.
 */
public class WallpaperSearchFragment extends Fragment {

    /**
     * Set in onCreateView; isQueryEmpty and setQuery need the view to exist.
     */
    private EditText mQuery;
    private GridView mGrid;
    /**
     * Loaded once per view; filtering never rereads the assets.
     */
    private List<Wallpaper> wallpapers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper_search, container, false);
        mQuery = view.findViewById(R.id.query);
        mGrid = view.findViewById(R.id.grid);
        wallpapers = WallpaperLoader.loadWallpapers(requireContext());
        mQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        // Fills the grid once for whatever the field holds at creation.
        filter();
        return view;
    }

    private void filter() {
        // Lowercasing with Locale.ROOT keeps matching the same on every device locale.
        String query = mQuery.getText().toString().toLowerCase(Locale.ROOT);
        List<Wallpaper> found = new ArrayList<>();
        for (Wallpaper wallpaper : wallpapers) {
            if (wallpaper.name.toLowerCase(Locale.ROOT).contains(query)) {
                found.add(wallpaper);
            }
        }
        // Each filter installs a new adapter over the new list.
        CategoryWallpapersFragment.showGrid(this, mGrid, found);
    }

    public boolean isQueryEmpty() {
        return mQuery.length() == 0;
    }

    public void setQuery(String query) {
        // setText triggers afterTextChanged, so clearing the query also refills the grid.
        mQuery.setText(query);
    }
}
