package app.scanner

import android.content.Context

/**
 * The component's BLE scanner (id 120) on the application context. ScanStateChecker and the
 * out-of-range monitor receive it.
 */
class BleScanner(val context: Context)
