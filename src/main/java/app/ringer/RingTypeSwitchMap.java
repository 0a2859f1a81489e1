/*
 * Switch table sized to RingStatus.values(): index 0 is set to 1 and every other entry stays 0; a
 * missing Ring constant only skips that assignment.
 */
package app.ringer;

import app.ring.RingStatus;

public abstract class RingTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] map = new int[RingStatus.values().length];
        try {
            RingStatus ring = RingStatus.Ring;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = map;
    }
}
