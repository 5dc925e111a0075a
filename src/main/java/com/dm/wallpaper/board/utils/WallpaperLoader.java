/*
 * Static helpers over the app's assets. loadWallpapers parses the whole JSON array into Wallpaper
 * objects on each call, and loadBitmap decodes one image; callers pass a Wallpaper's url to it.
 */
package com.dm.wallpaper.board.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Reads the wallpaper list shipped in assets/wallpapers/wallpapers.json and decodes the images
 * its urls name (paths inside the assets).
 */
public class WallpaperLoader {

    public static class Wallpaper {
        public final String name;
        public final String category;
        public final String url;

        /**
         * getString throws when any of the three keys is missing, and loadWallpapers turns that
         * into an IllegalStateException.
         */
        Wallpaper(JSONObject json) throws JSONException {
            name = json.getString("name");
            category = json.getString("category");
            url = json.getString("url");
        }
    }

    public static List<Wallpaper> loadWallpapers(Context context) {
        List<Wallpaper> wallpapers = new ArrayList<>();
        try (InputStream in = context.getAssets().open("wallpapers/wallpapers.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one string.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                wallpapers.add(new Wallpaper(array.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            // Read and parse failures become unchecked, so a bad asset stops the caller instead of
            // yielding an empty list.
            throw new IllegalStateException(e);
        }
        return wallpapers;
    }

    /**
     * Null when no image is shipped under that url.
     */
    public static Bitmap loadBitmap(Context context, String url) {
        try (InputStream in = context.getAssets().open(url)) {
            // decodeStream also returns null when the data cannot be decoded as an image.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
