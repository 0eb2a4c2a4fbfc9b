/*
 * Lets the user pick a PDF, runs a task that removes its duplicate pages, and reports the outcome.
 * The picker result with request code 10 resolves the uri to a file path and enables the remove
 * button. The remove button hands that path and the fragment to RemoveDuplicatesTask, and the
 * fragment then receives showProgressDialog and onRemoveFinished through the interfaces it
 * implements. On success it posts a saved-file notification, offers to open the new PDF, and wires
 * the view button to it.
 */
package app.pdf.ui.fragments;

import app.ui.common.FileOpener;
import app.ui.common.PermissionConstants;
import app.ui.common.RemoveDuplicatesTask;
import app.ui.common.UiUtils;
import app.ui.common.UriPathResolver;
import app.ui.adapters.DuplicatesRemoval;
import app.ui.notifications.FileSavedNotifier;
import app.ui.listeners.TaskCallback;

import all.in.one.pdf.reader.pdf.editor.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

public class RemoveDuplicatePagesFragment extends Fragment implements DuplicatesRemoval.Listener, TaskCallback {
    public Button selectButton;
    public Button removeButton;
    public Button viewButton;

    public String filePath;

    public ProgressDialog progressDialog;
    public Activity activity;
    public FileOpener fileOpener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (intent != null && resultCode == Activity.RESULT_OK && intent.getData() != null) {
            // Code 10 matches the picker started by the select button; the resolved path is stored
            // without a null check, and the remove button is enabled either way.
            if (requestCode == 10) {

                String selectedPath;

                selectedPath= UriPathResolver.resolvePath(requireContext(),intent.getData());


                filePath = selectedPath;


                removeButton.setEnabled(true);
                removeButton.setBackgroundResource(R.drawable.bg_modify_pdf_selct_image_shadow);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRemoveDuplicatePagesView = inflater.inflate(R.layout.fragment_remove_duplicate_pages_new, container, false);
        viewButton = mRemoveDuplicatePagesView.findViewById(R.id.view_pdf);
        selectButton = mRemoveDuplicatePagesView.findViewById(R.id.selectFile);
        removeButton = mRemoveDuplicatePagesView.findViewById(R.id.remove);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(fileOpener.createPickerIntent(), 10);
            }
        });

        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A new task per click, using the path picked last; resetSelection after a success
                // disables the button until another pick.
                new RemoveDuplicatesTask(filePath,RemoveDuplicatePagesFragment.this).execute();
            }
        });

        String[] PERMISSIONS = PermissionConstants.PERMISSIONS;
        int REQUEST_EXTERNAL_STORAGE = 1;


        requestPermissions(PERMISSIONS, REQUEST_EXTERNAL_STORAGE);


        // Runs after the buttons are found, since it changes their text and state; the remove
        // button starts disabled.
        resetSelection();


        return mRemoveDuplicatePagesView;
    }

    /**
     * Kept in a field so onRemoveFinished can dismiss the same dialog.
     */
    @Override
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait!");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
    }

    @Override
    public void onRemoveFinished(boolean duplicatesRemoved, final String newPDFPath) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // When nothing was removed, the view button is hidden so it cannot point at the output of
        // an earlier run.
        if (!duplicatesRemoved) {
            UiUtils.showCenteredToast(activity, activity.getString(R.string.snackbar_no_duplicate_pdf));
            viewButton.setVisibility(View.GONE);
        } else {

            // On success the user gets both a notification for the new file and a dialog; "Yes"
            // opens the PDF and "No" only closes the dialog.
            new FileSavedNotifier(activity).show(newPDFPath, activity.getString(R.string.created));

            AlertDialog.Builder adb = new AlertDialog.Builder(activity);
            adb.setTitle(R.string.snackbar_pdfCreated);
            adb.setMessage("Are you sure you want to open this file?");
            adb.setCancelable(true);
            adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {


                @Override
                public void onClick(DialogInterface dialog, int which) {

                    fileOpener.openFile(newPDFPath, FileOpener.FileType.PDF);
                    dialog.dismiss();
                }
            });
            adb.setNegativeButton("No", new DialogInterface.OnClickListener() {


                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });
            final AlertDialog ad = adb.create();
            ad.show();


            // The view button keeps the new path after the selection is reset, so the output can
            // still be opened later.
            viewButton.setVisibility(View.VISIBLE);
            viewButton.setOnClickListener(new OpenFileClickListener(this, newPDFPath));

            resetSelection();
        }
    }


    public final void resetSelection() {
        filePath = null;
        selectButton.setText(R.string.merge_file_select);
        removeButton.setEnabled(false);
        removeButton.setBackgroundResource(R.drawable.bg_create_pdf_shadow_disable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the fragment can only be attached to an Activity; the opener is built
        // here because the click handlers and openFile use it.
        activity = (Activity) context;
        fileOpener = new FileOpener(activity);
    }

    @Override
    public void openFile(String path) {
        fileOpener.openFile(path, FileOpener.FileType.PDF);
    }

}
