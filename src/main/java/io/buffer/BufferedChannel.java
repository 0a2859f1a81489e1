/*
 * Extends BufferedSink with access to its Buffer and with writes from sources, byte arrays and
 * single bytes.
 */
package io.buffer;

import kotlinx.io.Buffer;

public interface BufferedChannel extends BufferedSink
{
    Buffer buffer();
    void writeFrom(BufferedSource source, long byteCount);
    void writeBytes(int integer, byte[] bytes);
    long readFrom(Source source);
    void writeByte(byte value);

}
