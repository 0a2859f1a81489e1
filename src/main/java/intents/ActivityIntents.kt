package intents

import android.content.Context
import android.content.Intent
import net.dalnora.app.ui.main.MainActivity

/** Intents that open the app's screens. */
object ActivityIntents {
    /** Opens the app at its main activity, as the launcher does. */
    @JvmStatic
    fun mainActivityIntent(context: Context): Intent = Intent(context, MainActivity::class.java)
}
