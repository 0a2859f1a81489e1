package nav

import androidx.navigation.NavBackStackEntry

/** A destination's entry on the navigation back stack, as the program's destination lambdas take it (its route's arguments are read from it). */
typealias BackstackEntry = NavBackStackEntry
