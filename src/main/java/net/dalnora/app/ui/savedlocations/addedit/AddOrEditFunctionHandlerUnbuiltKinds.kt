// Kinds of AddOrEditFunctionHandler that no file constructs, moved out unchanged so the rest can build; left out of the build.
// (AddOrEditFunctionHandler is built only as kind 0 by AddOrEditSavedLocationActivity and kind 3 by SavedLocationNameFragment.)
package net.dalnora.app.ui.savedlocations.addedit

import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.focus.InputLockSource
import inputlock.InputLockValue
import net.dalnora.domain.savedlocation.SavedLocationId
import savedlocation.SavedLocation

// Branches of AddOrEditFunctionHandler.invoke's `when (kind)` (kinds 1 and 2 stood after `0 -> { ... }`, the
// input-lock `else` after `3 -> { ... }`):
            1 -> {
                val viewModel = o1 as SavedLocationViewModel
                val id = p0 as SavedLocationId?
                val location = viewModel.repository.observeLocation(id!!)
                // Collection runs in the view model scope's context while the LiveData is
                // observed.
                val status = location.asLiveData(viewModel.viewModelScope.coroutineContext)
                return status
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val source = o1 as MutableLiveData<ReverseGeocodingState?>
                val p02 = p0 as SavedLocation?
                val h = source.value
                // A finished save maps its kind to MapState (ordinal 0) or NameState (ordinal 1).
                // Any other ordinal throws. Map and name states only get the new location, keeping
                // their other fields. Any other state stays unchanged.
                val obj = if (h is SaveState) {
                    val saveState = h
                    val ordinal = saveState.kind.ordinal
                    if (ordinal == 0) {
                        MapState(p02)
                    } else {
                        if (ordinal != 1) {
                            throw NoWhenBranchMatchedException()
                        }
                        NameState(savedLocation = p02, error = false)
                    }
                } else if (h is MapState) {
                    val kVar = h.copy(savedLocation = p02)
                    kVar
                } else if (h is NameState) {
                    val error = h.error
                    NameState(p02, error)
                } else {
                    h
                }
                source.value = obj
                return unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val state = o1 as MutableState<Any?>
                val p2 = p0 as InputLockSource
                // Throws ClassCastException if the source is not an InputLockValue.
                state.value = (p2 as InputLockValue).current()
                return unit
            }
