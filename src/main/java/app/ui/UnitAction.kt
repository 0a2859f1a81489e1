/*
 * Function object whose invoke does nothing for any id; the companion instances differ only in id.
 */
package app.ui

class UnitAction(val id: Int) : () -> Unit {

    override fun invoke(): Unit = when(id) {
        0 -> Unit
        1 -> Unit
        else -> Unit
    }

    companion object {
        val NO_OP: UnitAction = UnitAction(0)
        val EMPTY: UnitAction = UnitAction(1)
        val NO_ACTION: UnitAction = UnitAction(2)
    }
}
