/*
 * Each kind casts its target and argument to the types it needs, so a mismatch throws
 * ClassCastException. Kind 0 and kind 3 mirror each other: kind 0 pushes the name fragment over
 * the map with one back stack entry, and kind 3 pops that entry when back is pressed on the name
 * step. Kind 1 turns the repository's location stream into LiveData, and kind 2 merges each loaded
 * location into the state held in the view model's MutableLiveData.
 */
package net.dalnora.app.ui.savedlocations.addedit

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import net.dalnora.app.R
import net.dalnora.domain.savedlocation.SavedLocationId
import savedlocation.SavedLocation

// Handles the activity's location result, the saved location lookup and state updates, the name fragment's
// back press and the input lock value, chosen by kind.
internal class AddOrEditFunctionHandler(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        val unit = Unit
        val o1 = target
        when (kind) {
            0 -> {
                val h = o1 as AddOrEditSavedLocationActivity
                val j = p0 as NavigateToName
                val coordinates = j.coordinates
                val address = j.address
                // The four animations are for enter, exit, pop enter and pop exit, so the pop back
                // to the map animates with its own pair.
                h.supportFragmentManager.commit {
                    setCustomAnimations(
                        R.anim.slide_in_left,
                        R.anim.slide_out_left,
                        R.anim.slide_in_right,
                        R.anim.slide_out_right,
                    )
                    // This entry is the one kind 3 counts and pops to return to the map fragment.
                    addToBackStack(null)
                    val id = h.binding.fragmentContainer.id
                    val fragment = SavedLocationNameFragment()
                    // The coordinates and address reach the name fragment only through these
                    // argument keys.
                    fragment.arguments = bundleOf(
                        "coordinates" to coordinates,
                        "address" to address,
                    )
                    replace(id, fragment, null)
                }
                return unit
            }
            1 -> {
                val viewModel = o1 as SavedLocationViewModel
                // A null id throws NullPointerException on the next line.
                val id = p0 as SavedLocationId?
                val location = viewModel.repository.observeLocation(id!!)
                // The LiveData collects in viewModelScope's context, so collection ends when the
                // view model is cleared.
                val status = location.asLiveData(viewModel.viewModelScope.coroutineContext)
                return status
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val source = o1 as MutableLiveData<AddOrEditEvent?>
                val p02 = p0 as SavedLocation?
                val h = source.value
                // The first load maps the step the screen opens on to MapState (ordinal 0) or NameState (ordinal 1).
                // Any other ordinal throws. Map and name states only get the new location, keeping
                // their other fields. Any other state stays unchanged.
                val obj = if (h is InitialState) {
                    val saveState = h
                    val ordinal = saveState.startOn.ordinal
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
                // The value is written even when the state is unchanged, which still notifies
                // observers. Like any setValue, it must be called on the main thread.
                source.value = obj
                return unit
            }
            3 -> {
                val p02 = o1 as SavedLocationNameFragment
                val p1 = p0 as OnBackPressedCallback
                // One entry means kind 0 pushed the name step over the map. In that case the state
                // returns to MapState with the same location, no geocoding result and no error,
                // and the pop shows the map again. With no entry, as when EDIT_NAME opens the name
                // fragment directly, the callback disables itself and the fragment navigates back.
                if (p02.parentFragmentManager.backStackEntryCount == 1) {
                    val s = p02.viewModel.stateMediator
                    val h = s.value
                    val nameState = if (h is NameState) h else null
                    if (nameState != null) {
                        s.value = MapState(nameState.savedLocation, null, false)
                    }
                    val manager = p02.parentFragmentManager
                    manager.popBackStack()
                } else {
                    p1.isEnabled = false
                    p02.navigateBack()
                }
                return unit
            }
            // The input-lock kind is in AddOrEditFunctionHandlerUnbuiltKinds.kt: no file constructs it.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
