/*
 * Keeps the app's launcher shortcuts in step with the user's session. The controller subscribes to
 * an EventBus when it is constructed. Login, logout and session-expiry events each arrive on the
 * main thread and call refreshShortcuts. When the session's account state passes
 * AppUtils.isAssigned, that method publishes two dynamic shortcuts from a coroutine in the given
 * scope; otherwise it removes every dynamic shortcut at once.
 */
package app.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import app.events.SessionExpiredEvent
import events.UserLoggedInEvent
import events.UserLoggedOutEvent
import app.mapping.ModelMapper
import session.IsSessionValid as UserSession
import app.util2.AppUtils
import net.dalnora.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.dalnora.app.ui.mainscreen.MainScreenIntents
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShortcutController(
    private val context: Context,
    private val scope: CoroutineScope,
    private val userSession: UserSession,
    eventBus: EventBus
) {
    /**
     * Null when the system service is unavailable, and then refreshing does nothing.
     */
    val shortcutManager: ShortcutManager? =
        context.getSystemService(ShortcutManager::class.java)

    init {
        // Register with the event bus only once
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoggedIn(loggedInEvent: UserLoggedInEvent) {
        refreshShortcuts()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoggedOut(loggedOutEvent: UserLoggedOutEvent) {
        refreshShortcuts()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionExpiredEvent(sessionExpiredEvent: SessionExpiredEvent) {
        refreshShortcuts()
    }

    fun refreshShortcuts() {
        if (AppUtils.isAssigned(userSession.accountState)) {
            shortcutManager?.let { shortcutManager ->
                scope.launch {
                    val shortcuts = listOf(
                        ShortcutInfo.Builder(context, "add_dalnora").apply {
                            setShortLabel(context.getString(R.string.ApplicationShortcut_AddDalnoraTitle))
                            setRank(0)
                            setIcon(
                                Icon.createWithResource(
                                    context, R.mipmap.ic_shortcut_add_dalnora))

                            // Launching uses the last intent in the array and places the earlier
                            // ones below it, so going back from the add screen returns to the main
                            // screen.
                            val homeIntent = MainScreenIntents.createIntent(context).apply {
                                // Shortcut intents must carry an action or the builder rejects
                                // them, so each intent gets one.
                                action = "mock"
                            }
                            val intent = ModelMapper.createAddDalnoraIntent(context).apply {
                                action = "mock"
                            }
                            setIntents(arrayOf<Intent>(homeIntent, intent))
                        }.build(),
                        ShortcutInfo.Builder(context, "map").apply {
                            setShortLabel(context.getString(R.string.ApplicationShortcut_MapViewTitle))
                            setRank(1)
                            setIcon(
                                Icon.createWithResource(
                                    context, R.mipmap.ic_shortcut_map))

                            setIntent(MainScreenIntents.createIntent(context).apply {
                                // Only this extra tells the map shortcut's intent apart from a
                                // plain main-screen intent.
                                putExtra("shortcut_map", true)
                                action = "mock"
                            })
                        }.build()
                    )

                    // From API 30, pushDynamicShortcut adds or updates one shortcut at a time;
                    // older versions add the whole list in one call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        shortcuts.forEach { shortcut ->
                            shortcutManager.pushDynamicShortcut(shortcut)
                        }
                    } else {
                        shortcutManager.addDynamicShortcuts(shortcuts)
                    }
                }
            }
        } else {
            // Runs at once rather than in the scope, removing the shortcuts when the account state
            // is not assigned.
            shortcutManager?.removeAllDynamicShortcuts()
        }
    }
}
