package app.device

/**
 * Supplies the bytes of the phone's unique id, from which the device UUID is made when the
 * Android id is not available.
 */
interface DeviceIdProvider {
    val deviceUniqueId: ByteArray
}
