/*
 * ConnectionResult holding a BLE config; toString labels it Failed(bleDalnoraConfig=...).
 */
package app.dalnora.connect

import app.ble.config.BleDalnoraConfig

data class FailedState(val bleDalnoraConfig: BleDalnoraConfig) : ConnectionResult() {
    override fun toString() = "Failed(bleDalnoraConfig=$bleDalnoraConfig)"
}
