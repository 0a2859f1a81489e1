package net.dalnora.app.ui.share

import net.dalnora.app.shownTexts
import android.app.Activity
import android.content.Intent
import android.os.Looper
import net.dalnora.domain.dalnora.DalnoraId
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharingActivityTest {

    @Test
    fun showsTheSharingScreenOfTheDalnora() {
        val app = RuntimeEnvironment.getApplication()
        // The class is internal to the app's module: reached by name.
        @Suppress("UNCHECKED_CAST")
        val sharing = Class.forName("net.dalnora.app.ui.share.SharingActivity") as Class<Activity>
        val intent = Intent(app, sharing).putExtra("item_id", DalnoraId(3L))
        val activity = Robolectric.buildActivity(sharing, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = shownTexts(activity.window.decorView)
        println("Sharing: " + texts.joinToString(" | "))
        assertTrue(texts.isNotEmpty())
    }
}
