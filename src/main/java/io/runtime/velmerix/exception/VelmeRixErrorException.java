/*
 * Exception for an error return code, keeping a numeric returnCode and a message prefixed "Mcu Mgr
 * Error: ". The int constructor names the code through describe; the Response constructor prints
 * the group return code or rc, and stores the code HashMixer.errorCodeOf derives from rc.
 */
package io.runtime.velmerix.exception;

import app.image.options.HashMixer;

import response.Response;

public class VelmeRixErrorException extends VelmeRixException {
    public final int returnCode;

    public VelmeRixErrorException(int rc) {
        super("Mcu Mgr Error: ".concat(VelmeRixErrorException.describe(rc)));
        this.returnCode = rc;
    }

    public VelmeRixErrorException(Response response) {
        super(VelmeRixErrorException.messageOf(response));
        this.returnCode = HashMixer.errorCodeOf(response.rc);
    }

    /**
     * Maps codes 1 to 15 to names, so rc 5 gives the message "Mcu Mgr Error: TIMEOUT".
     */
    private static String describe(int rc) {
        switch(rc) {
            case 1: {
                return "OK";
            }
            case 2: {
                return "UNKNOWN";
            }
            case 3: {
                return "NO_MEMORY";
            }
            case 4: {
                return "IN_VALUE";
            }
            case 5: {
                return "TIMEOUT";
            }
            case 6: {
                return "NO_ENTRY";
            }
            case 7: {
                return "BAD_STATE";
            }
            case 8: {
                return "TOO_LARGE";
            }
            case 9: {
                return "NOT_SUPPORTED";
            }
            case 10: {
                return "CORRUPT";
            }
            case 11: {
                return "BUSY";
            }
            case 12: {
                return "ACCESS_DENIED";
            }
            case 13: {
                return "PROTOCOL_VERSION_TOO_OLD";
            }
            case 14: {
                return "PROTOCOL_VERSION_TOO_NEW";
            }
            case 15: {
                return "PER_USER";
            }
        }

        // Any other code, including 0 and negatives, yields the four-letter text "null", not a
        // null reference.
        return "null";
    }

    private static String messageOf(Response response) {
        StringBuilder sb2 = new StringBuilder("Mcu Mgr Error: ");
        // A non-null groupReturnCode is printed instead of rc; with it null and rc 3 the message
        // is "Mcu Mgr Error: 3".
        Object groupReturnCode = response.groupReturnCode;
        return sb2.append(groupReturnCode == null ? Integer.valueOf(response.rc) : groupReturnCode).toString();
    }
}
