/*
 * Reads an image's type and orientation from either a ByteBuffer or an InputStream, with one
 * method per source. The orientation variants also take an ArrayPool, and all four may throw
 * IOException while reading.
 */
package app.image.options;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public interface ImageTypeParser {
    ImageHeaderParser.ImageType getImageType(ByteBuffer byteBuffer) throws IOException;

    int getOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException;

    ImageHeaderParser.ImageType getImageType(InputStream inputStream) throws IOException;

    int getOrientation(InputStream inputStream, ArrayPool arrayPool) throws IOException;
}
