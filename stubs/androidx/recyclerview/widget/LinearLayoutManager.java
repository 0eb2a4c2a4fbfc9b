// Stand-in for the support library's LinearLayoutManager (lays rows out in one direction).
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        // reverseLayout is ignored, unlike in the real manager.
        this.orientation = orientation;
    }
}
