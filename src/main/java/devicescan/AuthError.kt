package devicescan

import app.data.connection.SessionProvider
import app.scan.ScanResult2

/** Recognises one advertisement format and reads from it the device it announces. */
interface AuthError {
    /** The device [scanResult] announces, or null when the advertisement is not of this format. */
    fun parse(scanResult: ScanResult2): SessionProvider?
}
