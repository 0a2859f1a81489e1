/*
 * Applies each add-or-edit state to the name step. The loading state shows the loader, and
 * AuthState or creation closes the activity. A NameState fills an empty field with the saved
 * location's name, refreshes submit and, on error, clears the error and shows a network-failure
 * dialog. In edit mode, a NameState without a named location finishes the activity instead.
 */
package net.dalnora.app.ui.savedlocations.addedit

import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.lifecycle.Observer
import net.dalnora.app.R
import app.util3.AppHelpers as DialogHelpers

class SavedLocationStateObserver(val f: SavedLocationNameFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Any value that is not an AddOrEditEvent makes the cast throw.
        value as AddOrEditEvent
        when (value) {
            is InitialState, is MapState -> Unit
            DalnoraModel -> f.setLoaderVisible(true)
            AuthState, SavedLocationCreated.INSTANCE -> f.requireActivity().finish()
            is NameState -> {
                val savedLocation = value.savedLocation
                val name = savedLocation?.name
                if (savedLocation != null && name != null && name.isNotEmpty()) {
                    // The name is written only into an empty field, so text the user typed
                    // survives when the state is delivered again.
                    if (f.savedLocationNameTextFieldState.text.isEmpty())
                        f.savedLocationNameTextFieldState.setTextAndPlaceCursorAtEnd(name)
                } else if (f.viewModel.isEdit) {
                    f.requireActivity().finish()
                    // Returning here skips the submit refresh and the dialog, because the activity
                    // is closing.
                    return
                }
                f.updateSubmitEnabled()
                if (value.error) {
                    // The error is cleared before the dialog is shown, on the view model's shared
                    // state.
                    f.viewModel.clearError()
                    DialogHelpers.errorDialog(
                        f.requireContext(),
                        null,
                        f.getString(R.string.ActionSheet_FailedNetworkMessage)
                    ).k0(
                        f.t(),
                        "saved_location_name_error"
                    )
                }
            }
        }
    }
}
