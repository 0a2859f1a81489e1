// The kind of AddOrEditFunctionHandler that no file constructs, moved out unchanged so the rest can build; left out of the build.
// (AddOrEditFunctionHandler is built as kind 0 by AddOrEditSavedLocationActivity, 1 and 2 by SavedLocationViewModel and 3 by
// SavedLocationNameFragment.)
package net.dalnora.app.ui.savedlocations.addedit

import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.focus.InputLockSource
import inputlock.InputLockValue
import net.dalnora.domain.savedlocation.SavedLocationId
import savedlocation.SavedLocation

// Branch of AddOrEditFunctionHandler.invoke's `when (kind)` (the input-lock `else` after `3 -> { ... }`):
            else -> {
                @Suppress("UNCHECKED_CAST")
                val state = o1 as MutableState<Any?>
                val p2 = p0 as InputLockSource
                // Throws ClassCastException if the source is not an InputLockValue.
                state.value = (p2 as InputLockValue).current()
                return unit
            }
