package o6

import android.os.Build
import android.util.TypedValue
import android.view.ViewGroup
import app.async2.TaggedDelegate
import app.transition.BaseActivity

class WindowDecor(activity: BaseActivity) : TaggedDelegate(activity, 5) {

    /**
     * Built once, so repeated calls register the same listener instance.
     */
    val hierarchyListener = HierarchyListener(this, activity)

    /**
     * Applies the post-splash theme and, below API 33, listens for changes of the decor view's children.
     * */
    override fun applySplashTheme() {
        (target as BaseActivity).run {
            applyPostSplashTheme(theme, TypedValue())
            if (Build.VERSION.SDK_INT < 33) {
                // The decor view is cast to ViewGroup to set the hierarchy listener.
                window.decorView.run {
                    (this as ViewGroup).setOnHierarchyChangeListener(hierarchyListener)
                }
            }
        }
    }
}
