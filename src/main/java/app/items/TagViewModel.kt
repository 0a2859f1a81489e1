/*
 * Holds one screen's item state. It starts as TagStateDefaults, and a coroutine started at
 * construction replaces it with what itemRequestFactory.load returns for the device id taken from
 * the saved state. Readers collect the read-only state, while mutableState stays public, so other
 * code can also write it.
 */
package app.items

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dalnora.actions.TrackerRequestFactory as ItemRequestFactory
import app.dalnora.actions.DalnoraUpdater as ItemUpdater
import app.async2.TaggedDelegate
import app.serialization2.ChooseTag
import com.google.android.gms.internal.measurement.b5_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.dalnora.domain.dalnora.DalnoraId

class TagViewModel(
    savedStateHandle: SavedStateHandle,
    itemRequestFactory: ItemRequestFactory,
    taggedDelegate: TaggedDelegate,
    val interactor: ItemUpdater,
) : ViewModel() {

    // Decodes the navigation route arguments held by the saved state handle
    val deviceId: DalnoraId =
        (b5_2.W(savedStateHandle, ChooseTag::class, ChooseTag.typeMap) as ChooseTag).dalnoraId

    /**
     * Collectors of state see this default first, until the load started in init finishes.
     */
    val mutableState = MutableStateFlow<ItemSource>(TagStateDefaults)

    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // Runs once per ViewModel; if the ViewModel is cleared before load returns,
            // viewModelScope cancels the coroutine and the state is never replaced.
            mutableState.value = itemRequestFactory.load(deviceId, taggedDelegate)
        }
    }

}
