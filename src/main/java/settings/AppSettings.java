/*
 * Reads and writes a private preferences file named app_settings. get builds a new wrapper over
 * the application context on every call, and every instance sees the same stored values.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings, kept in the app's preferences.
 */
public class AppSettings {

    private final SharedPreferences preferences;

    private AppSettings(Context context) {
        preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static AppSettings get(Context context) {
        return new AppSettings(context.getApplicationContext());
    }

    public boolean isDarkTheme() {
        // Gives false when the flag was never written.
        return preferences.getBoolean("dark_theme", false);
    }

    public void setDarkTheme(boolean darkTheme) {
        // apply writes to disk in the background, while readers see the new value at once.
        preferences.edit().putBoolean("dark_theme", darkTheme).apply();
    }
}
