/*
 * Defines six characteristic UUIDs that differ only in the last hex digit of their first group,
 * parsed once when the object is first used; UUID.fromString throws IllegalArgumentException for
 * malformed text.
 */
package ble.uuids

import java.util.UUID

object CharacteristicUuids{
    val characteristicUuidOne=UUID.fromString("3E73C001-8FF8-4B17-B3CA-E6892CA6F268")
    val characteristicUuidTwo=UUID.fromString("3E73C002-8FF8-4B17-B3CA-E6892CA6F268")
    val characteristicUuidThree=UUID.fromString("3E73C003-8FF8-4B17-B3CA-E6892CA6F268")
    val characteristicUuidFour=UUID.fromString("3E73C004-8FF8-4B17-B3CA-E6892CA6F268")
    val characteristicUuidFive=UUID.fromString("3E73C005-8FF8-4B17-B3CA-E6892CA6F268")
    val characteristicUuidSix=UUID.fromString("3E73C006-8FF8-4B17-B3CA-E6892CA6F268")
}
