/*
 * Announces a newly written output file in three ways: a system notification that opens the file
 * when tapped, a dialog asking whether to open it now, and a view button wired to open it. show
 * builds the notification; offer calls show and then sets up the dialog and the button.
 */
package app.ui.notifications;

import app.pdf.ui.fragments.OpenFileClickListener;
import app.ui.common.FileOpener;
import app.ui.listeners.TaskCallback;

import all.in.one.pdf.reader.pdf.editor.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import java.io.File;

public class FileSavedNotifier {
    /**
     * Creating the channel again with the same id on every save does not add a second channel.
     */
    public static final String CHANNEL_ID = "saved_files";
    public final Activity activity;

    public FileSavedNotifier(Activity activity) {
        this.activity = activity;
    }

    /**
     * Posts a notification whose tap opens the file.
     */
    public void show(String path, String title) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Notification channels exist only from API 26; older versions use the builder without
        // one.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Saved files", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(activity, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(activity);
        }
        // The type is chosen by suffix: "a.pdf" opens as a PDF, and any other ending, such as
        // ".png", opens as an image.
        Intent intent = FileOpener.viewIntent(path, path.endsWith(".pdf") ? FileOpener.FileType.PDF : FileOpener.FileType.IMAGE);
        // The path's hash serves as both the request code and the notification id. Saving the same
        // path again replaces its notification, while different paths get separate ones. The
        // pending intent is immutable.
        PendingIntent pending = PendingIntent.getActivity(activity, path.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(title)
                .setContentText(new File(path).getName())
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(path.hashCode(), builder.build());
    }

    /**
     * The success path of every tool: the notification, a prompt to open the file, and the view
     * button that opens it.
     */
    public void offer(final String path, Button viewButton, final TaskCallback callback) {
        // The notification is posted first, then the dialog is shown.
        show(path, activity.getString(R.string.created));
        // Yes goes through the callback, so the host decides how to open the file;
        // WatermarkFragment, for example, opens it as a PDF.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.snackbar_pdfCreated)
                .setMessage("Are you sure you want to open this file?")
                .setCancelable(true)
                .setPositiveButton("Yes", (dialog, which) -> callback.openFile(path))
                .setNegativeButton("No", null)
                .show();
        viewButton.setVisibility(View.VISIBLE);
        // The button keeps only the latest path, because a later offer rebinds it.
        viewButton.setOnClickListener(new OpenFileClickListener(callback, path));
    }
}
