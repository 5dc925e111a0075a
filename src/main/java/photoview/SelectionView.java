/*
 * Photo grid fixed at three columns, with a header row per key of its data.
 */
package photoview;

import android.content.Context;

/** The photos in a grid of three columns under a header per key. */
public class SelectionView extends PhotoGridView {

    public SelectionView(Context context) {
        super(context, 3);
    }
}
