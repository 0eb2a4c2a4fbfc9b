/*
 * Holds the read and write external storage permissions together in one array.
 */
package app.ui.common;

import android.Manifest;

public class PermissionConstants {
    /** Storage access every tool needs to read and write PDFs. */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
