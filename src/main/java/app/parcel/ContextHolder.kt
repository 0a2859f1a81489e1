package app.parcel

import android.content.Context
import app.coroutines.SwitchLambda
import app.ui.func.BinaryFunction

internal class ContextHolder(
    val context: Context,
    callback: SwitchLambda
) {
    /**
     * Stored as a BinaryFunction, so SwitchLambda must be assignable to it.
     */
    val callback: BinaryFunction = callback
}
