/*
 * Builder that collects the text, style, header colour and animation, and forwards button settings
 * straight to a MaterialDialog.Builder. show assembles a vertical custom view with an optional
 * coloured title band above the description. Title and description come from resource ids, read as
 * CharSequence so styled text is kept. show builds, displays and returns the dialog in one call,
 * so buttons and callbacks must be set before it.
 */
package styleddialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.raldenex.video.live.wallpaper.R;

/**
 * Dialogs with a coloured header, built on material-dialogs.
 */
public class StyledDialogs {

    public static class StyledDialogBuilder {
        private final Context context;
        private final MaterialDialog.Builder builder;
        private CharSequence title;
        private CharSequence description;
        private Style style;
        /**
         * Holds a colour value, not a resource id: the constructor and setHeaderColor both resolve
         * ids as they store them.
         */
        private int headerColor;
        private boolean animated;

        public StyledDialogBuilder(Context context) {
            this.context = context;
            this.builder = new MaterialDialog.Builder(context);
            // Defaults to colorPrimary, so the header band has a colour even if setHeaderColor is
            // never called.
            this.headerColor = ContextCompat.getColor(context, R.color.colorPrimary);
        }

        public StyledDialogBuilder setTitle(int title) {
            this.title = context.getText(title);
            return this;
        }

        public StyledDialogBuilder setDescription(int description) {
            this.description = context.getText(description);
            return this;
        }

        public StyledDialogBuilder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public StyledDialogBuilder setHeaderColor(int color) {
            // Expects a colour resource id, which is resolved here.
            this.headerColor = ContextCompat.getColor(context, color);
            return this;
        }

        public StyledDialogBuilder setPositiveText(int text) {
            builder.positiveText(text);
            return this;
        }

        public StyledDialogBuilder setNegativeText(int text) {
            builder.negativeText(text);
            return this;
        }

        public StyledDialogBuilder onPositive(MaterialDialog.SingleButtonCallback callback) {
            builder.onPositive(callback);
            return this;
        }

        public StyledDialogBuilder onNegative(MaterialDialog.SingleButtonCallback callback) {
            builder.onNegative(callback);
            return this;
        }

        /**
         * false keeps the dialog open after a button press and leaves dismissal to the callbacks.
         */
        public StyledDialogBuilder autoDismiss(boolean dismiss) {
            builder.autoDismiss(dismiss);
            return this;
        }

        /**
         * Only stored here; show applies it once the dialog window exists.
         */
        public StyledDialogBuilder withDialogAnimation(boolean animated) {
            this.animated = animated;
            return this;
        }

        public StyledDialogBuilder setCancelable(boolean cancelable) {
            builder.cancelable(cancelable);
            return this;
        }

        /**
         * HEADER_WITH_TITLE puts the title on a band of the header colour above the description.
         */
        public MaterialDialog show() {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // Any other style, including none set, takes the else branch.
            if (style == Style.HEADER_WITH_TITLE) {
                TextView header = new TextView(context);
                header.setText(title);
                header.setTextSize(20);
                header.setTextColor(Color.WHITE);
                header.setBackgroundColor(headerColor);
                header.setGravity(Gravity.CENTER);
                // Padding is in raw pixels, not dp, so the band's spacing looks smaller on denser
                // screens.
                header.setPadding(48, 64, 48, 64);
                layout.addView(header);
            } else {
                // Other styles use the library's own title above the custom view.
                builder.title(title);
            }
            TextView content = new TextView(context);
            content.setText(description);
            content.setPadding(48, 48, 48, 0);
            layout.addView(content);
            // false means the library does not wrap the layout in a scroll view, so it does not
            // scroll a long description.
            MaterialDialog dialog = builder.customView(layout, false).build();
            if (animated) {
                // Set after build, when getWindow returns the dialog's window, and before show, so
                // the entering animation uses it.
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            }
            dialog.show();
            // Returned so callers can dismiss or inspect the dialog.
            return dialog;
        }
    }
}
