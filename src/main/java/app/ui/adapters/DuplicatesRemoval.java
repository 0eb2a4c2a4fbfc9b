/*
 * Only the callback interface a duplicate-removal task reports to.
 */
package app.ui.adapters;

public class DuplicatesRemoval {
    public interface Listener {
        void showProgressDialog();

        void onRemoveFinished(boolean duplicatesRemoved, String newPath);
    }
}
