/*
 * Shows a location sheet inside a dialog fragment through a ComposeView. On each composition it
 * resolves LocationSheetViewModel from the current ViewModelStoreOwner, collects its uiState and
 * runs a lifecycle action on ON_CREATE. It then renders LocationSheets.LocationSheet with
 * callbacks bound to this fragment. The fragment dismisses itself when the sheet is closed or the
 * state becomes SheetDismissed.
 */
package app.ui.consent

import app.viewmodel.CreationExtrasDefaults
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import app.viewmodel2.ViewModelStoreOwners
import app.screens.ViewModelResolver
import app.quirks.FlowStates
import app.dalnora.ui.AppComposables
import app.theme2.AppTheme
import t4.CompositionStrategies
import ble.commands.FragmentInitializers
import outofrange.FragmentCallbacks
import xk.LifecycleActions
import app.ui.stalelocation.LocationSheets

class ConsentFragment : DialogFragment() {

    /**
     * Built by FragmentInitializers only on first access; onCreateView reads the sheet model from
     * composition instead of this property.
     */
    private val viewModel by lazy(FragmentInitializers(this, 24))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Set before setContent so the composition's lifetime follows this strategy from the
            // start.
            setViewCompositionStrategy(CompositionStrategies.ON_VIEW_DESTROYED)
            setContent {
                AppTheme.AppTheme(false) {
                    val fragment = this@ConsentFragment
                    // Resolves the view model from the current store owner and dependency scope.
                    val viewModelStoreOwner = ViewModelStoreOwners.current()
                        ?: throw IllegalStateException(
                            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                        )
                    // Scope derived from the owner; it goes to the resolver together with the
                    // owner and extras.
                    val scope = com.google.android.gms.location.b_2.T(viewModelStoreOwner)
                    // Owners with a default factory supply their own creation extras, and any
                    // other owner gets CreationExtrasDefaults.EMPTY.
                    val creationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                        viewModelStoreOwner.defaultViewModelCreationExtras
                    } else {
                        CreationExtrasDefaults.EMPTY
                    }
                    // The cast throws ClassCastException if the resolver returns an object of
                    // another type.
                    val sheetViewModel = ViewModelResolver.resolve(
                        LocationSheetViewModel::class,
                        viewModelStoreOwner,
                        scope,
                        creationExtras,
                    ) as LocationSheetViewModel
                    // With the delegate, each read of viewState sees the latest collected value,
                    // and a new emission recomposes this block.
                    val viewState by FlowStates.collectState(sheetViewModel.uiState)

                    // Keyed on the model and fragment, so the action object is rebuilt only when
                    // either changes, not on every recomposition.
                    val onCreate = remember(sheetViewModel, fragment) {
                        LifecycleActions(5, sheetViewModel, fragment)
                    }
                    AppComposables.OnLifecycleEvent(Lifecycle.Event.ON_CREATE, null, onCreate)

                    // Kept across recompositions so LocationSheet receives the same callback
                    // instance.
                    val onSheetAction = remember(fragment) {
                        FragmentCallbacks(fragment, 20)
                    }
                    LocationSheets.LocationSheet(viewState, onSheetAction, fragment::dismiss)

                    // Checked on every composition that sees SheetDismissed, separately from the
                    // dismiss callback given to the sheet.
                    if (viewState is SheetDismissed) {
                        fragment.dismiss()
                    }
                }
            }
        }
    }
}
