/*
 * loadData takes the view type and content resolver on the calling thread, then starts a new
 * thread that queries MediaStore, sorts the rows by date and groups them. The grouping is either
 * by folder name into ImageFolder objects or by a locale-formatted date string into an
 * insertion-ordered map. The result is posted to the main looper, where the cleared flag is
 * checked so nothing reaches the listener after clear. Each loadData starts its own thread with no
 * cancellation, so overlapping loads can answer in either order.
 */
package photopresenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.raldenex.photo.activity.PhotoDemoActivity;
import com.raldenex.photo.bean.ImageFolder;
import com.raldenex.photo.bean.PhotoItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import photocontract.PhotoListener;
import photocontract.ViewModeHolder;

/**
 * Reads the photos from MediaStore on a worker thread and answers the listener on the main thread:
 * ALLFOLDER by folder, DAY / MONTH / YEAR by that date unit, ordered by date (newest first if asked).
 * After clear() no more answers are given.
 */
public class FragmentViewModeHolder implements ViewModeHolder {

    /**
     * Order matters: query reads these columns by index 0 to 3, so reordering them here changes
     * what each getter returns.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };

    private final PhotoListener listener;
    private final boolean newestFirst;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once by clear and read by posted answers; it is never reset, so an instance stays silent
     * for good after clear.
     */
    private volatile boolean cleared;
    /**
     * Gives the folder grouping until setViewType is called.
     */
    private PhotoDemoActivity.ViewType viewType = PhotoDemoActivity.ViewType.ALLFOLDER;

    public FragmentViewModeHolder(PhotoListener listener, boolean newestFirst) {
        this.listener = listener;
        this.newestFirst = newestFirst;
    }

    @Override
    public PhotoDemoActivity.ViewType getViewType() {
        return viewType;
    }

    @Override
    public void setViewType(PhotoDemoActivity.ViewType viewType) {
        this.viewType = viewType;
    }

    @Override
    public void loadData() {
        // Copied into a local so that a setViewType during the query does not change how this load
        // groups.
        PhotoDemoActivity.ViewType type = viewType;
        // Fetched before the thread starts, so the worker never calls the listener itself.
        ContentResolver resolver = listener.getContext().getContentResolver();
        new Thread(() -> {
            List<PhotoItem> photos = query(resolver);
            if (type == PhotoDemoActivity.ViewType.ALLFOLDER) {
                List<ImageFolder> folders = byFolder(photos);
                // Grouping runs on the worker; only the delivery is posted to the main thread.
                answer(() -> listener.onFoldersLoaded(folders));
            } else {
                LinkedHashMap<String, List<PhotoItem>> groups = byDate(photos, type);
                answer(() -> listener.onPhotosLoaded(groups));
            }
        }).start();
    }

    @Override
    public void clear() {
        // A running query is not stopped; only its answer is suppressed.
        cleared = true;
    }

    private void answer(Runnable answer) {
        // The flag is read when the posted task runs, not when it is posted, so a clear between
        // the two still blocks the answer.
        mainHandler.post(() -> {
            if (!cleared) {
                answer.run();
            }
        });
    }

    // No provider gives a null cursor, which loads as no photos.
    private List<PhotoItem> query(ContentResolver resolver) {
        List<PhotoItem> photos = new ArrayList<>();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // DATE_TAKEN is in milliseconds. A value of zero or less falls back to
                    // DATE_ADDED, which is in seconds, hence the ×1000; for example, 86400 becomes
                    // 86400000 ms.
                    long date = cursor.getLong(1);
                    if (date <= 0) {
                        date = cursor.getLong(2) * 1000;
                    }
                    photos.add(new PhotoItem(cursor.getString(0), date, cursor.getString(3)));
                }
            } finally {
                // Closed in finally, so an exception while reading still releases the cursor.
                cursor.close();
            }
        }
        // Sorted before grouping, so folders and date groups both follow the date order. Equal
        // dates keep the provider's order, because Collections.sort is stable.
        Collections.sort(photos, (a, b) -> newestFirst
                ? Long.compare(b.getDate(), a.getDate()) : Long.compare(a.getDate(), b.getDate()));
        return photos;
    }

    private static List<ImageFolder> byFolder(List<PhotoItem> photos) {
        // The linked map keeps folders in the order of their first photo; with newestFirst, the
        // folder holding the newest photo comes first.
        LinkedHashMap<String, ImageFolder> folders = new LinkedHashMap<>();
        for (PhotoItem photo : photos) {
            ImageFolder folder = folders.get(photo.getFolder());
            if (folder == null) {
                folder = new ImageFolder(photo.getFolder());
                folders.put(photo.getFolder(), folder);
            }
            folder.getList().add(photo);
        }
        return new ArrayList<>(folders.values());
    }

    private static LinkedHashMap<String, List<PhotoItem>> byDate(List<PhotoItem> photos,
            PhotoDemoActivity.ViewType type) {
        // YEAR keys on the year alone, MONTH on month and year, and every other type on day, month
        // and year. The key is the displayed text, so two photos share a group only when they
        // format to the same string.
        String pattern = type == PhotoDemoActivity.ViewType.YEAR ? "yyyy"
                : type == PhotoDemoActivity.ViewType.MONTH ? "MMMM yyyy" : "d MMMM yyyy";
        // A new formatter per call, since SimpleDateFormat is not thread-safe. It uses the default
        // locale and time zone, so the same photo can fall into a different day group under a
        // different zone.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        LinkedHashMap<String, List<PhotoItem>> groups = new LinkedHashMap<>();
        for (PhotoItem photo : photos) {
            String key = format.format(new Date(photo.getDate()));
            List<PhotoItem> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(photo);
        }
        return groups;
    }
}
