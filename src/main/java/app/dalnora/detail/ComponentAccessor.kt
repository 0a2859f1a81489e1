package app.dalnora.detail

import app.ui.func.ThunkFunction

/**
 * Types 0, 1 and 2 return h(), e() and d() of owner.X(). Any other type returns the owner itself.
 */
class ComponentAccessor(val owner: DalnoraDetailFragment, val type: Int) :
    ThunkFunction {

    override fun invoke(): Any {
        return when (type) {
            0 -> owner.X().h()

            1 -> owner.X().e()

            2 -> owner.X().d()

            else -> owner
        }
    }
}
