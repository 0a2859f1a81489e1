package app.component

import android.app.Application
import android.content.Context

/**
 * The application context the component was built with; every binding that needs a context
 * reads it from here.
 */
class ApplicationContextModule(@JvmField val context: Context) {
    /** The same context as the application object. */
    fun provideApplication(): Application = context.applicationContext as Application
}
