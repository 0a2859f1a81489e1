package app.window

import android.content.Context
import android.util.Size
import android.view.View
import android.view.WindowInsets

import androidx.fragment.app.FragmentActivity

import app.ui.func.TernaryFunction

import net.dalnora.app.ui.extension.InitialPadding
import net.dalnora.app.ui.extension.WindowInsetsResult

/**
 * Entry point that the screens call as WindowUtils.x(...): each member hands over to the
 * file-level helper of the same job in WindowUtils.kt.
 */
object WindowUtils {

    /** Runs [f] with the view, its status/navigation insets and its padding from before any inset. */
    @JvmStatic
    fun attachInsetsListener(view: View, f: TernaryFunction<Any?, Any?, Any?, Any?>) {
        view.attachInsetsListener(f)
    }

    /** Same as the three-argument form, for callers that don't need the initial padding. */
    @JvmStatic
    fun attachInsetsListener(view: View, block: (View, WindowInsetsResult) -> Unit) {
        view.attachInsetsListener(object : TernaryFunction<Any?, Any?, Any?, Any?> {
            override fun invoke(a: Any?, b: Any?, c: Any?): Any? {
                block(a as View, b as WindowInsetsResult)
                return Unit
            }
        })
    }

    @JvmStatic
    fun applyInsets(view: View, f: TernaryFunction<Any?, Any?, Any?, Any?>) {
        view.attachInsetsListener(f)
    }

    @JvmStatic
    fun dispatchInsets(view: View, f: TernaryFunction<Any?, Any?, Any?, Any?>) {
        view.attachInsetsListener(f)
    }

    @JvmStatic
    fun dispatchInsets(f: TernaryFunction<Any?, Any?, Any?, Any?>, initialPadding: InitialPadding, view: View, insets: WindowInsets) {
        app.window.dispatchInsets(f, initialPadding, view, insets)
    }

    @JvmStatic
    fun buildLocationPermissionHint(activity: Context, showSettingsInstructions: Boolean): CharSequence =
        getLocationPermissionHint(activity, showSettingsInstructions)

    @JvmStatic
    fun getWindowSize(context: Context): Size = app.window.getWindowSize(context)

    @JvmStatic
    fun hideSystemBars(activity: FragmentActivity) {
        app.window.hideSystemBars(activity)
    }

    @JvmStatic
    fun showSystemBars(activity: FragmentActivity) {
        app.window.showSystemBars(activity)
    }
}
