// Stand-in for the support library's activity compat helper (an outside library under a short name).
package c.h.b;

import android.app.Activity;

public class a_2 {
    /** Requests permissions from the user. */
    public static void b(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
