/*
 * Binds one file path to a view, so that a tap asks the callback to open that file. The path is
 * fixed at construction, so pointing the view at another file needs a new listener.
 */
package app.pdf.ui.fragments;

import app.ui.listeners.TaskCallback;

import android.view.View;

/**
 * Opens the given file through the callback.
 */
public final class OpenFileClickListener implements View.OnClickListener {
    public final TaskCallback callback;
    public final String path;

    public OpenFileClickListener(TaskCallback callback, String path) {
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        callback.openFile(path);
    }
}
