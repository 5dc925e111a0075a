/*
 * Immutable value for one photo, fixed at construction; FragmentViewModeHolder builds one per
 * MediaStore row.
 */
package com.raldenex.photo.bean;

/** One photo of the device: its file path, the time it was taken (ms) and its folder's name. */
public class PhotoItem {

    private final String path;
    /**
     * Milliseconds since the epoch; both the date sort and the date grouping read this value.
     */
    private final long date;
    private final String folder;

    public PhotoItem(String path, long date, String folder) {
        this.path = path;
        this.date = date;
        this.folder = folder;
    }

    public String getPath() {
        return path;
    }

    public long getDate() {
        return date;
    }

    public String getFolder() {
        return folder;
    }
}
