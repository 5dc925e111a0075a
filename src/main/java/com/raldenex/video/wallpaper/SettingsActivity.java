/*
 * Shows one switch bound to the stored dark theme flag: the switch starts from the stored value,
 * and each toggle writes the new value back at once.
 */
package com.raldenex.video.wallpaper;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.raldenex.video.live.wallpaper.R;

import settings.AppSettings;

/**
 * Settings: the dark theme of the wallpaper browser.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle(R.string.nav_4);
        SwitchCompat darkTheme = findViewById(R.id.dark_theme);
        // Set before the listener is attached, so loading the stored state does not write it back.
        darkTheme.setChecked(AppSettings.get(this).isDarkTheme());
        darkTheme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // A fresh AppSettings is made on each change; the shared state is the preferences
                // file, not the object.
                AppSettings.get(SettingsActivity.this).setDarkTheme(checked);
            }
        });
    }
}
