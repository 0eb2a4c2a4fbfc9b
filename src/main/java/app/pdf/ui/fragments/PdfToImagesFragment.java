/*
 * Lets the user pick a PDF, copies it into the cache as a temp file that keeps its display name,
 * and then turns it into images or extracts its images, depending on the "bundle_data" argument.
 * Picking goes through an activity result with request code 10, which stores the copy's path and
 * enables the create button. Create asks for a password first when the file is protected, and
 * otherwise starts the matching task at once. onImagesExtracted receives the count and paths,
 * reports them in a toast and lists the images. resetSelection clears the path and disables create
 * between runs.
 */
package app.pdf.ui.fragments;

import app.ui.common.DividerItemDecoration;
import app.ui.common.FileOpener;
import app.ui.common.PasswordChecker;
import app.ui.common.PdfToImagesTask;
import app.ui.common.ExtractPdfTask;
import app.ui.common.PermissionConstants;
import app.ui.common.UiUtils;
import app.ui.adapters.ImagesAdapter;
import app.ui.listeners.ActivityResultHandler;

import all.in.one.pdf.reader.pdf.editor.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;
import java.util.ArrayList;

public class PdfToImagesFragment extends Fragment implements ActivityResultHandler, ImagesAdapter.ImageClickListener {
    public Button selectButton;
    public String filePath;
    public Button createButton;

    /**
     * One-element holder, created fresh each time a protected file is converted; it stays null
     * until then.
     */
    public String []password;
    public PasswordChecker passwordChecker;
    public FileOpener fileOpener;
    public ProgressDialog progressDialog;
    public Activity activity;
    public Context context;
    public Uri selectedUri;
    public RecyclerView imagesList;
    public TextView resultText;
    /**
     * Value of the "bundle_data" argument; only "pdf_to_images" selects the image conversion, and
     * any other value selects extraction.
     */
    public String action;

    // Copies the content behind the uri into a temp file that keeps the source's file name
    public File copyToTempFile(Context context, Uri uri) throws IOException {
        InputStream is = context.getContentResolver().openInputStream(uri);
        String fileName = null, baseName, extension;
        int dotIndex;
        FileOutputStream fos = null;

        // For content uris the name comes from the provider's display-name column. The cursor is
        // closed in finally even when reading the column throws.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = lastNameSegment(cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // Fallback when there is no display name: the last path segment of the uri, or the current
        // time in milliseconds when that segment is empty, "." or "..".
        if (fileName == null) {
            fileName = uri.getPath();
            int cut = fileName.lastIndexOf('/');
            if (cut != -1) {
                fileName = fileName.substring(cut + 1);
            }
            if (lastNameSegment(fileName) == null) {
                fileName = "" + new Timestamp(System.currentTimeMillis()).getTime();
            }
        }


        // Splits at the last dot, so "report.v2.pdf" gives base "report.v2" and extension ".pdf";
        // a name with no dot gets an empty extension, and createTempFile then uses its default
        // suffix.
        dotIndex = fileName.lastIndexOf(".");

        if (dotIndex != -1) {
            baseName = fileName.substring(0, dotIndex);
            extension = fileName.substring(dotIndex);
        } else {
            baseName = fileName;
            extension = "";
        }


        File tmpFile;
        String[] parts = new String[]{baseName, extension};
        try {
            tmpFile = File.createTempFile(parts[0], parts[1]);

        } catch (Exception e) {
            // createTempFile rejects a prefix shorter than three characters, so a name like
            // "ab.pdf" lands here and gets the timestamp as prefix while keeping ".pdf".
            tmpFile = File.createTempFile("" + new Timestamp(System.currentTimeMillis()).getTime(), parts[1]);

        }


        // The temp file is renamed to the exact source name in the same directory, replacing an
        // older copy with that name, so the path handed on ends in the original file name.
        File newFile = new File(tmpFile.getParent(), fileName);
        if (!newFile.equals(tmpFile)) {


            if (newFile.exists() && newFile.delete()) {
                Log.d("FileUtil", "Delete old " + fileName + " file");

            }
            if (tmpFile.renameTo(newFile)) {
                Log.d("FileUtil", "Rename file to " + fileName);

            }
        }
        // Only marks the file for deletion when the JVM exits; it stays on disk while the app
        // runs.
        newFile.deleteOnExit();

        int read = 0;
        // Copies in 1 KB chunks until read reports end of stream; a null input stream leaves the
        // file empty.
        byte[] bytes = new byte[1024];

        // A failed open, read or write goes to the caller; both streams are closed either way.
        try {
            fos = new FileOutputStream(newFile);
            if (is != null) {
                while ((read = is.read(bytes)) > 0) {
                    fos.write(bytes, 0, read);
                }
            }
        } finally {
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }

        return newFile;
    }

    /**
     * Returns the part after the last slash, or null when that part cannot serve as a file name:
     * for "docs/a.pdf" it gives "a.pdf", for "docs/" or "docs/.." it gives null.
     */
    private static String lastNameSegment(String name) {
        if (name == null) {
            return null;
        }
        String segment = name.substring(name.lastIndexOf('/') + 1);
        if (segment.isEmpty() || segment.equals(".") || segment.equals("..")) {
            return null;
        }
        return segment;
    }

    /**
     * A new dialog is created on each call and kept in the field so onImagesExtracted can dismiss
     * it.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait!");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
    }
     /**
      * Passes on whatever the password array holds; it is null when no protected file has been
      * converted yet.
      */
     public final void convertPdf(String []password){
        if(action.equals("pdf_to_images")) {
            new PdfToImagesTask(context, password, filePath,selectedUri,this).execute();
        }else {
            new ExtractPdfTask(filePath,this).execute();
        }
    }

    public void onImagesExtracted(int numOfImagesCreated,ArrayList<String> imagePaths) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Resets before showing the result, so a second run needs a fresh file pick.
        resetSelection();

        String message;

        if(numOfImagesCreated==0){

            message = activity.getString(R.string.extract_images_failed);

            UiUtils.showCenteredToast(activity, message);

        }else {
            // The success string is formatted with the image count, and the same message is both
            // toasted and shown above the list.
            message = String.format(activity.getString(R.string.extract_images_success), numOfImagesCreated);


            UiUtils.showCenteredToast(activity, message);

            resultText.setVisibility(View.VISIBLE);

            // The fragment itself is the click listener, so tapping an image opens it through
            // onImageClicked.
            ImagesAdapter imagesAdapter = new ImagesAdapter(activity,imagePaths, this);

            LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);

            resultText.setText(message);

            imagesList.setVisibility(View.VISIBLE);
            imagesList.setLayoutManager(layoutManager);
            imagesList.setAdapter(imagesAdapter);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(activity);
            // Added on the first run only, so dividers do not stack.
            if (imagesList.getItemDecorationCount() == 0) {
                imagesList.addItemDecoration(itemDecoration);
            }
        }
    }

    @Override
    public void onImageClicked(String path) {
        fileOpener.openFile(path, FileOpener.FileType.IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null && resultCode == Activity.RESULT_OK && intent.getData() != null) {
            // Code 10 is the request code the select button uses to start the picker.
            if (requestCode == 10) {
                selectedUri = intent.getData();
                // If the copy throws there is no file, and the path-not-found toast is shown.
                File tmpFile = null;
                try {
                     tmpFile = copyToTempFile(getContext(), intent.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A copy that threw leaves no path, and the same error toast and reset follow as
                // for any missing path.
                String selectedPath = tmpFile == null ? null : tmpFile.getAbsolutePath();
                if (selectedPath == null) {
                    UiUtils.showCenteredToast(activity, activity.getString(R.string.error_path_not_found));
                    resetSelection();
                } else {


                    // Hides results from an earlier run so they are not mistaken for output of the
                    // newly picked file.
                    imagesList.setVisibility(View.GONE);
                    resultText.setVisibility(View.GONE);

                    filePath = selectedPath;


                    createButton.setEnabled(true);
                    createButton.setBackgroundResource(R.drawable.bg_modify_pdf_selct_image_shadow);



                }
            }


        }
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View mPdfView =  inflater.inflate(R.layout.fragment_pdf_to_image_new, container, false);

        imagesList= mPdfView.findViewById(R.id.created_images);
        resultText= mPdfView.findViewById(R.id.pdfToImagesText);


        createButton= mPdfView.findViewById(R.id.createImages);
        selectButton= mPdfView.findViewById(R.id.selectFile);
        // The argument is read unguarded, so the fragment must be created with arguments that
        // include "bundle_data".
        action = getArguments().getString("bundle_data");
        // Called only after the buttons are found, since it sets their text and state.
        resetSelection();
        String[] PERMISSIONS = PermissionConstants.PERMISSIONS;
        int REQUEST_EXTERNAL_STORAGE = 1;

        requestPermissions(PERMISSIONS, REQUEST_EXTERNAL_STORAGE);



        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivityForResult(fileOpener.createPickerIntent(), 10);

            }
        });

        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passwordChecker.isPasswordProtected(filePath)) {

                    // A fresh one-element array per attempt; PasswordEntryListener gets the
                    // fragment so it can reach this array and the conversion.
                    password = new String[1];

                    MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity);
                    dialogBuilder.title(R.string.enter_password);
                    dialogBuilder.content(R.string.decrypt_protected_file);
                    dialogBuilder.inputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    dialogBuilder.input(null, null,new PasswordEntryListener(PdfToImagesFragment.this));

                    dialogBuilder.show();
                } else {

                    convertPdf(password);
                }
            }
        });

        return mPdfView;
    }

    /**
     * Shared reset after picking fails and after each conversion; create stays disabled until a
     * new file is picked.
     */
    public void resetSelection() {
        filePath = null;
        selectButton.setText(R.string.merge_file_select);
        createButton.setEnabled(false);
        createButton.setBackgroundResource(R.drawable.bg_create_pdf_shadow_disable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to an Activity; the opener and checker
        // are built here, before any view exists, because the click handlers need them.
        activity = (Activity) context;
        fileOpener = new FileOpener(activity);
        this.context = context;
        passwordChecker=new PasswordChecker(activity);
    }
}
