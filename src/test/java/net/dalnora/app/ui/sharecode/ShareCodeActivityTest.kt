package net.dalnora.app.ui.sharecode

import net.dalnora.app.shownTexts
import net.dalnora.app.signIn
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import app.user.UserId
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.domain.device.DeviceId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class ShareCodeActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication


    @Test
    fun shareLinkOpensTheReceivedCode() {
        signIn()
        // No browser with Custom Tabs here: the warm-up bind is refused.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/c/AB12cd"))
            .setClass(app, ShareCodeActivity::class.java)
        val activity = Robolectric.buildActivity(ShareCodeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = shownTexts(activity.window.decorView)
        println("Share code: " + texts.joinToString(" | "))
        // The code is the link's last six characters; the fragment submits it after a short delay (to the server:
        // not run here).
        val received = activity.supportFragmentManager.findFragmentByTag("ReceivedShareCodeFragment")!!
        assertEquals("AB12cd", received.requireArguments().getString("share_code"))
        assertNull(activity.supportFragmentManager.findFragmentByTag("invalid_share_code"))
    }

    @Test
    fun invalidShareLinkShowsTheError() {
        signIn()
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/c/AB1"))
            .setClass(app, ShareCodeActivity::class.java)
        val activity = Robolectric.buildActivity(ShareCodeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("invalid_share_code"))
        val received = activity.supportFragmentManager.findFragmentByTag("ReceivedShareCodeFragment")!!
        assertNull(received.requireArguments().getString("share_code"))
    }
}
