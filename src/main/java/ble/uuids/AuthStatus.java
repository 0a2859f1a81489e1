package ble.uuids;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Status codes a protocol 5 tracker reports on the authentication characteristic after a passkey
 * write (the same codes as STATUS_AUTH_* in StatusFormatter). Handlers switch on the ordinal:
 * 0 success, 2 rejected passkey, anything else a failure.
 */
public enum AuthStatus {
    PASSKEY_SUCCESS((byte) 4),
    TIMEOUT((byte) -26),
    PASSKEY_FAILED((byte) -31),
    PASSKEY_FAILED_LOCKED((byte) -30);

    /** All values, in ordinal order, for lookup by code. */
    public static final List<AuthStatus> ENTRIES = Collections.unmodifiableList(Arrays.asList(values()));

    public final byte code;

    AuthStatus(byte code) {
        this.code = code;
    }
}
