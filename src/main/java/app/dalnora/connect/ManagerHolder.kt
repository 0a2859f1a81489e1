/*
 * Plain, non-data holder for one BleDalnoraManager, so equality is by reference.
 */
package app.dalnora.connect

import app.ble.config.BleDalnoraManager

class ManagerHolder(val bleDalnoraManager: BleDalnoraManager)
