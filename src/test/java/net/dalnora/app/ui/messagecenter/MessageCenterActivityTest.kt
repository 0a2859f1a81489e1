package net.dalnora.app.ui.messagecenter

import net.dalnora.app.shownTexts
import android.os.Looper
import net.dalnora.app.ui.messagecenter.screen.messagelist.MessageListFragment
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
}
