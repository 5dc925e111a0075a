package locale;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Stand-in for the locale helper (not served).
 */
public class LocaleHelper {

    /** Re-applies the current locale to the activity's resources after a configuration change. */
    public static void setLocale(Activity activity) {
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(Locale.getDefault());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
