package f8

import androidx.navigation.NavDestination
import androidx.navigation.Navigator

/** A navigator of the navigation library, as the screens pass them to a new nav controller. */
typealias p0_2 = Navigator<out NavDestination>
