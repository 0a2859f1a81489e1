package net.dalnora.app

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    /**
     * Layouts whose screens are left out of the build (the old list's item row), and
     * one that hosts a Hilt fragment, which inflates only in its own screen (MessageCenterActivityTest).
     */
    private val screensLeftOut = setOf("item_item", "fragment_container_message_list")

    /** Every layout of the app inflates in an activity with the app's theme. */
    @Test
    fun everyLayoutInflates() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_AppDalnora)
        val names = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") } - screensLeftOut
        val failures = names.mapNotNull { name ->
            val id = R.layout::class.java.getField(name).getInt(null)
            runCatching { activity.layoutInflater.inflate(id, FrameLayout(activity), true) }
                .exceptionOrNull()?.let { e -> "$name: ${generateSequence(e) { it.cause }.last()}" }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
