package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

/** Creation extras used when an owner supplies none. */
object CreationExtrasDefaults {
    /** No extras. */
    @JvmField
    val EMPTY: CreationExtras = CreationExtras.Empty
}
