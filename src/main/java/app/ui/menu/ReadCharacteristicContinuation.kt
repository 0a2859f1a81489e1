package app.ui.menu

import android.app.RemoteAction
import android.os.Build
import android.view.MenuItem

/**
 * Click listener of a menu item built from one of a text classification's actions: sends the
 * action's intent (with the background-start opt-in from API 34) and reports the click handled.
 */
class ReadCharacteristicContinuation(val action: RemoteAction) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val pendingIntent = action.actionIntent
        if (Build.VERSION.SDK_INT >= 34) {
            PendingIntentLauncher.send(pendingIntent)
        } else {
            @Suppress("DEPRECATION")
            pendingIntent.send()
        }
        return true
    }
}
