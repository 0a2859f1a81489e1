/*
 * Writes byte, short, int and long values as unsigned decimal text, so negative inputs come out as
 * large positive numbers. The quoted flag, fixed at construction, decides whether every number
 * goes through writeQuoted or writeUnquoted.
 */
package app.common;

import app.coroutines.JsonWriterBase;

import app.lazy.UnsignedFormat;

public final class UnsignedNumberWriter extends JsonWriterBase {
    public final boolean quoted;

    public UnsignedNumberWriter(androidx.appcompat.app.g_2 output, boolean z) {
        super(output, (byte) 0);
        this.quoted = z;
    }

    @Override
    public final void writeByte(byte b) {
        String unsignedString = UnsignedFormat.toUnsignedString(b);
        if (this.quoted) {
            writeQuoted(unsignedString);
        } else {
            writeUnquoted(unsignedString);
        }
    }

    @Override
    public final void writeInt(int i) {
        // Integer.toUnsignedString turns -1 into 4294967295, for example.
        String unsignedString = Integer.toUnsignedString(i);
        if (this.quoted) {
            writeQuoted(unsignedString);
        } else {
            writeUnquoted(unsignedString);
        }
    }

    @Override
    public final void writeLong(long j) {
        String unsignedString = Long.toUnsignedString(j);
        if (this.quoted) {
            writeQuoted(unsignedString);
        } else {
            writeUnquoted(unsignedString);
        }
    }

    @Override
    public final void writeShort(short s) {
        if (this.quoted) {
            // Masking with 65535 widens the short without sign extension, so -1 is written as
            // 65535 and 300 stays 300.
            writeQuoted(String.valueOf(s & 65535));
        } else {
            writeUnquoted(String.valueOf(s & 65535));
        }
    }
}
