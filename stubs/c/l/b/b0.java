// Stand-in for the support library's fragment transaction (an outside library under a short name).
package c.l.b;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public abstract class b0 {
    public int f;
    private final r manager;
    private final List<Object[]> replacements = new ArrayList<>();

    protected b0(r manager) {
        this.manager = manager;
    }

    /** Replaces the fragment in the container. */
    public b0 g(int containerId, Fragment fragment) {
        replacements.add(new Object[]{containerId, fragment});
        return this;
    }

    /** Commits. */
    public int c() {
        for (Object[] replacement : replacements) {
            manager.replace((Integer) replacement[0], (Fragment) replacement[1]);
        }
        replacements.clear();
        return 0;
    }
}
