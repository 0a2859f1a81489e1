/*
 * When invoked, stores on Z, cast to BleDalnoraConfig, a new RequestPriorityContinuation built
 * from the ByteItem's soundId as its listener, then reports progress code 6 with value 1. The two
 * index branches are identical. RingSoundTask uses index 0 on the playSound path and 1 on the
 * sound transfer path, and both behave the same.
 */
package app.pairing2;

import app.ring.RequestPriorityContinuation;

import app.ui.func.ThunkFunction;

import app.lazy.UnitValue;

import app.ble.config.BleDalnoraConfig;

import app.sound.ByteItem;

public final class TokenSetter implements ThunkFunction {
    public final int index;
    public final ConnectionHolder owner;
    public final ByteItem profile;

    public TokenSetter(ConnectionHolder owner, ByteItem profile, int index) {
        this.index = index;
        this.owner = owner;
        this.profile = profile;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ConnectionHolder connectionHolder = this.owner;
                ByteItem item = this.profile;
                ((BleDalnoraConfig) connectionHolder.Z).listener = new RequestPriorityContinuation(item.soundId);
                // This comes after the listener assignment, so the new listener is already stored
                // on Z when progress 6 with 1 is reported.
                connectionHolder.stateHolder.notifyProgress(6, 1);
                break;
            default:
                ConnectionHolder connectionHolder2 = this.owner;
                ByteItem item2 = this.profile;
                ((BleDalnoraConfig) connectionHolder2.Z).listener = new RequestPriorityContinuation(item2.soundId);
                connectionHolder2.stateHolder.notifyProgress(6, 1);
                break;
        }
        return UnitValue.unit;
    }
}
