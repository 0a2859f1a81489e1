package app.dalnora.ui;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ble.connection.BleDalnora;
import app.bonding.state.CharacteristicId;
import ble.commands.CharacteristicDispatcher;

/**
 * Waits on a characteristic of a connected dalnora for one of the given status bytes: the first
 * notified value whose first byte is among [statuses] runs [next], once.
 */
public final class SubscriptionHelper {
    private SubscriptionHelper() {
    }

    public static void subscribeAll(CharacteristicDispatcher transport, BleDalnora connection, CharacteristicId characteristic, List statuses, Runnable next) {
        AtomicBoolean done = new AtomicBoolean(false);
        transport.subscribe(characteristic, value -> {
            byte[] bytes = value.getBytes();
            if (bytes.length > 0 && statuses.contains(bytes[0]) && done.compareAndSet(false, true)) {
                next.run();
            }
        });
    }
}
