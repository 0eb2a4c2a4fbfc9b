/*
 * Turns a picked uri into a file-system path for code that opens files by path. A file uri gives
 * its path directly; a content uri is queried for the data column of its first row.
 */
package app.ui.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriPathResolver {

    /**
     * The path of a file uri, or the data column of a content uri; null when neither gives one.
     */
    public static String resolvePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            // try-with-resources closes the cursor on every return.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // The column value can itself be null when the provider keeps no file path.
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
