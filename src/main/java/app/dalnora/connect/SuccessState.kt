/*
 * ConnectionResult holding a BLE config; toString labels it Success(bleDalnoraConfig=...).
 */
package app.dalnora.connect

import app.ble.config.BleDalnoraConfig

data class SuccessState(val bleDalnoraConfig: BleDalnoraConfig) : ConnectionResult() {
    override fun toString() = "Success(bleDalnoraConfig=$bleDalnoraConfig)"
}
