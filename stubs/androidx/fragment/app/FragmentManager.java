// Stand-in for the support library's fragment manager.
package androidx.fragment.app;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FragmentManager {
    public final AppCompatActivity activity;
    private final Map<Integer, Fragment> added = new LinkedHashMap<>();

    public FragmentManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> fragments() {
        return new ArrayList<>(added.values());
    }

    /** Replaces the fragment shown in a container: attaches it and puts its view there. */
    void replace(int containerId, Fragment fragment) {
        ViewGroup container = activity.findViewById(containerId);
        Fragment old = added.remove(containerId);
        if (old != null) {
            // The old fragment is only unhooked from its host. No detach or destroy callbacks run,
            // unlike AndroidX.
            old.mHost = null;
        }
        fragment.mHost = activity;
        fragment.onAttach(activity);
        added.put(containerId, fragment);
        container.removeAllViews();
        android.view.View view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (view != null) {
            container.addView(view);
        }
    }
}
