package net.dalnora.app

import android.os.Looper
import net.dalnora.app.ui.main.MainActivity
import net.dalnora.app.ui.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun signedOutStartOpensOnboarding() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApplication && app.initialized)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.onboardingStarted)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)

        // The first screen a new user sees: onboarding, as the launcher started it.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = shownTexts(onboarding.window.decorView)
        println("First screen: " + texts.joinToString(" | "))
        assertTrue(texts.isNotEmpty())
    }
}
