// Stand-in for the support library's LinearLayoutManager (lays rows out in one direction).
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /** Orientation 0 is horizontal, 1 vertical. */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
