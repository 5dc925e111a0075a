/*
 * Photo grid with a header row per key. Its width comes from the static columnCount, read at
 * construction.
 */
package photoview;

import android.content.Context;

/** The photos in a grid of columnCount columns, one header per month. */
public class MonthView extends PhotoGridView {

    public static int columnCount = 5;

    public MonthView(Context context) {
        super(context, columnCount);
    }

    /**
     * Passes an adapter position straight through, so header rows count toward the position.
     */
    public void scrollToPosition(int position) {
        getView().scrollToPosition(position);
    }
}
