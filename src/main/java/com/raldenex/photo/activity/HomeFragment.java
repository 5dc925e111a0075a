/*
 * Inflates fragment_home as a plain view with no state or listeners of its own. The view is not
 * attached to container, as the fragment manager adds it.
 */
package com.raldenex.photo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raldenex.video.live.wallpaper.R;

/**
 * The home screen of the drawer (nav_1).
 */
public class HomeFragment extends Fragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }
}
