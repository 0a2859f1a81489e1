/*
 * Closeable input whose read takes a Buffer sink and a byteCount and returns a long.
 */
package io.buffer;

import kotlinx.io.Buffer;

public interface Source extends AutoCloseable
{
    long read(Buffer sink, long byteCount);
}
