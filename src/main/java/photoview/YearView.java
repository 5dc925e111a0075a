/*
 * Photo grid fixed at six columns; the cell height, and with it the thumbnail size, is the parent
 * width over six.
 */
package photoview;

import android.content.Context;

/** The photos in a grid of small thumbnails, one header per year. */
public class YearView extends PhotoGridView {

    public YearView(Context context) {
        super(context, 6);
    }
}
