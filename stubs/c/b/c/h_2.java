// Stand-in for the support library's activity base class (an outside library under a short name).
package c.b.c;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;

import c.l.b.r;

public class h_2 extends Activity {
    private final r fragmentManager = new r(this);

    /** Sets the toolbar as the action bar. */
    public void H(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when there is none. */
    public a_2 D() {
        return getActionBar() == null ? null : new a_2(getActionBar());
    }

    public r y() {
        return fragmentManager;
    }

    /** Asks the user for permissions on behalf of a fragment. */
    public void j(Fragment fragment, String[] permissions, int requestCode) {
        c.h.b.a_2.b(this, permissions, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : fragmentManager.fragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
