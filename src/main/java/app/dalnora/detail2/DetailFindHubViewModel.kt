/*
 * Backs the Find Hub detail screen for one Dalnora. Construction decodes the DetailFindHub route
 * from saved state and reacts once to how the screen was opened, either logging an out-of-range
 * tap or cancelling the unusable-state notification. It then keeps observing the Dalnora and
 * caching its latest info and firmware. The exposed state starts as Loading with no error or
 * submenu, and loadReferralLink fills openSubmenu with a referral submenu. When the view model is
 * cleared, it records that a firmware update was shown if the state is Idle and reports one.
 */
package app.dalnora.detail2

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.serialization2.DalnoraIdNavType
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf
import app.accessibility.NotificationParams
import app.analytics3.AppEventLogger
import app.analytics3.OutOfRangeAnalytics
import app.dalnora.info.DalnoraInfo
import app.firmware.FirmwareInfo
import app.holder.ObjectHolder
import app.holder2.TaggedHolder
import app.logging.AppLog as AppLogger
import app.notification.BatteryMessageNotifier
import app.referral.buildReferralUrl
import app.storage.KeyValueStoreHolder
import app.support.TaggedDispatcher
import app.ui.util.logEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom
import net.dalnora.domain.dalnora.DalnoraId
import java.io.UnsupportedEncodingException

class DetailFindHubViewModel(
    savedStateHandle: SavedStateHandle,
    outOfRangeNotificationLogger: OutOfRangeAnalytics,
    perDalnoraNotificationPresenter: BatteryMessageNotifier,
    private val findHubLocator: TaggedDispatcher,
    private val dalnoraLookup: TaggedHolder,
    internal val analytics: ObjectHolder,
    internal val featureUsageRepository: KeyValueStoreHolder,
    private val dalnoraDetailFindHubRepository: KeyValueRepository,
    private val settings: NotificationParams,
    internal val navigator: AppEventLogger,
) : ViewModel() {

    /**
     * Decoded from the saved state on first read. dalnoraId reads through it, so both resolve
     * during init.
     */
    private val route by lazy {
        // The map registers DalnoraIdNavType for DalnoraId, which toRoute needs to decode that
        // argument type.
        savedStateHandle.toRoute<DetailFindHub>(mapOf(typeOf<DalnoraId>() to DalnoraIdNavType(Json, 0)))
    }
    /**
     * Renames the JVM getter so it does not clash with the explicit getDalnoraId() declared below.
     */
    @get:JvmName("dalnoraIdValue")
    private val dalnoraId by lazy { route.dalnoraId }
    /**
     * Internal and mutable, while the UI reads only state; writes go through copy so untouched
     * fields survive.
     */
    internal val mutableState: MutableStateFlow<DalnoraDetailFindHubViewState> = MutableStateFlow(
        DalnoraDetailFindHubViewState(
            dalnoraData = Loading,
            errorState = null,
            openDalnoraInFindHubApp = false,
            openSubmenu = null,
        )
    )
    val state: StateFlow<DalnoraDetailFindHubViewState> = mutableState.asStateFlow()

    /**
     * Null until findHubLocator's first emission for this Dalnora, then replaced on each one.
     */
    var dalnoraInfo: DalnoraInfo? = null

    /**
     * Null until the first emission; onCleared writes nothing while it is null.
     */
    private var firmwareInfo: FirmwareInfo? = null

    private var outOfRangeTapped: Boolean = false

    private var unusableNotificationShown: Boolean = false

    init {
        // First read of route, which triggers its lazy decode from saved state.
        if (route.startedFrom == StartedFrom.OUT_OF_RANGE_NOTIFICATION && !outOfRangeTapped) {
            outOfRangeNotificationLogger.firebaseAnalytics.logEvent("out_of_range_notification_tapped")
            outOfRangeTapped = true
        } else if (route.startedFrom == StartedFrom.UNUSABLE_STATE_NOTIFICATION) {
            // Dismiss the notification of this Dalnora that opened the screen
            perDalnoraNotificationPresenter.J().cancel(1190, route.dalnoraId.longId.toString())
            unusableNotificationShown = true
        }
        // Collects for the lifetime of viewModelScope and hands every emission for this Dalnora to
        // handleStateUpdated.
        viewModelScope.launch {
            // getDalnoraId() forces the lazy dalnoraId here, reusing the route decoded above.
            findHubLocator.observeDalnora(getDalnoraId()).collect(::handleStateUpdated)
        }
    }

    internal fun getDalnoraId(): DalnoraId = dalnoraId

    /** Keeps the latest details of this Dalnora and the firmware they report. */
    private fun handleStateUpdated(info: DalnoraInfo) {
        dalnoraInfo = info
        firmwareInfo = FirmwareInfo(info.firmwareVersion)
    }

    override fun onCleared() {
        // Writes a flag only when firmware info has arrived, dalnoraData is Idle and that state
        // reports an update. For example, longId 42 with firmware version 1.2.3 stores
        // has_firmware_update_been_shown_42_fw_1.2.3 as true.
        firmwareInfo?.let { firmwareInfo ->
            (mutableState.value.dalnoraData as? Idle)?.let { state ->
                if (state.isFirmwareUpdateAvailable) {
                    val dalnoraId = getDalnoraId()
                    dalnoraDetailFindHubRepository.keyValueSource.putBoolean(
                        "has_firmware_update_been_shown_" + dalnoraId.longId + "_fw_" + firmwareInfo.firmwareVersion,
                        true,
                    )
                }
            }
        }
    }

    fun loadReferralLink() {
        viewModelScope.launch {
            // Does nothing when no bonded Dalnora is found. The submenu carries this screen's
            // dalnoraId, not the bonded Dalnora's.
            dalnoraLookup.searchBondedDalnora()?.let { dalnora ->
                val url = try {
                    // May throw UnsupportedEncodingException. That case is logged at ERROR level
                    // when loggable and yields null, so the state stays unchanged.
                    dalnora.buildReferralUrl()
                } catch (e: UnsupportedEncodingException) {
                    if (AppLogger.isLoggable(Log.ERROR)) {
                        AppLogger.log(Log.ERROR, "Failed to add construct url", null)
                    }
                    null
                }
                url?.let {
                    // copy replaces only openSubmenu and keeps dalnoraData, errorState and
                    // openDalnoraInFindHubApp.
                    mutableState.value = mutableState.value.copy(
                        openSubmenu = GetAFreeDalnora(
                            dalnoraId = getDalnoraId(),
                            referralLink = it,
                        )
                    )
                }
            }
        }
    }
}
