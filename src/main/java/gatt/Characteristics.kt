package gatt

import app.bonding.state.CharacteristicId
import ble.uuids.CharacteristicKeys

/** Characteristics of the protocol 5 handlers, by what they carry. */
object Characteristics {
    /** The protocol version is read from the control characteristic (CharacteristicKeys.CONTROL). */
    @JvmField
    val PROTOCOL_VERSION: CharacteristicId = CharacteristicKeys.CONTROL
}
