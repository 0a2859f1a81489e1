package app.event;

import app.ble.config.BleTagConfig;

/**
 * Immutable record; timestamp is a boxed Long that may be null, while priority always holds a
 * value.
 */
public final class TimedEventA implements EventBase {
    public final BleTagConfig account;

    public final Long timestamp;
    public final int priority;


    public final boolean active;

    public TimedEventA(BleTagConfig account, boolean active, Long timestamp, int priority) {
        this.account = account;
        this.active = active;
        this.timestamp = timestamp;
        this.priority = priority;
    }


}
