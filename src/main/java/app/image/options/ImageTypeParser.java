package app.image.options;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.logging.LogTag;

/**
 * Each query has a ByteBuffer and an InputStream form, so callers can pass either source without
 * converting it.
 */
public interface ImageTypeParser {
    com.bumptech.glide.load.ImageHeaderParser$ImageType getImageType(ByteBuffer byteBuffer) throws IOException;

    int getOrientation(ByteBuffer byteBuffer, LogTag arrayPool) throws IOException;

    com.bumptech.glide.load.ImageHeaderParser$ImageType getImageType(InputStream inputStream) throws IOException;

    int getOrientation(InputStream inputStream, LogTag arrayPool) throws IOException;
}
