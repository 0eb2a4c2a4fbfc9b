// Stand-in for the support library's activity base class, on the framework's Activity.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when there is none. */
    public ActionBar getSupportActionBar() {
        return getActionBar() == null ? null : new ActionBar(getActionBar());
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every added fragment gets every result, unlike AndroidX, which delivers it only to the
        // fragment that requested it.
        for (Fragment fragment : fragmentManager.fragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
