package loaders

import androidx.collection.SparseArrayCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The view model that keeps a screen's loaders (by id) across configuration changes.
 */
class LoaderStore : ViewModel() {
    @JvmField
    val loaders = SparseArrayCompat<Any?>()

    companion object {
        /** Makes the LoaderStore; it takes no arguments. */
        @JvmField
        val FACTORY: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = LoaderStore() as T
        }
    }
}
