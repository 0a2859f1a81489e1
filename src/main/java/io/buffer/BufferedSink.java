/*
 * Flushable, closeable sink that writes byteCount bytes taken from a Buffer.
 */
package io.buffer;

import kotlinx.io.Buffer;

import java.io.Flushable;

public interface BufferedSink extends AutoCloseable, Flushable {
    abstract void write(Buffer buffer, long byteCount);
}
