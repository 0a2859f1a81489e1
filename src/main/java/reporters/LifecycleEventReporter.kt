package reporters

import android.content.Context
import holders.AnalyticsHolder

/**
 * Reports the app's lifecycle events (start, foreground, background) to analytics, with the
 * dalnora events and the device info as their context. The application builds it once at start,
 * over the app lifecycle that ProcessLifecycleOwner drives.
 */
class LifecycleEventReporter(
    val context: Context,
    val analyticsHolder: AnalyticsHolder,
    val dalnoraEvents: Any,
    val appLifecycle: Any,
    val deviceInfo: Any,
)
