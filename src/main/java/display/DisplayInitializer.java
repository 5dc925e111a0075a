/*
 * Decodes image files into downsampled bitmaps and keeps them in one static LRU cache, keyed by
 * size and path and weighed in bytes. init must run before thumbnail, because only init creates
 * the cache. Calling init again replaces the cache and drops every cached bitmap.
 */
package display;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

/** The memory cache of thumbnails that the photo views decode through. */
public class DisplayInitializer {

    private static LruCache<String, Bitmap> cache;

    /** size is the cache's size in bytes; 0 means an eighth of the heap. */
    public static void init(int size) {
        // Example: a 256 MB heap limit gives a budget of 32 MB when size is 0.
        cache = new LruCache<String, Bitmap>(size != 0 ? size : (int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    /** The image at path, decoded down to no less than px on its shorter side; null if unreadable. */
    public static Bitmap thumbnail(String path, int px) {
        // The size is part of the key, so one file shown at two sizes is cached twice.
        String key = px + ":" + path;
        Bitmap bitmap = cache.get(key);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the dimensions, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            // Doubles while both halved sides still reach px. Example: a 4000×3000 image with px
            // 300 goes 1, 2, 4, 8 and stops, because 3000/16 = 187 < 300; the result is 500×375.
            // When px ≤ 0 the sample stays 1, which means a full-size decode.
            while (options.outWidth / (options.inSampleSize * 2) >= px
                    && options.outHeight / (options.inSampleSize * 2) >= px && px > 0) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
            // Failed decodes are not cached, so the same file is tried again on the next call.
            if (bitmap != null) {
                cache.put(key, bitmap);
            }
        }
        return bitmap;
    }
}
