package app.effects

import navigation.DestinationChangedListener
import navigation.NavigationController
import navigation.NavigationDestination

/**
 * Adapts a function to the listener interface, passing each destination change straight through.
 */
class DestinationListener(val callback: (NavigationController, NavigationDestination) -> Unit) :
    DestinationChangedListener
{
    override fun onDestinationChanged(controller: NavigationController, destination: NavigationDestination)
    {
        callback(controller, destination)
    }
}
