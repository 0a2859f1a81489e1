package ble.uuids

import app.bonding.state.CharacteristicId

/**
 * Only the first five characteristic UUIDs are wrapped as CharacteristicId values here; the sixth
 * has no entry.
 */
object CharacteristicKeys{
    @JvmField val characteristicOne=CharacteristicId(CharacteristicUuids.characteristicUuidOne)
    @JvmField val characteristicTwo=CharacteristicId(CharacteristicUuids.characteristicUuidTwo)
    @JvmField val characteristicThree=CharacteristicId(CharacteristicUuids.characteristicUuidThree)
    @JvmField val characteristicFour=CharacteristicId(CharacteristicUuids.characteristicUuidFour)
    @JvmField val characteristicFive=CharacteristicId(CharacteristicUuids.characteristicUuidFive)

    /**
     * The configuration characteristic: HLV packets (options, connection interval, secret) are
     * written to it, and from hardware revision 5 it is the third characteristic, the one that
     * replaces the legacy system characteristic.
     */
    val configCharacteristic get()=characteristicThree

    /** The event (status) characteristic, the first one, whose notifications carry status codes. */
    val eventCharacteristic get()=characteristicOne

    /** Protocol 5 handlers: authentication (challenge read, passkey write). */
    @JvmField val AUTHENTICATION=characteristicTwo

    /** Protocol 5 handlers: control commands and the protocol version read. */
    @JvmField val CONTROL=characteristicFive

    /** Protocol 5 handlers: the HLV configuration characteristic, the same as configCharacteristic. */
    @JvmField val CONFIGURATION=characteristicThree
}
