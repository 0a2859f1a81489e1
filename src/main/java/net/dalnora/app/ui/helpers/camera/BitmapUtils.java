package net.dalnora.app.ui.helpers.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * Loading and turning of the camera's pictures (JPEG files whose EXIF data tells how the phone
 * was held).
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** The picture at path at full size; null when it can't be read. */
    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The picture at path, scaled down by a power of two while it stays at least reqWidth by
     * reqHeight; null when it can't be read.
     */
    public static Bitmap decodeScaled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * How the picture at path was taken, from its EXIF orientation: turned by a quarter means
     * portrait, upright or upside down means landscape, and none (or an unreadable file) is
     * UNDEFINED.
     */
    public static PictureOrientations.Orientation readOrientation(String path) {
        switch (readExifOrientation(path)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return PictureOrientations.Orientation.PORTRAIT;
            case ExifInterface.ORIENTATION_NORMAL:
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return PictureOrientations.Orientation.LANDSCAPE;
            default:
                return PictureOrientations.Orientation.UNDEFINED;
        }
    }

    /**
     * source (decoded from the file at path) turned and mirrored as the file's EXIF orientation
     * says, so it shows upright. source itself is returned when nothing needs turning.
     */
    public static Bitmap applyOrientation(Bitmap source, String path) {
        Matrix matrix = new Matrix();
        switch (readExifOrientation(path)) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                return source;
        }
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** A size by size square from the middle of source, scaled to fill it. */
    public static Bitmap createThumbnail(Bitmap source, int size) {
        return ThumbnailUtils.extractThumbnail(source, size, size);
    }

    private static int readExifOrientation(String path) {
        try {
            return new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            return ExifInterface.ORIENTATION_UNDEFINED;
        }
    }
}
