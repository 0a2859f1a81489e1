/*
 * A ScanTrigger holding the wiFiStateAtLastSeen value; as a data class, it compares equal to
 * another instance when that value is equal.
 */
package outofrange

import logging.LogLevel

data class UseLastSeen(val wiFiStateAtLastSeen: LogLevel) : ScanTrigger
