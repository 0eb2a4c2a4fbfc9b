/*
 * Static UI helpers: a long snackbar on the activity's content view, an empty-text test that
 * treats null as empty, integer parsing with a fallback for empty text, and a short toast centered
 * on screen.
 */
package app.ui.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

public class UiUtils {

    public static Snackbar makeSnackbar(Activity activity, int stirngResId) {
        return Snackbar.make(
                activity.findViewById(android.R.id.content),
                stirngResId,
                Snackbar.LENGTH_LONG
        );
    }

    public static boolean isEmptyText(CharSequence text) {
        if (text == null) return true;
        return TextUtils.isEmpty(text.toString());
    }

    /**
     * Only null or empty text gives defaultValue; any other text goes to Integer.parseInt, so "
     * 12" or "abc" throws NumberFormatException.
     */
    public static int parseIntOrDefault(CharSequence text, int defaultValue) {
        if (isEmptyText(text)) {
            return defaultValue;
        }
        return Integer.parseInt(text.toString());
    }

    public static void showCenteredToast(Context context, String toastText) {
        Toast toast = Toast.makeText(
                context,
                toastText,
                Toast.LENGTH_SHORT
        );

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
