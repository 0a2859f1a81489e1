/*
 * ConnectionResult holding a BLE config; toString labels it FailedLocked(bleDalnoraConfig=...).
 */
package app.dalnora.connect

import app.ble.config.BleDalnoraConfig

data class FailedLockedState(val bleDalnoraConfig: BleDalnoraConfig) : ConnectionResult() {
    override fun toString() = "FailedLocked(bleDalnoraConfig=$bleDalnoraConfig)"
}
