package notifier

import android.content.Context

/**
 * Posts the app's system notifications on the application context. The application builds one
 * at start, keeps it in its root and hands it to the start task.
 */
class SystemNotifier(val context: Context)
