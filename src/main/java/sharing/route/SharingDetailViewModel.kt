package sharing.route

import api.ApiResultFailure
import app.share2.ShareDeleter
import net.dalnora.domain.share.ShareId
import l50.SessionStoreRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.j1_2
import androidx.lifecycle.J
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.dalnora.actions.TrackerRequestFactory as DalnoraRequestFactory
import app.dalnora.connection.DalnoraStateNotifier
import outofrange.DalnoraIdSource
import app.crashreporting.CrashReportManager
import app.devices.DeviceListStore
import app.devices.FlowDispatcher
import sharing.MergedFlowCollector as UpgradeFlowStep
import app.share2.ShareListPublisher
import app.sync5.SuspendDispatch
import com.google.android.libraries.places.internal.ge0
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import onboarding.SearchCoroutine

internal class SharingDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val dalnoraRepository: DalnoraRequestFactory,
    private val deviceRepository: DeviceListStore,
    private val itemsManager: ge0,
    private val analytics: CrashReportManager,
    internal val sharingClient: DalnoraStateNotifier,
    private val sharingManager: j1_2,
    private val shareCommands: ShareDeleter,
) : ViewModel() {

    private val route: SharingDetailRoute = savedStateHandle.toRoute()

    /**
     * The same numeric id becomes a DalnoraId or a DeviceId depending on isDalnora; the init
     * branches dispatch on that type.
     */
    internal val itemId: Any = when {
        route.isTracker -> net.dalnora.domain.dalnora.DalnoraId(route.id)
        else -> DeviceId(route.id)
    }

    /**
     * Placeholder until the flows below emit: empty name, alerts off, no sharing info.
     */
    @JvmField internal val mutableState = MutableStateFlow(
        SharingDetailViewState(
            state = LocatedDeviceInfo,
            itemName = "",
            isDalnora = itemId is DalnoraId,
            areOutOfRangeAlertsEnabled = false,
            sharingInfo = null,
        )
    )
    val uiState: StateFlow<SharingDetailViewState> = mutableState.asStateFlow()

    /**
     * Two independent collectors in viewModelScope, both cancelled when the ViewModel is cleared:
     * one for the item itself, one for shares.
     */
    init {
        viewModelScope.launch {
            when (itemId) {
                is DalnoraId -> {
                    dalnoraRepository.observeDalnora(itemId)
                        .collect(SuspendDispatch(UiStateUpdater(this@SharingDetailViewModel, 0), 2))
                }

                is DeviceId -> {
                    FlowDispatcher(0, deviceRepository.devicesState, itemId)
                        .collect(SuspendDispatch(UiStateUpdater(this@SharingDetailViewModel, 1), 2))
                }

                else -> {
                    error("itemId: $itemId should not be null.")
                }
            }
        }

        viewModelScope.launch {
            (itemsManager.k0 as ShareListPublisher).sharesFlow
                .collect(
                    UpgradeFlowStep(
                        UiStateUpdater(this@SharingDetailViewModel, 2),
                        itemsManager,
                        itemId,
                        0,
                    )
                )
        }
    }

    /**
     * Only valid for a DalnoraId route; with a DeviceId the cast throws ClassCastException.
     */
    suspend fun syncDalnoraForSharing() {
        sharingManager.J(
            itemId as net.dalnora.domain.dalnora.DalnoraId,
            false,
            DalnoraIdSource.Sharing,
        )
        // Started only after J returns, and not awaited, so the caller resumes without waiting for
        // it.
        viewModelScope.launch(block = SearchCoroutine(this@SharingDetailViewModel, null, 1))
    }

    /**
     * Stops the share [shareId] of this item for the signed-in user (the session store the items manager holds):
     * the share commands delete it, and the list of shares follows. The state is Requesting while the delete runs,
     * NetworkError if it fails (the screen's error dialog, whose Retry asks again), else back to the start.
     */
    fun stopSharing(shareId: ShareId) {
        val userId = (itemsManager.Y as SessionStoreRepository).current()?.userId ?: return
        mutableState.value = mutableState.value.copy(state = Requesting(shareId))
        viewModelScope.launch {
            val failed = shareCommands.deleteShare(userId, shareId) is ApiResultFailure
            mutableState.value = mutableState.value.copy(state = if (failed) NetworkError(shareId) else LocatedDeviceInfo)
        }
    }

    /**
     * Only state is reset; name, alert flag and sharing info are kept.
     */
    fun resetState() {
        mutableState.value = mutableState.value.copy(state = LocatedDeviceInfo)
    }
}
