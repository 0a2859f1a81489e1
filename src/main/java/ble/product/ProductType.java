/*
 * Lists the supported tracker product types, each with a numeric code, a label, a service UUID
 * parsed once into a ParcelUuid, and a boolean flag. Only WISTIKI has a non-zero code, and the two
 * MILWAUKEE entries share one label but differ in UUID.
 */
package ble.product;

import android.os.ParcelUuid;

import java.util.UUID;

public enum ProductType {
    WISTIKI(0xFFFF, "wistiki", "edfec600-9910-0bac-5241-d8bda6932a2f", true),
    TILE(0, "tile", "0000feed-0000-1000-8000-00805f9b34fb", false),
    TRACKR(0, "trackr", "00000f3e-0000-1000-8000-00805f9b34fb", false),
    ORBIT(0, "orbit", "0000f000-0000-1000-8000-00805f9b34fb", false),
    MILWAUKEE_OLD(0, "milwaukee", "a3e68a83-4c4d-4778-bd0a-829fb434a7a1", true),
    MILWAUKEE_NEW(0, "milwaukee", "0000fdf5-0000-1000-8000-00805f9b34fb", true);

    public final String label;
    public final ParcelUuid uuid;
    public final int code;
    public final boolean flag;

    ProductType(int code, String label, String uuid, boolean flag) {
        this.label = label;
        // UUID.fromString throws on a malformed string, which would make the enum fail to
        // initialize.
        this.uuid = new ParcelUuid(UUID.fromString(uuid));
        this.code = code;
        this.flag = flag;
    }
}
