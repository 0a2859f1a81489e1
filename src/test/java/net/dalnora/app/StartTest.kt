package net.dalnora.app

import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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

/**
 * The program's start on the local server (stubs/localserver, with its data file), as the README's start command
 * runs it. With -Dstart.email and -Dstart.password the user then signs in on the first screen ("Log in"), and each
 * screen reached is printed.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun signedOutStartOpensOnboarding() {
        val server = TestServer()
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

        val email = System.getProperty("start.email")
        if (email != null) {
            click(onboarding.getString(R.string.Action_LogIn))
            val fields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
            fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(email))
            fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(System.getProperty("start.password").orEmpty()))
            click(onboarding.getString(R.string.Action_LogIn))
            waitFor(5000) { server.requests.any { it.contains("/auth/") } }
            waitFor(2000) { false }
            println("Signed in: " + onboarding.isSessionValid() + "; screen: " + texts().joinToString(" | "))
            // The onboarding's remaining steps go on with Continue, until it starts the main screen.
            for (step in 0 until 5) {
                val started = shadowOf(onboarding).nextStartedActivity
                if (started?.component?.className == MainActivity::class.java.name) {
                    val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
                    waitFor(3000) { false }
                    println("Main screen: " + shownTexts(main.window.decorView).joinToString(" | "))
                    break
                }
                if (texts().contains(onboarding.getString(R.string.Action_Continue))) click(onboarding.getString(R.string.Action_Continue))
                waitFor(1000) { false }
            }
            println("Requests: " + server.requests.map { it.substringBefore(' ', it) + " " + it.substringAfter(' ').substringBefore(' ') })
        }
        server.stop()
    }

    private fun waitFor(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun click(text: String) {
        waitFor(3000) { texts().contains(text) }
        nodes().last { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** The semantics nodes of every window (dialogs stand in windows of their own). */
    private fun nodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        return views.filterIsInstance<View>().flatMap { collect(it) }
    }

    private fun collect(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it)) }
        else -> emptyList()
    }
}
