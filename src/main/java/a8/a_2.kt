package a8

import androidx.lifecycle.viewmodel.CreationExtras

/** Creation extras: b is the empty set, given to view models of owners that supply none. */
object a_2 {
    @JvmField
    val b: CreationExtras = CreationExtras.Empty
}
