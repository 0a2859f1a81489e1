package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.s
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.reflect.KClass
import uimodifier.invokeComposable

/** Looks up the screens' view models. */
object ViewModelResolver {
    /**
     * The view model of [modelClass] kept by [owner]: the existing one, or a new one made by
     * [factory] (the owner's default factory when null) with [extras].
     */
    @Composable
    fun <VM : ViewModel> resolve(
        modelClass: KClass<VM>,
        owner: ViewModelStoreOwner,
        factory: ViewModelProvider.Factory?,
        extras: CreationExtras,
    ): VM = viewModel(modelClass, owner, null, factory, extras)

    /** [resolve] for callers that pass the composer themselves. */
    fun <VM : ViewModel> resolve(
        modelClass: KClass<VM>,
        owner: ViewModelStoreOwner,
        factory: ViewModelProvider.Factory?,
        extras: CreationExtras,
        composer: s,
    ): VM = invokeComposable(composer) { resolve(modelClass, owner, factory, extras) }
}
