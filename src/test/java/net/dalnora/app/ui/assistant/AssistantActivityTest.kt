package net.dalnora.app.ui.assistant

import net.dalnora.app.shownTexts
import net.dalnora.app.signIn
import android.os.Looper
import app.auth.AuthProviderId
import app.component.AppComponent
import app.session.SessionStore
import app.user.UserId
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.domain.device.DeviceId
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The connection assistant, opened as the program's AssistantIntents builds it, for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class AssistantActivityTest {
    @Test
    fun connectionAssistantAsksForTheMissingLocationPermission() {
        signIn()
        val intent = AssistantIntents.createIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AssistantActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        val texts = shownTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.assistant_title)))
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.AddDalnora_ForegroundLocationPermissions_Title)))
    }

}
