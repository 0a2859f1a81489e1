package status;

/**
 * Why a ringtone transfer to a device failed. Only {@link #Disconnected} gets its own message;
 * every other error is reported with the general one.
 */
public enum TransferError {
    General,
    Disconnected,
}
