package ble.uuids

/**
 * The handles of the tracker's handle-length-value (HLV) records, in handle order: an entry's
 * ordinal is its handle byte (the readers switch on the ordinal; DeferredTask writes handles 18 to
 * 21 for the user options). Entries no reader names are kept by number.
 */
enum class HlvHandle {
    BUTTON_STATE,          // 0
    HANDLE_1,
    RING_STATE,            // 2
    HANDLE_3,
    HANDLE_4,
    HANDLE_5,
    HANDLE_6,
    CONNECTION_INTERVAL,   // 7
    HANDLE_8,
    HANDLE_9,
    HANDLE_10,
    HANDLE_11,
    HANDLE_12,
    HANDLE_13,
    BATTERY_CHARGING,      // 14
    HARDWARE_REVISION,     // 15
    FIRMWARE_VERSION,      // 16
    HANDLE_17,
    DOUBLE_CLICK,          // 18
    RING_LED,              // 19
    SELFIE_MODE,           // 20
    USER_OPTIONS;          // 21

    /** The handle byte of this entry. */
    val handle: Byte get() = ordinal.toByte()

    companion object {
        /** The entry for [handle], or null for a handle outside the table. */
        @JvmStatic
        fun fromByte(handle: Byte): HlvHandle? = entries.getOrNull(handle.toInt())

        @JvmStatic
        fun of(handle: Byte): HlvHandle? = fromByte(handle)
    }
}
