package net.dalnora.app.ui.messagecenter

import net.dalnora.app.shownTexts
import android.os.Looper
import net.dalnora.app.ui.messagecenter.screen.messagelist.MessageListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageCenterActivityTest {
    companion object {
        /** Errors of the screen's coroutines (they reach the main thread's uncaught handler). */
        val uncaught = mutableListOf<Throwable>()
        init { Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e } }
    }

    @Test
    fun opensTheMessageList() {
        val app = RuntimeEnvironment.getApplication()
        // No browser with a Custom Tabs service here.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        // As the main screen's toolbar opens it.
        val intent = MessageCenterIntents.createIntent(app)
        val screen = Robolectric.buildActivity(MessageCenterActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = shownTexts(screen.window.decorView)
        println("Message center: " + texts.joinToString(" | "))
        // The title bar, and the message list (a fragment in the screen's container) attached to it.
        assertTrue(texts.contains("MESSAGES SCREEN"))
        assertTrue(screen.supportFragmentManager.fragments.any { it is MessageListFragment && it.isAdded })
        assertTrue("uncaught: $uncaught", uncaught.isEmpty())
    }

    /** The battery notification's renew action opens the renewal once; turning the phone doesn't open it again. */
    @Test
    fun theRenewActionOpensTheRenewalOnce() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        // As the notification's renew action opens it.
        val screen = Robolectric.buildActivity(MessageCenterActivity::class.java, MessageCenterIntents.createIntent(app, openRenewal = true)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().supportFragmentManager.fragments.any { it is MessageListFragment && it.isAdded })
        val started = generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertEquals(listOf("net.dalnora.app.ui.renewal.RenewActivity"), started.filter { it.endsWith(".RenewActivity") })
    }
}
