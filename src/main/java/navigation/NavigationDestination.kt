package navigation

/**
 * A destination of the navigation graph, as passed to destination listeners.
 */
typealias NavigationDestination = androidx.navigation.NavDestination
