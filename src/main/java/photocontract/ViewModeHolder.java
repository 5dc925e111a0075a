/*
 * setViewType only records the mode for a later loadData, and clear stops pending answers from
 * being delivered.
 */
package photocontract;

import com.raldenex.photo.activity.PhotoDemoActivity;

/** Holds the current view type and loads the photos for it. */
public interface ViewModeHolder {

    PhotoDemoActivity.ViewType getViewType();

    void setViewType(PhotoDemoActivity.ViewType viewType);

    void loadData();

    void clear();
}
