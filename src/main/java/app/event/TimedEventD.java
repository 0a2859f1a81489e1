package app.event;

import app.ble.config.BleTagConfig;

public final class TimedEventD implements EventBase {

    public final BleTagConfig account;
    public final int attempts;

    public final Long deadline;


    /**
     * Takes deadline before attempts; deadline is a boxed Long and may be null.
     */
    public TimedEventD(BleTagConfig account, Long deadline, int attempts) {
        this.account = account;
        this.deadline = deadline;
        this.attempts = attempts;
    }

}
