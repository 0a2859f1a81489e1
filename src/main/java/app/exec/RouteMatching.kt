package app.exec

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import kotlin.reflect.KClass

/** Whether [destination] is the destination of any of the serializable route classes [routes]. */
fun ComposeHelpers.Companion.matchesAnyType(destination: NavDestination, vararg routes: KClass<*>): Boolean =
    routes.any {
        @Suppress("UNCHECKED_CAST")
        destination.hasRoute(it as KClass<Any>)
    }
