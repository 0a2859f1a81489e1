/*
 * Source that exposes its Buffer and offers peeking, single-byte reads and availability checks;
 * require and readByte declare EOFException.
 */
package io.buffer;

import kotlinx.io.Buffer;
import kotlinx.io.PeekSource;

import java.io.EOFException;

public interface BufferedSource extends Source
{
    Buffer buffer();
    void require(long byteCount) throws EOFException;
    PeekSource peek();
    byte readByte() throws EOFException;
    boolean request(long byteCount);
    boolean exhausted();


}
