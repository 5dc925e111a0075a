/*
 * Holds a folder name and a mutable list of its photos; getList returns the live list itself,
 * which callers fill in the order they add photos.
 */
package com.raldenex.photo.bean;

import java.util.ArrayList;
import java.util.List;

/** A folder of photos: its name and its photos, in load order. */
public class ImageFolder {

    private final String dir;
    private final List<PhotoItem> list = new ArrayList<>();

    public ImageFolder(String dir) {
        this.dir = dir;
    }

    public String getDir() {
        return dir;
    }

    public List<PhotoItem> getList() {
        return list;
    }
}
