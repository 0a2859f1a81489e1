/*
 * EventBase holder, in final fields, of an account config, enabled and recurring flags, nullable
 * start and end times, and a retry count.
 */
package app.event;

import app.ble.config.BleDalnoraConfig;

public final class TimedEventB implements EventBase{
    public final BleDalnoraConfig account;
    public final boolean enabled;
    public final int retries;
    public final boolean recurring;
    public final Long startTime;

    public final Long endTime;


    /**
     * Argument order differs from field order: retries comes last, after both times.
     */
    public TimedEventB(BleDalnoraConfig account, boolean enabled, boolean recurring, Long startTime, Long endTime, int retries) {
        this.account = account;
        this.enabled = enabled;
        this.recurring = recurring;
        this.startTime = startTime;
        this.endTime = endTime;
        this.retries = retries;
    }


}
