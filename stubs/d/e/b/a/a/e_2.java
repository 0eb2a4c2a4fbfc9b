// Stand-in for the ads SDK's ad request and its builder (under short names; no network).
package d.e.b.a.a;

import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class e_2 {
    /** Test devices. */
    public final Set<String> d = new HashSet<>();
    public final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

    public static class a_2 {
        /** The request being built. */
        public final e_2 a = new e_2();

        /** Adds network extras for an adapter. */
        public a_2 a(Class<?> adapter, Bundle extras) {
            a.networkExtras.put(adapter, extras);
            return this;
        }

        /** Builds. */
        public e_2 c() {
            return a;
        }
    }
}
