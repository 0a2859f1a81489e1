package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

/** The view model store owners seen by composable content. */
object ViewModelStoreOwners {
    /** The owner provided to the current composition, or null when there is none. */
    @Composable
    fun current(): ViewModelStoreOwner? = LocalViewModelStoreOwner.current
}
