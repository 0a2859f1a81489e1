/*
 * Backs the CydaVex permission overview screen. It reads the Overview route from the
 * SavedStateHandle, builds the list of device settings to show, and hands that list to a v_2
 * instance. Every DeviceSyncCallback call is forwarded to that instance unchanged. A coroutine
 * then mirrors each emission of its l0_3 into a CydaVexOverviewViewState held in mutableUiState,
 * which callers read through uiState.
 */
package app.query

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics2.BeginnersGuide
import app.analytics3.GuideAnalytics
import app.analytics4.PermissionAnalytics
import kotlinx.coroutines.launch
import app.dalnora.actions.DalnoraUpdater as DeviceUpdater
import app.guide.actions.AppHibernation
import app.guide.actions.DeviceSettingType
import app.guide.actions.Notifications
import app.guide.actions.PermissionDeniedType
import app.guide.actions.PermissionMarker
import app.guide.actions.SettingsItem
import app.guide.actions.UnrestrictedBattery
import app.guide.actions.XiaomiAutostart
import app.quirks.UiHelpers
import app.cydavex.route.Overview
import app.flow.EventFlowFactory
import app.flow.RingStateHolder
import app.sync2.DeviceSyncCallback
import com.google.android.gms.internal.measurement.b5_2
import com.google.firebase.messaging.v_2
import net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature
import net.dalnora.domain.dalnora.DalnoraId

class CydaVexOverviewViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val dispatcher: DeviceUpdater,
    private val permissionEventsLogger: PermissionAnalytics,
    private val navigator: GuideAnalytics,
) : AndroidViewModel(application), DeviceSyncCallback {

    private val permissionManager: v_2
    private val dalnoraId: DalnoraId

    private val beginnersGuideState: BeginnersGuide

    /**
     * It starts with every permission field null and skip false, so the screen has a state before
     * the first emission arrives.
     */
    private val mutableUiState = EventFlowFactory.create(
        CydaVexOverviewViewState(
            notificationPermissionViewState = null,
            unrestrictedBatteryPermissionViewState = null,
            appHibernationPermissionViewState = null,
            xiaomiAutostartPermissionViewState = null,
            skip = false,
        ),
    )

    /**
     * uiState is built over the same mutableUiState that the collector below writes into.
     */
    val uiState = RingStateHolder(mutableUiState)

    private var initialized: Boolean = false

    private var pendingPermission: DeviceSettingType? = null

    /**
     * Returns permissionManager's l0_3 cast to RingStateHolder; the cast throws ClassCastException
     * if l0_3 holds any other type.
     */
    override fun getController(): RingStateHolder {
        return permissionManager.l0_3 as RingStateHolder
    }

    /**
     * This and the next three overrides pass their arguments straight to permissionManager without
     * checking or changing them.
     */
    override fun bind(type: SettingsItem?) {
        permissionManager.c(type)
    }

    override fun start(permission: DeviceSettingType) {
        permissionManager.p(permission)
    }

    override fun configure(
        permission: DeviceSettingType?,
        permissionDeniedType: PermissionDeniedType,
    ) {
        permissionManager.r(permission, permissionDeniedType)
    }

    override fun stop(type: DeviceSettingType?) {
        permissionManager.t(type)
    }

    /**
     * permissionManager and dalnoraId must be assigned before the coroutine at the end starts,
     * since the callback overrides read permissionManager.
     */
    init {
        // Notifications, UnrestrictedBattery and AppHibernation are always listed, in that order,
        // and XiaomiAutostart is appended last only when the route does not hide it.
        val settingTypes = UiHelpers.buildReadOnlyList(
            UiHelpers.newListBuilder<DeviceSettingType>().apply {
                add(Notifications.INSTANCE)
                add(UnrestrictedBattery.INSTANCE)
                add(AppHibernation.INSTANCE)
                // The route is decoded from savedStateHandle here and decoded again below to read
                // dalnoraId.
                if (!(b5_2.W(savedStateHandle, Overview::class, Overview.typeMap) as Overview).hideXiaomiAutostartPermission) {
                    add(XiaomiAutostart.INSTANCE)
                }
            },
        )

        permissionManager = v_2(application, savedStateHandle, settingTypes)
        dalnoraId = (b5_2.W(savedStateHandle, Overview::class, Overview.typeMap) as Overview).dalnoraId

        // The guide state is created with false and the CydaVex feature, and because it is a val,
        // nothing in this class replaces it.
        beginnersGuideState = BeginnersGuide(false, BeginnersGuideFeature.CydaVex)

        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        // It copies each emission of the permission markers into the view state.
        viewModelScope.launch {
            permissionManager.l0_3.collect { value ->
                val markers = value as? Map<*, *> ?: pm.s.X
                val current = mutableUiState.value as CydaVexOverviewViewState
                // copy keeps skip as it was, so each emission replaces only the four permission
                // fields.
                mutableUiState.value = current.copy(
                    notificationPermissionViewState = markers[Notifications.INSTANCE] as PermissionMarker?,
                    unrestrictedBatteryPermissionViewState = markers[UnrestrictedBattery.INSTANCE] as PermissionMarker?,
                    appHibernationPermissionViewState = markers[AppHibernation.INSTANCE] as PermissionMarker?,
                    xiaomiAutostartPermissionViewState = markers[XiaomiAutostart.INSTANCE] as PermissionMarker?,
                )
            }
        }
    }
}
