/*
 * Returns, on each invoke, either the ViewModelStore or the default CreationExtras of a
 * ViewModelStoreOwner taken from a LazyValue. The parity of caseIndex picks the result. Even
 * values from 0 to 24 give the store, while odd values and anything outside 0 to 24 give the
 * extras. The owner is resolved before the branch, so both kinds of case depend on lazyOwner.value
 * being a ViewModelStoreOwner.
 */
package app.devicedetail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.lazy.LazyValue
import app.ui.func.ThunkFunction
import app.viewmodel.EmptyExtras
import kotlin.jvm.internal.Lambda

// Supplies either the view model store or the default creation extras of a lazily resolved owner.
class ViewModelLazyLambda(
    @kotlin.jvm.JvmField val lazyOwner: LazyValue,
    @kotlin.jvm.JvmField val caseIndex: Int,
) : Lambda<Any>(0), ThunkFunction<Any> {
    override fun invoke(): Any {
        // The cast runs before the when. Even a case that returns extras throws ClassCastException
        // if the lazy value is not a ViewModelStoreOwner.
        val owner = lazyOwner.value as ViewModelStoreOwner
        when (caseIndex) {
            // getViewModelStore()
            0 -> return owner.viewModelStore
            // An owner lacking HasDefaultViewModelProviderFactory gets EmptyExtras.INSTANCE rather
            // than null, so this branch always returns an object.
            1 -> return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: EmptyExtras.INSTANCE

            // getViewModelStore()
            2 -> return owner.viewModelStore
            3 -> return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: EmptyExtras.INSTANCE

            // Cases 4 to 24 alternate the same two results. For example, 14 is even and returns
            // the store, and 15 is odd and returns the extras.
            4 -> return owner.viewModelStore
            5 -> return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: EmptyExtras.INSTANCE
            6 -> return owner.viewModelStore
            7 -> return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: EmptyExtras.INSTANCE

            8 -> return owner.viewModelStore
            9 -> return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: EmptyExtras.INSTANCE

            10 -> return owner.viewModelStore
            11 -> return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: EmptyExtras.INSTANCE
            12 -> return owner.viewModelStore
            13 -> return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: EmptyExtras.INSTANCE
            14 -> return owner.viewModelStore
            15 -> return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: EmptyExtras.INSTANCE
            16 -> return owner.viewModelStore
            17 -> return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: EmptyExtras.INSTANCE
            18 -> return owner.viewModelStore
            19 -> return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: EmptyExtras.INSTANCE
            20 -> return owner.viewModelStore
            21 -> return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: EmptyExtras.INSTANCE
            22 -> return owner.viewModelStore
            23 -> return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: EmptyExtras.INSTANCE
            // Example of the else path: caseIndex 25 or -1 returns the creation extras, not the
            // store, because only the listed even values reach viewModelStore.
            24 -> return owner.viewModelStore

            // getDefaultViewModelCreationExtras()
            else -> return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: EmptyExtras.INSTANCE
        }
    }
}
