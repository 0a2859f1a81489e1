/*
 * Push event kinds, each with a fixed integer code returned through Coded.
 */
package push2;

import common.Coded;

public enum EventType implements Coded {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int code;

    EventType(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
