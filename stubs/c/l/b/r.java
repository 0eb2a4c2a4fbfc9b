// Stand-in for the support library's fragment manager (an outside library under a short name).
package c.l.b;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class r {
    public final AppCompatActivity activity;
    private final Map<Integer, Fragment> added = new LinkedHashMap<>();

    public r(AppCompatActivity activity) {
        this.activity = activity;
    }

    public List<Fragment> fragments() {
        return new ArrayList<>(added.values());
    }

    /** Replaces the fragment shown in a container: attaches it and puts its view there. */
    void replace(int containerId, Fragment fragment) {
        ViewGroup container = activity.findViewById(containerId);
        Fragment old = added.remove(containerId);
        if (old != null) {
            old.t_2 = null;
        }
        fragment.t_2 = activity;
        fragment.onAttach(activity);
        added.put(containerId, fragment);
        container.removeAllViews();
        android.view.View view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (view != null) {
            container.addView(view);
        }
    }
}
