/*
 * Maps LocationSource ordinals to switch case numbers: Network becomes 1 and all others 0. If the
 * running enum lacks Network, every slot stays 0.
 */
package app.coroutine.continuations;

import location.LocationSource;

public abstract class NetworkSwitchMap {

    public static final int[] $SwitchMap$location$LocationSource;

    static {
        int[] mapping = new int[LocationSource.values().length];
        try {
            mapping[LocationSource.Network.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$location$LocationSource = mapping;
    }
}
