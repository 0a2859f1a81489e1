/*
 * Routes clicks on the saved-location add and edit screens by the index given at construction: 0
 * copies a suggestion button's text into the name field, 1 submits the name, and any other index
 * confirms the point chosen on the map. The map branch acts only when the selected coordinates are
 * valid, an address is set and the shared state currently holds a MapState. In edit mode it posts
 * DalnoraModel and then updates the existing saved location in the view model's scope. Otherwise
 * it posts a NameState carrying the map state's saved location and requests navigation to the name
 * step.
 */
package net.dalnora.app.ui.savedlocations.addedit

import android.view.View
import android.widget.TextView
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.lifecycle.viewModelScope
import app.devicedetail.HiltFragmentBase
import kotlinx.coroutines.launch
import common.isValid

class SavedLocationClickListener(
    private val f: HiltFragmentBase, val i: Int,
) :
    View.OnClickListener {
    override fun onClick(it: View) {
        when (i) {
            0 -> {
                // The cast throws ClassCastException if index 0 or 1 is paired with any other
                // fragment type.
                with(f as SavedLocationNameFragment) {
                    (it as TextView).text.toString()
                        .let { savedLocationNameTextFieldState.setTextAndPlaceCursorAtEnd(it) }
                    updateSubmitEnabled()
                }
            }

            1 -> {
                f as SavedLocationNameFragment
                f.submitLocation()
            }

            else -> {
                f as SavedLocationOnMapFragment
                // Fails fast when the fragment is no longer attached.
                f.requireActivity()
                if (f.selectedCoordinates.isValid() && f.address != null) {
                    if (f.savedLocationViewModel.isEdit) {
                        val viewModel = f.savedLocationViewModel
                        val locationCoordinates = f.selectedCoordinates
                        val address = f.address!!
                        val state = viewModel.stateMediator
                        val mapState = state.value as? MapState
                        if (mapState != null) {
                            val savedLocation = mapState.savedLocation
                            if (savedLocation != null) {
                                // The loading state is posted before the update coroutine starts,
                                // so observers switch to the loader before any result can arrive.
                                state.postValue(DalnoraModel)
                                viewModel.viewModelScope.launch {
                                    viewModel.updateSavedLocation(savedLocation, locationCoordinates, address)
                                }
                            }
                        }
                    } else {
                        val viewModel = f.savedLocationViewModel
                        val locationCoordinates = f.selectedCoordinates
                        val address = f.address!!
                        val state = viewModel.stateMediator
                        val mapState = state.value as? MapState
                        if (mapState != null) {
                            // The error flag is false, so the name step opens without the network
                            // error dialog.
                            state.postValue(NameState(mapState.savedLocation, false))
                            viewModel.navigateToName.j(NavigateToName(address, locationCoordinates))
                        }
                    }
                }
            }
        }
    }
}
