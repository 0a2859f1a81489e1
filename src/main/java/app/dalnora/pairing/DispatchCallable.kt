/*
 * Runs one of four UI or platform actions chosen by kind, with first and second cast to the types
 * that action needs; any other kind throws IllegalArgumentException. Because both arguments are
 * untyped, the caller must pair each kind with matching objects, or invoke fails with a
 * ClassCastException. Each branch returns UnitValue.unit.
 */
package app.dalnora.pairing

import android.animation.ObjectAnimator
import android.view.animation.AnimationUtils
import app.anim.SlideAnimatorListener as AnimatorEndListener
import app.lazy.UnitValue
import app.mainscreen.MainScreenLayout as MainScreenViews
import app.mainscreen.drawer.ToolbarSlideListener as ToolbarLayoutListener
import app.map.cluster.ClusterMapController
import app.tasks.TaskDispatcher
import app.ui.func.ThunkFunction
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import databinding.ToolbarBinding
import location.LocationUpdateCallback
import net.dalnora.app.R
import net.dalnora.app.ui.mainscreen.DrawerState
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.mainscreen.component.MainNavigationDestination
import runnables.IndexedRunnable
import sync.SyncManager as SyncEngine

class DispatchCallable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : ThunkFunction<Any?> {
    override fun invoke(): Any? = when (kind) {
        11 -> {
            // The thunk may be null and is then skipped, but the activity must not be null;
            // updateSystemBars runs after the thunk in both cases.
            val function0 = first as ThunkFunction<*>?
            val activity = second as MainScreenActivity
            function0?.invoke()
            activity.updateSystemBars()
            UnitValue.unit
        }
        12 -> {
            val s = first as MainScreenViews
            val showDrawer = second as ThunkFunction<*>
            // Items switches the drawer to the list and Map closes it, while Settings and Shop
            // leave the drawer state unchanged. Nothing after this when depends on the
            // destination.
            when (s.bottomNavigation.selectedDestination()) {
                MainNavigationDestination.ITEMS -> s.drawerController.setState(DrawerState.LIST)
                MainNavigationDestination.MAP -> s.drawerController.setState(DrawerState.NONE)
                MainNavigationDestination.SETTINGS -> Unit
                MainNavigationDestination.SHOP -> Unit
            }
            (s.map as ClusterMapController).selectItem(null)
            showDrawer.invoke()
            val bottomNavigationView = s.bottomNavigation.primary as BottomNavigationView
            val animation = AnimationUtils.loadAnimation(bottomNavigationView.context, R.anim.slide_in_up).apply {
                isFillEnabled = true
            }
            // 0 is View.VISIBLE, so the bottom navigation is shown before its slide-in animation
            // starts.
            bottomNavigationView.visibility = 0
            bottomNavigationView.startAnimation(animation)
            val header = s.mainToolbar
            val toolbar = (header.e as ToolbarBinding).toolbar
            // The slide needs a measured toolbar, so it only animates now when layout is done and
            // none is pending. Otherwise a layout-change listener is attached, taking the toolbar
            // and header.
            if (toolbar.isLaidOut && !toolbar.isLayoutRequested) {
                // Moves the toolbar from -header.f() down to its resting place at 0 over 150 ms;
                // the end listener gets header and 2.
                ObjectAnimator.ofFloat(
                    toolbar,
                    "translationY",
                    -header.f().toFloat(),
                    0.0f,
                ).apply {
                    duration = 150L
                    addListener(AnimatorEndListener(header, 2))
                }.start()
            } else {
                toolbar.addOnLayoutChangeListener(ToolbarLayoutListener(toolbar, header))
            }
            toolbar.visibility = 0
            UnitValue.unit
        }
        14 -> {
            val locationProvider = first as FusedLocationProviderClient
            locationProvider.removeLocationUpdates(second as LocationUpdateCallback)
            UnitValue.unit
        }
        15 -> {
            val syncEngine = first as SyncEngine
            val callback = second as TaskDispatcher
            // The work is posted to the main thread handler rather than run here, so it runs on a
            // later pass of that thread's loop.
            syncEngine.mainThreadHandler.post(
                IndexedRunnable(
                    3,
                    syncEngine,
                    callback,
                ),
            )
            UnitValue.unit
        }
        else -> throw IllegalArgumentException("DispatchCallable kind $kind")
    }
}
