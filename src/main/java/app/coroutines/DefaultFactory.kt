package app.coroutines

import app.ui.func.ThunkFunction

/**
 * Default value of a composition local, chosen by [kind], for where no provider sets one.
 * Kind 19 is the view model store owner local of ViewModelOwnerHelper: no owner (null), so readers
 * fall back to the owner kept on the current view.
 */
class DefaultFactory(@JvmField val kind: Int) : ThunkFunction<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            19 -> null
            else -> throw IllegalArgumentException("Unknown default kind: $kind")
        }
}
