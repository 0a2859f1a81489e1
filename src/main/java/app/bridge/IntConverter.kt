package app.bridge

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

// Saves the holder's int value and restores a holder from a saved int
object IntConverter : Saver<MutableIntHolder, Int> {
    override fun SaverScope.save(value: MutableIntHolder): Int = value.state.intValue

    /**
     * Restoring builds a new holder and sets the saved int into it.
     */
    override fun restore(value: Int): MutableIntHolder {
        val holder = MutableIntHolder()
        holder.setValue(value)
        return holder
    }
}
