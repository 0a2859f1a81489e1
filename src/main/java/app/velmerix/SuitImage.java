/*
 * Image whose hash is taken from the first hash entry found in its bytes after a header check.
 * parse rejects a failure of either step with VelmeRixException.
 */
package app.velmerix;

import io.runtime.velmerix.exception.VelmeRixException;

public final class SuitImage implements McuImage {
    
    /**
     * Both arrays are stored and returned as given, without copying.
     */
    public final byte[] hash;
    public final byte[] data;
    
    public SuitImage(byte[] hash, byte[] data) {
        this.hash = hash;
        this.data = data;
    }
    
    public static SuitImage parse(byte[] data) throws VelmeRixException {
        // Check if valid SUIT image (has 0xd8 0x6b header)
        if (data.length < 2 || data[0] != (byte)0xd8 || data[1] != 0x6b) {
            throw new VelmeRixException("Invalid SUIT image");
        }

        // Search for hash identifier (0x82 0x2f) + 32-byte digest
        int hashOffset = -1;
        byte[] hashIdentifier = new byte[]{ (byte)0x82, (byte)0x2f };
        // The bound leaves room for the four marker bytes and the 32-byte digest: for 40 bytes, i
        // stops at 4, whose digest ends at index 39.
        for (int i = 0; i <= data.length - 4 - 32 /* digest size */; i++) {
            if (data[i] == hashIdentifier[0] && data[i + 1] == hashIdentifier[1] && data[i + 2] == (byte)0x58 && data[i + 3] == 0x20 /* bytes follow */) {
                // The first match wins.
                hashOffset = i + 4;
                break;
            }
        }
        if (hashOffset == -1) {
            throw new VelmeRixException("Invalid SUIT image");
        }

        // Extract hash
        byte[] hash = new byte[32];
        System.arraycopy(data, hashOffset, hash, 0, 32);

        return new SuitImage(hash, data);
    }
    
    @Override
    public final boolean isCompressed() {
        return false;
    }
    
    @Override
    public final byte[] getData() {
        return data;
    }
    
    @Override
    public final byte[] getHash() {
        return hash;
    }
}
