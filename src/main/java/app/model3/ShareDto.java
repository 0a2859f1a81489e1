/*
 * Holds a share's id, its maximum uses and its remaining uses, all three required.
 */
package app.model3;

import jo.c1_2;

/** Serializable share details. */
@fo.g_2
public final class ShareDto {
    public static final ShareDtoCompanion Companion = new ShareDtoCompanion();

    public final int shareId;

    public final int maxUses;

    public final int usesLeft;

    /** Creates a share; all three fields are required. */
    public ShareDto(int seen, int shareId, int maxUses, int usesLeft) {

        // Mask 7 covers bits 0 to 2, one per field. For example, seen = 3, which lacks usesLeft,
        // throws.
        if (7 != (seen & 7)) {
            c1_2.l(seen, 7, NetPrivacySettingsSerializer.INSTANCE.d());
            throw null;
        }
        this.shareId = shareId;
        this.maxUses = maxUses;
        this.usesLeft = usesLeft;
    }
}
