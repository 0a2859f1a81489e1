package app.config2

import android.util.Log
import androidx.lifecycle.i1_2
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.x0_2
import app.dalnora.actions.TrackerRequestFactory as DalnoraRequestFactory
import app.dalnora.actions.DalnoraUpdater
import app.dalnora.info.DalnoraInfo
import app.dalnora.actions.TrackerUpdater
import y40.DalnoraColorQueryInteractor
import y40.load
import app.model5.DalnoraColorId
import app.coroutines.flow.TrackerLocationSource as DalnoraLocationSource
import app.flow.EventFlowFactory
import app.flow.MutableRingState
import app.flow.RingStateHolder
import app.livedata.ComposeHelpers
import app.logging.Logger2
import app.model5.DalnoraColor
import app.serialization2.SetDalnoraName
import app.api.ApiEvent
import com.google.android.gms.internal.measurement.b5_2
import dagger.hilt.android.lifecycle.HiltViewModel
import o00.DalnoraIcon
import app.api.ApiError as TypeIcon
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import net.dalnora.domain.dalnora.DalnoraId

@HiltViewModel
class DalnoraViewModel @Inject constructor(
    savedStateHandle: x0_2,
    requestFactory: DalnoraRequestFactory,
    locationSource: DalnoraLocationSource,
    dalnoraApi: DalnoraColorQueryInteractor,
    val dalnoraIcon: DalnoraUpdater,
) : i1_2() {
    /**
     * The dalnora id is read once from the saved route arguments when the ViewModel is created.
     */
    val dalnoraId: DalnoraId = (b5_2.W(savedStateHandle, SetDalnoraName::class, SetDalnoraName.typeMap) as SetDalnoraName).dalnoraId

    /**
     * Stays InitialState until the launch below completes. It never leaves InitialState if the
     * dalnora does not exist.
     */
    val mutableState: MutableRingState = EventFlowFactory.create(InitialState)
    val state = RingStateHolder(mutableState)

    init {
        viewModelScope.launch {
            // The request gives the registry's details of the dalnora (DalnoraInfo, with its stored colour).
            val dalnoraDetails = EventFlowFactory.awaitFirst(requestFactory.createRequest(dalnoraId)) as DalnoraInfo?

            if (dalnoraDetails == null) {
                // A missing dalnora is logged at ASSERT level, and the state is left unchanged.
                Logger2.logWithCaller(Log.ASSERT, null, NullPointerException("Dalnora does not exist."))
                return@launch
            }

            val dalnoraColor = dalnoraDetails.color
            // Only the first emission is used, so later location changes do not update this state.
            val dalnoraIcon = EventFlowFactory.awaitFirst(locationSource.observeLocation(dalnoraId) as Flow<*>) as DalnoraIcon

            // A TypeIcon gives a name for its own type. Any other icon falls back to the generic
            // DALNORA name.
            val defaultNameResId = if (dalnoraIcon is TypeIcon) {
                ComposeHelpers.getTagNameResId(dalnoraIcon.type)
            } else {
                ComposeHelpers.getTagNameResId(ApiEvent.DALNORA)
            }

            mutableState.updateState(null, Idle(
                defaultNameResId,
                dalnoraColor,
                dalnoraIcon
            ))
        }
    }

    /**
     * Names the dalnora [name] (stored, told to the lists and sent as a rename is) once its details have loaded; the
     * state then becomes NameSaved.
     */
    fun saveName(name: String) {
        val idle = mutableState.value as? Idle ?: return
        TrackerUpdater(dalnoraIcon.repository).updateName(dalnoraId, name)
        mutableState.updateState(idle, NameSaved(idle.defaultNameResId, idle.dalnoraColor, idle.dalnoraIcon))
    }
}
