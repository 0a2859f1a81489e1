package app.lifecycle

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/**
 * Window setup shared by the Compose screens, run right after super.onCreate and before their
 * content is set.
 */
object ActivitySetup {
    /** Lays the activity out edge to edge, with the default system bar styles. */
    @JvmStatic
    fun apply(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }
}
