/*
 * EventBase holder, in final fields, of an account config, a nullable deadline and an attempt
 * count; the constructor takes deadline before attempts.
 */
package app.event;

import app.ble.config.BleDalnoraConfig;

public final class TimedEventD implements EventBase {

    public final BleDalnoraConfig account;
    public final int attempts;

    public final Long deadline;


    public TimedEventD(BleDalnoraConfig account, Long deadline, int attempts) {
        this.account = account;
        this.deadline = deadline;
        this.attempts = attempts;
    }

}
