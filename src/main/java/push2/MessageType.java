/*
 * Push message kinds paired with integer codes 0 to 3, returned through Coded's getCode.
 */
package push2;

import common.Coded;

public enum MessageType implements Coded {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int code;

    MessageType(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
