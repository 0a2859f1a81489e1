package app.reviewprompt

import app.component.AppComponent
import app.review.ReviewFlags
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import net.dalnora.app.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReviewPromptConfigTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val component = app.component as AppComponent

    /**
     * The component's remote configuration reads Firebase Remote Config: a switch never fetched reads as
     * off; one the library has a value for (here a default) reads that value, the others stay off.
     */
    @Test
    fun switchesReadTheLibrarysValues() {
        val config = component.appInfoSource()
        assertSame(FirebaseRemoteConfig.getInstance(), config.flags)
        assertSame(config, component.createRemoteConfigQueryInteractor().target)
        assertEquals(ReviewFlags(false, false, false), config.getReviewFlags())
        assertFalse(config.displayBatterySaverNotifications())
        try {
            runBlocking { config.flags.setDefaultsAsync(mapOf<String, Any>("show_in_app_review_after_ring_device" to true)).await() }
            assertEquals(ReviewFlags(false, true, false), config.getReviewFlags())
        } finally {
            runBlocking { config.flags.setDefaultsAsync(emptyMap<String, Any>()).await() }
        }
    }
}
