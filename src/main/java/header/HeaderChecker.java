package header;

import java.io.IOException;

/**
 * Checks the 8-byte header of a device message before its body is read: it must be there in full and be an answer
 * (operation 1, read response, or 3, write response, in the low three bits of the first byte).
 */
public final class HeaderChecker {
    private HeaderChecker() {
    }

    public static void check(byte[] header) throws IOException {
        if (header.length < 8) {
            throw new IOException("Header too short: " + header.length + " bytes");
        }
        int op = header[0] & 0x7;
        if (op != 1 && op != 3) {
            throw new IOException("Not a response: operation " + op);
        }
    }
}
