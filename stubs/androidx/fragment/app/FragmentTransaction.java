// Stand-in for the support library's fragment transaction.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    public static final int TRANSIT_FRAGMENT_OPEN = 4097;
    private final FragmentManager manager;
    private final List<Object[]> replacements = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        replacements.add(new Object[]{containerId, fragment});
        return this;
    }

    /** Fragments here change without animation, so the transition is not used. */
    public FragmentTransaction setTransition(int transition) {
        return this;
    }

    /**
     * Applies changes immediately and returns 0. AndroidX commits asynchronously and returns a
     * negative id without a back stack entry.
     */
    public int commit() {
        for (Object[] replacement : replacements) {
            manager.replace((Integer) replacement[0], (Fragment) replacement[1]);
        }
        replacements.clear();
        return 0;
    }
}
