package net.dalnora.app

import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.events2.MainSettingsFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import net.dalnora.app.ComposeInput.idle
import net.dalnora.app.ComposeInput.waitFor
import net.dalnora.app.ui.add.AddDalnoraActivity
import net.dalnora.app.ui.main.MainActivity
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.messagecenter.MessageCenterActivity
import net.dalnora.app.ui.onboarding.OnboardingActivity
import net.dalnora.app.ui.settings.account.AccountSettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A new user's way in on a phone of 360 by 740 dp, by touch at each control's place: sign-in, the main screen's tabs, a
 * dalnora's detail and the screens one touch further. Each screen reached has every control and text it shows sized,
 * on the screen (or in its scrolling list) and not covered by another view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {
    private val server = TestServer()

    @After
    fun stop() {
        server.stop()
        io.realm.k0_2.getDefaultInstance().use { realm -> realm.executeTransaction { it.deleteAll() } }
    }

    @Test
    fun aNewUserReachesEachScreenByTouch() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor(30) { shadowOf(launcher).peekNextStartedActivity() != null }
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        touchText(app.getString(R.string.Action_LogIn).uppercase(), 30)
        ComposeInput.type("user@example.com", "secret1")
        touchText(app.getString(R.string.Action_LogIn))
        touchText(app.getString(R.string.Action_Continue))
        touchText(app.getString(R.string.Action_Agree))
        waitFor { shadowOf(onboarding).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(onboarding).nextStartedActivity).setup().get()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(MainScreenActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { shownTexts(screen.window.decorView).contains("Items") }
        assertUsable(screen)

        touch(screen.findViewById(R.id.messageCenter))
        assertStarted(screen, MessageCenterActivity::class.java)

        touch(screen.findViewById(R.id.navigation_items))
        waitFor { "Keys" in shownTexts(screen.window.decorView) }
        // The list's sheet opens over the map and its toolbar (the code expands it to the top): the list and the tabs.
        assertUsable(screen, R.id.layout_drawer, R.id.bottom_nav_view)
        touch(shownWith(screen.findViewById(R.id.rv_contacts), "Keys"))
        waitFor { screen.findViewById<View>(R.id.dalnoraDetailStateButton)?.isShown == true }
        // The detail's sheet, over the map's backdrop.
        assertUsable(screen, R.id.layout_drawer)
        screen.onBackPressedDispatcher.onBackPressed()
        idle()

        touch(screen.findViewById(R.id.addNewDevice) ?: screen.findViewById(R.id.addNewDalnora))
        assertStarted(screen, AddDalnoraActivity::class.java)

        touch(screen.findViewById(R.id.navigation_settings))
        val settings = screen.supportFragmentManager.fragments.filterIsInstance<MainSettingsFragment>().single()
        waitFor { "user@example.com" in shownTexts(settings.requireView()) }
        // The settings cover the map and its toolbar.
        assertUsable(screen, R.id.main_container, R.id.bottom_nav_view)
        touch(settings.binding.account.rootLayout)
        val account = assertStarted(screen, AccountSettingsActivity::class.java)
        assertUsable(Robolectric.buildActivity(AccountSettingsActivity::class.java, account).setup().get().also { idle() })
    }

    /** Touches [view] at its middle, as a finger does, once it is shown, sized, on the screen and uncovered. */
    private fun touch(view: View?) {
        requireNotNull(view) { "no such control on the screen" }
        assertEquals("", faults(view.rootView, listOf(view)).joinToString("\n"))
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0).also { it.source = android.view.InputDevice.SOURCE_TOUCHSCREEN })
        }
        idle()
    }

    /** Touches the Compose node that shows [text] at its middle, once it shows on the screen. */
    private fun touchText(text: String, seconds: Int = 10) {
        fun find() = ComposeInput.composeRoots().flatMap { root ->
            root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && SemanticsActions.OnClick in n.config }
                .map { root to it }
        }.lastOrNull()
        waitFor(seconds) { find() != null }
        val (root, node) = find() ?: throw AssertionError("'$text' is not on the screen")
        val bounds = node.boundsInRoot
        val view = root.view
        assertTrue("'$text' at $bounds is 0 px or off the screen", bounds.width > 0 && bounds.height > 0 &&
            bounds.left >= 0 && bounds.top >= 0 && bounds.right <= view.width && bounds.bottom <= view.height)
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, action, bounds.center.x, bounds.center.y, 0).also { it.source = android.view.InputDevice.SOURCE_TOUCHSCREEN })
        }
        idle()
    }

    /** Every control and text that [activity]'s screen (or its [parts]) shows is sized, on the screen or in its list, and uncovered. */
    private fun assertUsable(activity: Activity, vararg parts: Int) {
        val root = activity.window.decorView
        fun shown(v: View): List<View> = if (!v.isShown) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())
        val controls = (if (parts.isEmpty()) shown(root) else parts.flatMap { shown(activity.findViewById<View>(it)!!) }).filter { it.hasOnClickListeners() || (it is TextView && it.text.isNotBlank()) }
        assertEquals("", faults(root, controls).joinToString("\n"))
    }

    /** The faults of [views] in [root]'s window: 0 px, off the screen (outside their scrolling list: none), covered. */
    private fun faults(root: View, views: List<View>): List<String> = views.mapNotNull { v ->
        val name = (if (v.id > 0) v.resources.getResourceEntryName(v.id) else v.javaClass.simpleName) + ((v as? TextView)?.let { " '${it.text}'" } ?: "")
        val rect = rectOf(v)
        val scrollers = generateSequence(v.parent as? View) { it.parent as? View }.filter { it is RecyclerView || it is ScrollView || it is NestedScrollView || it is AbsListView || it is ViewPager || isSheet(it) }
        when {
            !v.isShown -> "$name is not shown"
            v.width == 0 || v.height == 0 -> "$name is 0 px (${v.width}x${v.height})"
            // In a list, the part that the list shows (the rest is reached by scrolling).
            scrollers.any { !rect.intersect(rectOf(it).apply { if (isSheet(it) && !intersect(0, 0, root.width, root.height)) setEmpty() }) } -> null
            !Rect(0, 0, root.width, root.height).contains(rect) -> "$name at $rect is off the screen"
            v.hasOnClickListeners() && !covers(v, hit(root, rect.centerX(), rect.centerY())) -> "$name is covered by ${hit(root, rect.centerX(), rect.centerY())?.let { if (it.id > 0) it.resources.getResourceEntryName(it.id) else it.javaClass.simpleName }}"
            else -> null
        }
    }

    /** A bottom sheet: what lies below the screen is reached by dragging it up. */
    private fun isSheet(v: View) = (v.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior is BottomSheetBehavior<*>

    private fun rectOf(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    /** The view a touch at (x, y) reaches first, as the window hands it down: the last drawn of the highest views, deepest first. */
    private fun hit(view: View, x: Int, y: Int): View? {
        if (!view.isShown || !rectOf(view).contains(x, y)) return null
        val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty()
        return children.withIndex().sortedWith(compareBy({ it.value.z }, { it.index })).reversed()
            .firstNotNullOfOrNull { hit(it.value, x, y) } ?: view.takeIf { it.isClickable }
    }

    private fun covers(control: View, hit: View?) = hit != null && generateSequence(hit) { it.parent as? View }.any { it === control }

    private fun shownWith(list: View?, text: String): View =
        (0 until (list as ViewGroup).childCount).map { list.getChildAt(it) }.first { text in shownTexts(it) }

    /** The intent of the screen that [from] started last, which is of [screen]'s class. */
    private fun assertStarted(from: Activity, screen: Class<out Activity>) = generateSequence { shadowOf(from).nextStartedActivity }.last()
        .also { assertEquals(screen.name, it.component?.className) }
}
