package app.flow4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accessibility.NotificationParams
import app.dalnora.actions.TrackerRequestFactory as DalnoraRequestFactory
import app.coroutines.SuspendContinuation
import app.model4.FirmwareUpdateRouteInfo
import com.google.android.gms.internal.measurement.b5_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.dalnora.domain.dalnora.DalnoraId

class FirmwareInfoViewModel(savedStateHandle: SavedStateHandle, val interactor: DalnoraRequestFactory, val dispatcher: NotificationParams) : ViewModel() {

    /**
     * Route arguments are decoded from the saved state once, at construction. The cast assumes
     * this entry was opened with a FirmwareUpdateRouteInfo route.
     */
    val dalnoraId: DalnoraId = (b5_2.W(savedStateHandle, FirmwareUpdateRouteInfo::class, app.model4.FirmwareUpdateRouteUpdate.typeMap) as FirmwareUpdateRouteInfo).dalnoraId

    /**
     * Starts in LoadingState with empty names, no product and no versions, so the screen can draw
     * before any data arrives.
     */
    val uiState = MutableStateFlow(FirmwareInfoViewState(state = LoadingState, dalnoraName = "", productName = "", dalnoraProduct = null, firmwareUpdateVersions = emptyList<Any>()))
    val readOnlyUiState = uiState.asStateFlow()

    init {
        viewModelScope.launch(block = SuspendContinuation(this, null, 0x1A))
    }

    lateinit var firmwareInfoCallbacks: ErrorType

    /** The update button: a shown dalnora asks to confirm the update first. */
    fun onUpdateClick() {
        if (uiState.value.state == ContentState) uiState.value = uiState.value.copy(state = ConfirmUpdateState)
    }

    /** The update is confirmed: the screen hands the dalnora on to the update (OnUpdate). */
    fun onConfirmClick() {
        uiState.value = uiState.value.copy(state = OnUpdateState(dalnoraId))
    }

    /** The confirmation is cancelled: the information is shown again. */
    fun onConfirmationCancelClick() {
        uiState.value = uiState.value.copy(state = ContentState)
    }

    /** The error dialog is dismissed: the screen closes. */
    fun onErrorDialogDismissClick() {
        uiState.value = uiState.value.copy(state = ClosedState)
    }
}
