package app.bridge

import app.saveable.a_2
import app.saveable.i_2

// Saves the holder's int value and restores a holder from a saved int
object IntConverter : i_2<MutableIntHolder, Int> {
    override fun a_2.f(value: MutableIntHolder): Int = value.intState.intValue

    /**
     * Restoring builds a new holder and sets the saved int into it.
     */
    override fun k(value: Int): MutableIntHolder {
        val holder = MutableIntHolder()
        holder.setValue(value)
        return holder
    }
}
