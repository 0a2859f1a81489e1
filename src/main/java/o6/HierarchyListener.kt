package o6

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.window.SplashScreenView
import app.transition.BaseActivity

/**
 * Watches the decor view of [activity] for the platform's splash screen view (API 31 and 32, see
 * WindowDecor): once the splash view is added the listener has done its work and takes itself off
 * the decor view.
 */
class HierarchyListener(
    val windowDecor: WindowDecor,
    val activity: BaseActivity,
) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (Build.VERSION.SDK_INT >= 31 && child is SplashScreenView) {
            (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
    }
}
