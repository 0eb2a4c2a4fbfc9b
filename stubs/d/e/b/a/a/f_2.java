// Stand-in for the ads SDK's ad size (under a short name).
package d.e.b.a.a;

import android.content.Context;

public class f_2 {
    public final int width;
    public final int height;

    f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored adaptive banner size for the width in dp. */
    public static f_2 a(Context context, int width) {
        return new f_2(width, Math.max(50, Math.min(90, width / 8)));
    }
}
