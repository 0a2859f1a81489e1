/*
 * Builds a NetworkMode lookup table sized to its value count. Slot 0 is set to 1; any other slots
 * stay 0.
 */
package feedback;

import app.network.NetworkMode;

public abstract class NetworkModeMapping {
    public static final int[] $SwitchMap$app$network$NetworkMode;

    static {
        int[] is = new int[NetworkMode.values().length];
        try {
            NetworkMode mode = NetworkMode.Network;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$network$NetworkMode = is;
    }
}
