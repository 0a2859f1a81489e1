/*
 * SetupResult holding a BLE config; toString labels it Success(bleDalnoraConfig=...).
 */
package app.dalnora.connect

import app.ble.config.BleDalnoraConfig

data class SuccessConnection(val bleDalnoraConfig: BleDalnoraConfig) : SetupResult() {
    override fun toString() = "Success(bleDalnoraConfig=$bleDalnoraConfig)"
}
