/*
 * Photo grid with a header row per key. Its width comes from the static columnCount, read when
 * each view is built, so changing the value affects only later views.
 */
package photoview;

import android.content.Context;

/** The photos in a grid of columnCount columns, one header per day. */
public class DayView extends PhotoGridView {

    public static int columnCount = 4;

    public DayView(Context context) {
        super(context, columnCount);
    }
}
