/*
 * Plays a ring sound chosen by index. Index 0 runs a SoundTransferCoroutine in a coroutine scope,
 * given the ByteItem's data and soundId. Any other index calls UiHelpers.playSound for
 * RingFeature.RING. Both paths take notification flows from the host of Y's state holder. They
 * connect progress reporting through StateSetter, TokenSetter and RingVolumeCallback instances,
 * whose index selects their behaviour.
 */
package app.pairing2;

import app.ring.RingType;

import app.coroutine2.SoundTransferCoroutine;

import app.quirks.UiHelpers;

import app.ui.func.UnaryFunction;

import ble.uuids.RingFeature;

import app.lazy.UnitValue;

import app.ble.connection.BleDalnora;

import app.ble2.NotificationFlows;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import camera.LifecycleHost;

import kotlin.NoWhenBranchMatchedException;

import coroutines.CoroutineLauncher;

import app.sound.ByteItem;

import kotlin.coroutines.Continuation;

public final class RingSoundTask implements UnaryFunction {
    public final int index;
    public final ConnectionHolder owner;
    public final ByteItem profile;

    public RingSoundTask(ConnectionHolder owner, ByteItem profile, int index) {
        this.index = index;
        this.owner = owner;
        this.profile = profile;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        ByteItem item = this.profile;
        ConnectionHolder connectionHolder = this.owner;
        switch (index) {
            case 0: {
                RingType ringType = RingType.Ring;
                Continuation continuation = (Continuation) obj;
                NotificationFlows notificationFlows = ((LifecycleHost) ((BleDalnora) connectionHolder.Y).stateHolder.host).flows();
                // ringType is fixed to Ring just above, so the default branch cannot be reached
                // with this code. It throws NoWhenBranchMatchedException only as a guard for other
                // RingType values.
                switch (ringType) {
                    case Ring: {
                        // StateSetter 1 reports progress 6 with 0, StateSetter 2 falls to its
                        // default and reports -1, and TokenSetter 1 installs the sound's request
                        // listener and reports 6 with 1.
                        Object result = CoroutineLauncher.coroutineScope(new SoundTransferCoroutine(new StateSetter(connectionHolder, 1), item.data, notificationFlows, new StateSetter(connectionHolder, 2), item.soundId, new TokenSetter(connectionHolder, item, 1), new RingVolumeCallback(connectionHolder, 1), null), continuation);
                        // A suspended marker is returned as is so that the caller suspends. A
                        // completed result is turned into Unit.
                        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? UnitValue.unit : result;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }

            default: {
                RingType ringType = RingType.Ring;
                Continuation continuation = (Continuation) obj;
                NotificationFlows notificationFlows = ((LifecycleHost) ((BleDalnora) connectionHolder.Y).stateHolder.host).flows();
                switch (ringType) {
                    case Ring:
                        // Unlike index 0, playSound's result is returned unchanged, whether it
                        // suspended or not.
                        return UiHelpers.playSound(notificationFlows, RingFeature.RING, new RingVolumeCallback(connectionHolder, 0), new TokenSetter(connectionHolder, item, 0), new StateSetter(connectionHolder, 0), continuation);
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
    }
}
