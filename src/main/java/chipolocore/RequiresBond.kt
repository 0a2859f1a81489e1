package chipolocore

import app.dalnora.connection.Dalnora

/**
 * Whether [dalnora] keeps a system bond with this phone: hardware of generation 5 and newer, the
 * same test ConnectionMaintainer.reportConnected uses (isHardwareRevisionV5OrNewer) before it starts
 * the bond monitor for a connected Dalnora. Without a known firmware version it reads as false.
 */
fun requiresBond(dalnora: Dalnora): Boolean = (dalnora.firmwareVersion?.major ?: 0) >= 5
