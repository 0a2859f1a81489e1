/*
 * Drives a map screen for the one item whose id comes from the navigation route. On creation it
 * stores the current time under a usage key. It then collects that item's state stream in the view
 * model scope and publishes an Idle state built from each successful place result. The state
 * starts as Loading and stays there until a place succeeds; failed results do not change it.
 */
package app.miroza

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import app.ble.connection.MapConfigRequest
import app.dalnora.ui3.DalnoraCallbackAdapter
import app.support.TaggedDispatcher as DalnoraModel
import app.pairing.state.MiroZa
import app.storage.KeyValueStoreHolder

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MiroZaViewModel @Inject constructor(savedStateHandle: SavedStateHandle, dalnoraModel: DalnoraModel, callbacks: DalnoraCallbackAdapter, featureUsageRepository: KeyValueStoreHolder) : ViewModel() {

    /**
     * Taken from the MiroZa navigation route arguments via its typeMap.
     */
    val dalnoraId = savedStateHandle.toRoute<MiroZa>(MiroZa.typeMap).dalnoraId

    /**
     * Only this class writes the mutable flow; the screen reads it through the read-only view
     * below.
     */
    private val mapState = MutableStateFlow<MapState>(MapState.Loading)
    val mapStateFlow = mapState.asStateFlow()

    init {
        // Runs on every construction, so the key receives a new timestamp each time the view model
        // is created.
        featureUsageRepository.keyValueSource.putDate("feature_used_at_see_on_map", Date())

        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled when the view model is cleared,
            // and each emission is turned into a place result again.
            dalnoraModel.observeDalnora(dalnoraId).collect { dalnoraState ->
                dalnoraState.place()
                    .onErr {

                    }.onOk { (dalnoraDto, address, latLng) ->
                        mapState.update {
                            // Ignores the previous state, so each successful emission replaces
                            // Loading or an earlier Idle with the latest coordinates and address.
                            Idle(
                                dalnoraIcon = dalnoraDto.icon,
                                dalnoraColor = dalnoraDto.dalnoraColor,
                                location = MapConfigRequest(
                                    location = latLng,
                                    address = address
                                )
                            )
                        }
                    }
            }
        }
    }
}
