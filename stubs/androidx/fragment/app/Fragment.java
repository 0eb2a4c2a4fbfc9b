// Stand-in for the support library's Fragment (an outside library; some members under short names).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class Fragment {
    /** Arguments. */
    public Bundle g;
    /** Host activity while attached. */
    public AppCompatActivity t_2;

    public void G0(Bundle arguments) {
        g = arguments;
    }

    public Context x() {
        return t_2;
    }

    public Context A() {
        if (t_2 == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return t_2;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        t_2.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onAttach(Context context) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
