package navigation

import net.dalnora.app.ui.mainscreen.component.MainNavigationDestination

/**
 * Told which main-screen tab was chosen: the bottom navigation helper calls it before it moves
 * the selection to that tab.
 */
fun interface NavigationListener {
    fun onNavigate(destination: MainNavigationDestination)
}
