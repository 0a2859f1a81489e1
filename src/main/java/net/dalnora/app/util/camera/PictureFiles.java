package net.dalnora.app.util.camera;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the pictures taken with the camera screen: the taken picture is kept in a file of the
 * app until the user saves it to the phone's gallery (the public Pictures folder) or retakes it.
 */
public final class PictureFiles {

    /** Folder in the public Pictures folder that saved pictures go to. */
    private static final String GALLERY_FOLDER = "Dalnora";

    private PictureFiles() {
    }

    /** Deletes the file at path; nothing happens for a null path or a missing file. */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /** The last part of path, the file's own name. */
    public static String getFileName(String path) {
        return new File(path).getName();
    }

    /**
     * A file named fileName in the gallery folder, which is created when missing. The file itself
     * is not created.
     */
    public static File createGalleryFile(String fileName) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), GALLERY_FOLDER);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, fileName);
    }

    /** Copies the file at sourcePath to targetPath, replacing it; false when that fails. */
    public static boolean copy(String sourcePath, String targetPath) {
        try (InputStream in = new FileInputStream(sourcePath);
             OutputStream out = new FileOutputStream(targetPath)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Has the system scan the picture at path, so it shows in the gallery apps. */
    public static void addToGallery(String path, Context context) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[] { path }, new String[] { "image/jpeg" }, null);
    }
}
