package holders

import android.content.Context

/**
 * The application context with an analytics logger, handed on as one object; [kind] tells the
 * readers which logger [analytics] is: 0 the FirebaseAnalytics instance itself (the lifecycle
 * event reporter's), 26 the device and build events logger of the version migration.
 */
class AnalyticsHolder(
    val kind: Int,
    val context: Context,
    val analytics: Any,
) {
    constructor(context: Context, firebaseAnalytics: Any) : this(0, context, firebaseAnalytics)
}
