/*
 * When run, this hands control to the splash activity's openNextActivity; whoever schedules it
 * decides how long the wait is.
 */
package all.in.one.pdf.reader.pdf.editor.splash;

import all.in.one.pdf.reader.pdf.editor.Common.SplashActivity;

/** Opens the next screen once the offline splash delay has passed. */
public class SplashDelayRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashDelayRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openNextActivity();
    }
}
