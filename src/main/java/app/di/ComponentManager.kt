package app.di

import android.app.Activity
import androidx.activity.ComponentActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The injected activities' component manager: Hilt's activity component manager, plus the
 * saved-state holder that the activity sets up once created and clears when destroyed, so view
 * models created through the component get the activity's creation extras.
 */
class ComponentManager(activity: Activity) : ActivityComponentManager(activity) {
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    /** The activity's component, built on first use. */
    fun component(): Any = generatedComponent()

    /**
     * Called after the activity's super.onCreate: when the application hosts Hilt components,
     * takes the saved-state holder and gives it the activity's default creation extras if it has
     * none yet.
     */
    fun initialize() {
        if (activity.application is GeneratedComponentManager<*>) {
            val holder = savedStateHandleHolder
            val current = holder ?: getSavedStateHandleHolder().also { savedStateHandleHolder = it }
            if (current.isInvalid) {
                current.setExtras((activity as ComponentActivity).defaultViewModelCreationExtras)
            }
        }
    }

    /** Same as [initialize], under the name some activities use. */
    fun inject() = initialize()

    /** Same as [initialize], under the name some activities use. */
    fun onActivityCreated() = initialize()

    /** Called when the activity is destroyed: clears the saved-state holder, if one was taken. */
    fun release() {
        savedStateHandleHolder?.clear()
    }

    /** Same as [release], under the name some activities use. */
    fun onActivityDestroyed() = release()
}
