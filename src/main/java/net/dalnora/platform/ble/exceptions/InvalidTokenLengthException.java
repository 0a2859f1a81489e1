package net.dalnora.platform.ble.exceptions;

/**
 * Checked exception that stores a token length and adds it to the message. For example, "Too
 * short" with 3 gives "Too short Current token length is 3".
 */
public class InvalidTokenLengthException extends Exception {
    public final int tokenLength;

    public InvalidTokenLengthException(String s, int i) {
        super(s);
        tokenLength = i;
    }

    @Override
    public final String getMessage() {
        return super.getMessage() + " Current token length is " + tokenLength;
    }
}
