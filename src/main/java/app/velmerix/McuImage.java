/*
 * Image contract: payload bytes, a compression flag and a hash.
 */
package app.velmerix;

public interface McuImage {
    byte[] getData();
    boolean isCompressed();
    byte[] getHash();
}
