/*
 * Walks the app's screens under Robolectric, starting from the launcher intent. Each pass builds
 * the activity named by the current intent, prints its visible texts, runs the main looper for 20
 * seconds of simulated time, and takes the next started activity. If none was started but a dialog
 * is showing, it prints the dialog, clicks its first clickable view and checks again. The walk
 * ends when no activity is started, or after ten screens.
 */
package all.in.one.pdf.reader.pdf.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a user does, under Robolectric: `mvn -B -q test -Dtest=AppLauncher`. It starts
 * the launcher activity, runs the main looper through its delays, answers a dialog in the way with
 * its first choice, follows each started activity until none is, and prints every screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The ten-screen cap stops two screens that start each other from looping forever.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume and makes it visible, so
            // its views exist before they are printed.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("== " + type.getName());
            print(activity.getWindow().getDecorView());
            // The next activity is checked before any dialog, so a screen that moves on by itself,
            // such as a delayed splash, is followed without touching dialogs.
            intent = next(app);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog may belong to an earlier screen, so a dismissed one is skipped.
            if (intent == null && dialog != null && dialog.isShowing()) {
                System.out.println("-- dialog");
                print(dialog.getWindow().getDecorView());
                // The first clickable view is found depth-first, parent before children, so it may
                // be any clickable view and not only a button.
                firstClickable(dialog.getWindow().getDecorView()).performClick();
                intent = next(app);
            }
        }
    }

    private static Intent next(Application app) {
        // idleFor advances the paused looper's clock and runs every posted task that falls due
        // within 20 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // followed once; it returns null when none was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void print(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels are printed too; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View firstClickable(View view) {
        // Only the view's own visibility is checked, so the search still goes into the children of
        // a hidden view.
        if (view.isClickable() && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
