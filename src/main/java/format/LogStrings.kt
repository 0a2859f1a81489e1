@file:JvmName("LogStrings")

package format

import outofrange.OutOfRangeDalnora

/**
 * How out-of-range logs name a dalnora: its name in quotes and its Bluetooth address in brackets,
 * e.g. `Dalnora 'Keys' [AA:BB:CC:DD:EE:FF]`, the same form OutOfRangeControl uses.
 */
fun OutOfRangeDalnora.toLogString(): String = "Dalnora '$name' [$bluetoothAddress]"
