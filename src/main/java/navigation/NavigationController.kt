package navigation

/**
 * The navigation controller as destination listeners and screens receive it.
 */
typealias NavigationController = androidx.navigation.NavController
