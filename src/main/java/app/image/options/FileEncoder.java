/*
 * Writes a data object to a File under given Options and returns a boolean outcome.
 */
package app.image.options;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object data, File file, Options options);
}
