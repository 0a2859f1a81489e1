// Kinds of ControllerList that no file constructs, moved out unchanged so the rest can build; left out of the build.
package app.constraints

import android.content.Context
import android.net.ConnectivityManager
import constraint.Constraint
import controller.ConstraintController
import controller.ListController
import controller.NetworkAwareController
import network.NetworkConstraintTracker
import tracker.BatteryTracker
import tracker.ConnectivityTracker
import tracker.ConstraintTracker
import tracker.StorageTracker
import tracking.Trackers
import utils.ArrayUtils

/**
 * The list is star-projected, so its first element is cast to Constraint where it is read. A first
 * element of any other type fails with ClassCastException.
 */
class ControllerList(@JvmField val controllers: ArrayList<*>) :
    ConstraintsSource {

    override fun createController(): ConstraintController {
        // Only the first element decides which controller is built. An empty list throws
        // IndexOutOfBoundsException here.
        return if ((controllers[0] as Constraint).requiresConnection()) {
            NetworkAwareController(controllers, 1)
        } else {
            ListController(controllers)
        }
    }

    override fun getControllers(): List<*> {
        return controllers
    }

    override fun isConnectionOnly(): Boolean {
        // The size check runs first, so an empty list returns false instead of throwing.
        return controllers.size == 1 && (controllers[0] as Constraint).requiresConnection()
    }

    // Builds the tracker list from the shared trackers; the last one watches the connectivity service.
    constructor(trackers: Trackers) : this(
        ArrayUtils.toArrayList(
            arrayOf<ConstraintTracker>(
                ConnectivityTracker(trackers.chargingTracker, 0),
                ConnectivityTracker(trackers.batteryTracker),
                ConnectivityTracker(trackers.storageTracker, 4),
                ConnectivityTracker(trackers.networkTracker, 2),
                ConnectivityTracker(trackers.networkTracker, 3),
                StorageTracker(trackers.networkTracker),
                BatteryTracker(trackers.networkTracker),
                NetworkConstraintTracker(
                    trackers.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                )
            )
        )
    )
}
