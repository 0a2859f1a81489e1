/*
 * EventBase holder of an account config, an active flag, a nullable timestamp and a priority, each
 * set once in final fields by the constructor.
 */
package app.event;

import app.ble.config.BleDalnoraConfig;

public final class TimedEventA implements EventBase {
    public final BleDalnoraConfig account;

    public final Long timestamp;
    public final int priority;


    public final boolean active;

    public TimedEventA(BleDalnoraConfig account, boolean active, Long timestamp, int priority) {
        this.account = account;
        this.active = active;
        this.timestamp = timestamp;
        this.priority = priority;
    }


}
