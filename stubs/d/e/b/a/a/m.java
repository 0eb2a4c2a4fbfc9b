// Stand-in for the ads SDK's interstitial (under a short name; no network): a load succeeds on the
// next main-looper turn; show closes it at once.
package d.e.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class m {
    private c_2 listener;
    private boolean loaded;
    public String adUnitId;
    public e_2 request;

    public m(Context context) {
    }

    /** Sets the ad unit id. */
    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener. */
    public void c(c_2 listener) {
        this.listener = listener;
    }

    /** Loads. */
    public void b(e_2 request) {
        this.request = request;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.a();
            }
        });
    }

    /** Whether it is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows it. */
    public void f() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                listener.c();
            }
        }
    }
}
