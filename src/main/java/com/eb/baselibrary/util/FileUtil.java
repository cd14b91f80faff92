/*
 * Reads asset files as text, turns a picture Uri into a File, and places files in a folder under
 * the public DCIM directory. All streams are copied through one 8 KB loop and closed by
 * try-with-resources in the callers.
 */
package com.eb.baselibrary.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    /**
     * Folder under DCIM for saved pictures.
     */
    public static String PATH_PHOTOGRAPH = "zhaopin";

    /**
     * Whole text of an asset file, read as UTF-8.
     */
    public static String getJsonFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // Decoded only after the whole file has been read, so a multibyte character split
            // across two buffers still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable asset gives an empty string, not an exception.
            return "";
        }
    }

    /**
     * A file:// or plain path Uri gives its file; a content:// Uri is copied into the cache
     * directory first.
     */
    public static File uriToFile(Uri uri, Context context) {
        // Every scheme other than content, including file and a missing scheme, is treated as a
        // plain path.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // The millisecond prefix keeps repeated copies of the same Uri from overwriting each
        // other.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * File fileName in the folder dir under DCIM; the folder is created if needed.
     */
    public static File getDCIMFile(String dir, String fileName) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), dir);
        // The result of mkdirs is not checked; false also comes back when the folder already
        // exists.
        folder.mkdirs();
        return new File(folder, fileName);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        // read returns -1 only at end of stream; only the len bytes read are written, because the
        // buffer may be partly filled.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
