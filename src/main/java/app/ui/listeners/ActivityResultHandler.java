/*
 * Has the same signature as an activity's onActivityResult method.
 */
package app.ui.listeners;

import android.content.Intent;

public interface ActivityResultHandler {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
