package app.options

import androidx.navigation.NavOptionsBuilder

/**
 * The navigation options of a step of the add flow; [kind] selects them: 25 opens the next step
 * once on top of the back stack (single top), 29 keeps the defaults.
 */
class NavOptionsAction(private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        when (kind) {
            25 -> builder.launchSingleTop = true
            else -> Unit
        }
    }
}
