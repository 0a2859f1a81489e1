package ble.uuids

import app.bonding.state.CharacteristicId

/**
 * Only the first five characteristic UUIDs are wrapped as CharacteristicId values here; the sixth
 * has no entry.
 */
object CharacteristicKeys{
    val characteristicOne=CharacteristicId(CharacteristicUuids.characteristicUuidOne)
    val characteristicTwo=CharacteristicId(CharacteristicUuids.characteristicUuidTwo)
    val characteristicThree=CharacteristicId(CharacteristicUuids.characteristicUuidThree)
    val characteristicFour=CharacteristicId(CharacteristicUuids.characteristicUuidFour)
    val characteristicFive=CharacteristicId(CharacteristicUuids.characteristicUuidFive)
}
