package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Arrays;

/**
 * Stands in for the device's MediaStore provider (authority "media"), which the test host lacks.
 * It answers queries on MediaStore.Images with the image files under one folder and its sub-folders:
 * path, file date and folder name, in the columns of the projection. Selection and sort order are
 * not applied. Register it as "media" and point it at a folder with ImageStoreProvider.useFolder(dir).
 */
public class ImageStoreProvider extends ContentProvider {

    private static final String[] ALL_COLUMNS = {
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATE_MODIFIED
    };
    private static File root;

    public static void useFolder(File folder) {
        root = folder;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // Video and audio URIs, which the platform store answers, give null here.
        if (root == null || !uri.getPathSegments().contains("images")) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : ALL_COLUMNS);
        scan(root, cursor);
        return cursor;
    }

    private static void scan(File dir, MatrixCursor cursor) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, cursor);
            } else if (file.getName().matches("(?i).+\\.(jpe?g|png|gif|webp|bmp)")) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : cursor.getColumnNames()) {
                    row.add(value(column, file, cursor.getCount()));
                }
            }
        }
    }

    private static Object value(String column, File file, int id) {
        switch (column) {
            case MediaStore.Images.Media._ID:
                // The row's position, counted from 1 since newRow() has already added the row, so
                // ids shift between queries when files change, unlike the platform's row ids.
                return id;
            case MediaStore.Images.Media.DATA:
                return file.getAbsolutePath();
            case MediaStore.Images.Media.DISPLAY_NAME:
                return file.getName();
            case MediaStore.Images.Media.BUCKET_DISPLAY_NAME:
                return file.getParentFile().getName();
            case MediaStore.Images.Media.DATE_TAKEN:
                // The file's modification time, where the platform store gives the capture time.
                return file.lastModified();
            case MediaStore.Images.Media.DATE_ADDED:
            case MediaStore.Images.Media.DATE_MODIFIED:
                return file.lastModified() / 1000;
            default:
                throw new IllegalArgumentException("Invalid column " + column);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
