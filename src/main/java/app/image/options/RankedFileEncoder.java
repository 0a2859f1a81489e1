/*
 * Adds a priority, computed from Options, to a FileEncoder.
 */
package app.image.options;

public interface RankedFileEncoder extends FileEncoder {
    int getPriority(Options options);
}
