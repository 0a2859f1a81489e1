/*
 * Turns data into a sized Resource; handles() first says whether this decoder accepts the data.
 */
package app.image.options;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder {
    Resource decode(Object data, int width, int height, Options options) throws Exception;

    boolean handles(Object data, Options options) throws IOException;
}
