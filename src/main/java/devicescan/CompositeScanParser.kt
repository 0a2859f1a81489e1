/*
 * Tries each parser in a fixed order (DeviceScanParser kinds 3, 1, 2 and 0, then the card-type
 * parser) and returns the first non-null result, or null when none matches.
 */
package devicescan

import app.data.connection.SessionProvider
import app.scan.ScanResult2

object CompositeScanParser : AuthError {
    private val parsers =
        listOf(
            DeviceScanParser(3),
            DeviceScanParser(1),
            DeviceScanParser(2),
            DeviceScanParser(0),
            CardTypeScanParser(),
        )

    override fun parse(scanResult: ScanResult2): SessionProvider? {
        parsers.forEach { parser ->
            parser.parse(scanResult)?.let {
                return it
            }
        }
        return null
    }
}
