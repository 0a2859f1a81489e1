/*
 * Adapts a two-argument callback to a navigation destination-changed listener, forwarding the
 * controller and destination and dropping the arguments bundle.
 */
package app.effects

import android.os.Bundle
import androidx.navigation.NavController.OnDestinationChangedListener as DestinationChangedListener
import navigation.NavigationController
import navigation.NavigationDestination

class DestinationListener(val callback: (NavigationController, NavigationDestination) -> Unit) :
    DestinationChangedListener
{
    override fun onDestinationChanged(controller: NavigationController, destination: NavigationDestination, arguments: Bundle?)
    {
        callback(controller, destination)
    }
}
