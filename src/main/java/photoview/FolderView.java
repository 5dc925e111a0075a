/*
 * Photo grid with a header row per key. Its width comes from the static columnCount, read at
 * construction, so changing the value affects only views built afterwards.
 */
package photoview;

import android.content.Context;

/** The photos in a grid of columnCount columns, one header per folder. */
public class FolderView extends PhotoGridView {

    public static int columnCount = 3;

    public FolderView(Context context) {
        super(context, columnCount);
    }
}
