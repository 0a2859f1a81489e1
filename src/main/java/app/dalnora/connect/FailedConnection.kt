/*
 * SetupResult holding a BLE config; toString labels it Failed(bleDalnoraConfig=...).
 */
package app.dalnora.connect

import app.ble.config.BleDalnoraConfig

data class FailedConnection(val bleDalnoraConfig: BleDalnoraConfig) : SetupResult() {
    override fun toString() = "Failed(bleDalnoraConfig=$bleDalnoraConfig)"
}
