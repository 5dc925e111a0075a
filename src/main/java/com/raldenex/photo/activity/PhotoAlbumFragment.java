/*
 * Hosts a set of photo views (year, month, day and folder) inside the activity's content container
 * and swaps which one is shown. onViewCreated builds the presenter with this fragment as its
 * listener, creates the views and opens the folder view; menu items and switchView change the view
 * later. switchView records the new type on the presenter and asks it to load data only when the
 * chosen view needs it. The presenter reports back through onPhotosLoaded or onFoldersLoaded,
 * which pass the result to a view, holding the folderView lock while it is set.
 */
package com.raldenex.photo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raldenex.photo.bean.ImageFolder;
import com.raldenex.photo.bean.PhotoItem;
import com.raldenex.video.live.wallpaper.R;

import java.util.LinkedHashMap;
import java.util.List;

import viewstate.ViewStateManager;
import photocontract.PhotoListener;
import photocontract.ViewModeHolder;
import photopresenter.FragmentViewModeHolder;
import photoview.DayView;
import photoview.FolderView;
import photoview.MonthView;
import photoview.SelectionView;
import photoview.YearView;

public class PhotoAlbumFragment extends Fragment implements PhotoListener {

    /**
     * Created in onViewCreated. It holds the current view type, which switchView compares against
     * and onPhotosLoaded dispatches on, and it is cleared in onDestroy.
     */
    private ViewModeHolder presenter;
    private ViewGroup contentContainer;

    private YearView yearView;
    private MonthView monthView;
    private DayView dayView;
    private SelectionView selectionView;
    private FolderView folderView;


    /**
     * Always passes position 0, so a month view reached this way scrolls to its first item.
     */
    public void showViewType(PhotoDemoActivity.ViewType viewType) {
        switchView(viewType, 0);
    }

    private void initViews() {
        // Looked up through the activity's view hierarchy via getActivity(), not through the view
        // this fragment inflated.
        contentContainer = getActivity().findViewById(R.id.content_container);

        yearView = new YearView(getContext());

        monthView = new MonthView(getContext());
        monthView.setPresenter(presenter);

        dayView = new DayView(getContext());
        dayView.setPresenter(presenter);

        selectionView = new SelectionView(getContext());
        selectionView.setPresenter(presenter);

        folderView = new FolderView(getContext());
        folderView.setPresenter(presenter);
    }

    /**
     * position is used only by the MONTH case. Both early returns leave the presenter's type and
     * data untouched, so a switch requested while ViewStateManager reports busy is dropped, not
     * queued.
     */
    public void switchView(PhotoDemoActivity.ViewType target, int position) {
        // should not  remove view if current view type is target view
        if (contentContainer.getChildCount() != 0
                && presenter.getViewType() == target) {
            // An empty container skips this return, so the first call from onViewCreated always
            // proceeds, even if the presenter already reports ALLFOLDER.
            return;
        }

        if (ViewStateManager.getInstance().isBusy()) {
            return;
        }

        contentContainer.removeAllViews();
        // Stays true for OTHER, which falls to default: the container is left empty and data is
        // still requested.
        boolean gotoFirst = true;

        switch (target) {
            case YEAR:
                contentContainer.addView(yearView.getView());
                // YEAR always animates with zoomOut, whichever view was shown before.
                ViewStateManager.getInstance().zoomOut(yearView.getView());
                gotoFirst = yearView.needsLoad();
                break;
            case MONTH:
                contentContainer.addView(monthView.getView());
                // scroll to the position
                monthView.scrollToPosition(position);

                // The presenter still reports the previous type here because setViewType runs
                // after the switch. Coming from DAY zooms out, coming from YEAR zooms in, and from
                // any other type, such as ALLFOLDER, no animation runs.
                if (presenter.getViewType() == PhotoDemoActivity.ViewType.DAY) {
                    ViewStateManager.getInstance().zoomOut(monthView.getView());
                } else if (presenter.getViewType() == PhotoDemoActivity.ViewType.YEAR) {
                    ViewStateManager.getInstance().zoomIn(monthView.getView());
                }

                 gotoFirst = monthView.needsLoad();
                break;
            case DAY:
                contentContainer.addView(dayView.getView());

                ViewStateManager.getInstance().zoomIn(dayView.getView());
                gotoFirst =  dayView.needsLoad();
                break;

            case ALLFOLDER:
                contentContainer.addView(folderView.getView());

                ViewStateManager.getInstance().zoomIn(folderView.getView());
                gotoFirst = folderView.needsLoad();
                break;
            default:
                break;
        }
        // Must follow the switch so the animation branches above see the old type. Must precede
        // loadData so that onPhotosLoaded routes the results to the new view.
        presenter.setViewType(target);

        if(gotoFirst)
            presenter.loadData();
    }

    @Override
    @Nullable
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return  inflater.inflate(R.layout.fragment_album, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before initViews, which hands it to four of the views.
        presenter = new FragmentViewModeHolder(this, true);
        initViews();
        showViewType(PhotoDemoActivity.ViewType.ALLFOLDER);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu below is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items added to the menu earlier, so only this fragment's menu is
        // shown.
        menu.clear();
        inflater.inflate(R.menu.photo_view_menu, menu);
    }

    /**
     * Routing uses the presenter's type at delivery time, so results that arrive after the user
     * switched views go to the newly shown view. Results that arrive while the type is OTHER are
     * dropped.
     */
    @Override
    public synchronized void onPhotosLoaded(LinkedHashMap<String, List<PhotoItem>> result) {
        switch (presenter.getViewType()) {
            case YEAR:
                synchronized (folderView) {
                    yearView.setData(result);
                }
                break;
            case MONTH:
                synchronized (folderView) {
                    monthView.setData(result);
                }
                break;
            case DAY:
                synchronized (folderView) {
                    dayView.setData(result);
                }
                break;

            case ALLFOLDER:
                synchronized (folderView) {
                folderView.setData(result);}
                break;
            default:
                break;
        }
    }

    @Override
    public synchronized void onFoldersLoaded(List<ImageFolder> folderData ) {
        // A LinkedHashMap keeps the folders in list order. If two folders share a directory, the
        // later list replaces the earlier one but keeps the first one's position.
        LinkedHashMap<String, List<PhotoItem>> folder = new LinkedHashMap<>();
        for(ImageFolder f : folderData){
            folder.put(f.getDir(),f.getList()) ;
        }
        // Folder results always go to the folder view, whatever type is current.
        synchronized (folderView) {
            folderView.setData(folder);}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.all_folder_view:
                showViewType(PhotoDemoActivity.ViewType.ALLFOLDER);

                break;
            case R.id.day_view:
                showViewType(PhotoDemoActivity.ViewType.DAY);
                break;
            case R.id.month_view:
                showViewType(PhotoDemoActivity.ViewType.MONTH);
                break;
            case R.id.year_view:
                showViewType(PhotoDemoActivity.ViewType.YEAR);
                break;
            case R.id.action_videos_camera:
                // nav_1 is handled by the activity's selectNavItem, which replaces the fragment in
                // fl_container with the home screen.
                if (this.getActivity() instanceof PhotoDemoActivity) {
                    ((PhotoDemoActivity) this.getActivity()).selectNavItem(R.id.nav_1);
                }
                break;

            default:
                break;
        }
        // Every item, including ids not handled above, is reported as consumed.
        return true;

    }
}
