package model

import app.dalnora.entity.SerialNumber

/**
 * The 8-byte key a protocol-5 tracker advertises is its serial number: the bytes in order as
 * upper-case hex (the server lookup lower-cases it).
 */
object DeviceKey {
    @JvmStatic
    fun fromBytes(bytes: ByteArray): SerialNumber =
        SerialNumber(bytes.joinToString("") { "%02X".format(it.toInt() and 0xFF) })
}
