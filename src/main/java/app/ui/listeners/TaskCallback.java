/*
 * Lets listeners and notifiers ask the host screen to open a file by its path.
 */
package app.ui.listeners;

public interface TaskCallback {
    void openFile(String path);
}
