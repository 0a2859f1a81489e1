/*
 * Holds the state of the out-of-range alerts screen. It decodes its route arguments from the saved
 * state, builds a permission manager over a fixed list of setting types, and exposes one view
 * state flow that starts at Loading. Init launches two coroutines in viewModelScope: one copies
 * the manager's marker flow into the view state through observeState, and the other runs
 * syncDalnoraIfMaxLoad with this view model as callback. The callback overrides forward straight
 * to the manager. logPermissionExplanation logs analytics before it starts a request and records
 * that request.
 */
package app.ui.dialogs

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.j1_2
import androidx.lifecycle.viewModelScope
import app.analytics2.BeginnersGuide
import app.analytics3.GuideAnalytics
import app.analytics4.LocationPermissionAnalytics
import app.analytics4.PermissionAnalytics
import app.async2.TaggedDelegate
import app.dalnora.actions.TrackerRequestFactory as DalnoraRequestFactory
import app.guide.actions.AppHibernation
import app.guide.actions.BackgroundLocation
import app.guide.actions.DeviceSettingType
import app.guide.actions.Location2
import app.guide.actions.Notifications
import app.guide.actions.PermissionDeniedType
import app.guide.actions.SettingsItem as PermissionEvent
import app.guide.actions.PhysicalActivity
import app.guide.actions.UnrestrictedBattery
import app.guide.actions.XiaomiAutostart
import app.storage.KeyValueStoreHolder
import app.sync2.DeviceSyncCallback
import app.ui.dalnora.syncDalnoraIfMaxLoad
import app.ui.navigation.OutOfRangeRoute
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.b5_2
import com.google.firebase.messaging.v_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature
import net.dalnora.domain.dalnora.DalnoraId
import java.util.Date

class OutOfRangeViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    dalnoraRequestFactory: DalnoraRequestFactory,
    taggedDelegate: TaggedDelegate,
    featureUsageRepository: KeyValueStoreHolder,
    internal val beginnersGuideRepository: j1_2,
    private val locationServices: GuideAnalytics,
    private val permissionEventsLogger: PermissionAnalytics,
    private val foregroundLocationPermissionEventsLogger: LocationPermissionAnalytics,
) : AndroidViewModel(application), DeviceSyncCallback {
    /**
     * Assigned once in init, after the permission list is built and before the coroutines launch.
     * observeState and every callback override read it, so it must exist before either coroutine
     * runs.
     */
    val permissionManager: v_2

    internal val dalnoraId: DalnoraId =
        (b5_2.W(savedStateHandle, OutOfRangeRoute::class, OutOfRangeRoute.typeMap) as OutOfRangeRoute).dalnoraId
    private val analyticsContext = BeginnersGuide(false, BeginnersGuideFeature.OutOfRange)
    /**
     * observeState replaces this with copies, so fields it does not set, such as dalnoraData and
     * the three flags, keep their previous values.
     */
    internal val mutableViewState = MutableStateFlow(
        OutOfRangeViewState(
            dalnoraData = Loading,
        ),
    )
    val viewState = mutableViewState.asStateFlow()
    var wasLocationServicesRequested = false
    var wasBackgroundLocationRequested = false
    /**
     * Set after each start in logPermissionExplanation, so it holds the most recently started
     * type, or null before the first one.
     */
    var lastPermission: DeviceSettingType? = null

    init {
        // Six types are always added. XiaomiAutostart is added seventh only when the decoded
        // route's isForSetupOfTwoChipolos flag is false, so the manager tracks six or seven types.
        val permissions = buildList<DeviceSettingType> {
            add(PhysicalActivity.INSTANCE)
            add(Location2.INSTANCE)
            add(BackgroundLocation.INSTANCE)
            add(Notifications.INSTANCE)
            add(UnrestrictedBattery.INSTANCE)
            add(AppHibernation.INSTANCE)

            // The route is decoded from savedStateHandle again, as for dalnoraId.
            val isForSetupOfTwoChipolos: Boolean =
                (b5_2.W(savedStateHandle, OutOfRangeRoute::class, OutOfRangeRoute.typeMap) as OutOfRangeRoute)
                    .isForSetupOfTwoChipolos
            if (!isForSetupOfTwoChipolos) {
                add(XiaomiAutostart.INSTANCE)
            }
        }

        permissionManager = v_2(
            application, savedStateHandle, permissions,
        )

        // Stamped with the current time each time this view model is constructed.
        featureUsageRepository.keyValueSource.putDate("feature_used_at_out_of_range_alerts", Date())

        // observeState collects without end, so it needs its own launch; in the same coroutine the
        // sync below would never start.
        viewModelScope.launch {
            observeState()
        }

        viewModelScope.launch {
            syncDalnoraIfMaxLoad(dalnoraRequestFactory, this@OutOfRangeViewModel, taggedDelegate)
        }
    }

    override fun bind(event: PermissionEvent) {
        permissionManager.c(event)
    }

    /**
     * Returns the same flow that observeState collects.
     */
    override fun getController() = permissionManager.l0_3

    override fun start(permission: DeviceSettingType) {
        permissionManager.p(permission)
    }

    override fun configure(item: DeviceSettingType, permissionDeniedType: PermissionDeniedType) {
        permissionManager.r(item, permissionDeniedType)
    }

    override fun stop(permission: DeviceSettingType) {
        permissionManager.t(permission)
    }

    fun logPermissionExplanation(permission: DeviceSettingType) {
        // For Location2, zero, one or two events are logged, depending on d_2.v and d_2.w for the
        // application context. For example, if both return false, logExplanation runs first with
        // false and then with true.
        if (permission is Location2) {
            val c = getApplication<Application>()

            if (!d_2.v(c)) {
                foregroundLocationPermissionEventsLogger.logExplanation(
                        analyticsContext,
                        false,
                )
            }
            if (!d_2.w(c)) {
                foregroundLocationPermissionEventsLogger.logExplanation(
                        analyticsContext,
                        true,
                )
            }
        } else {
            permissionEventsLogger.logExplanation(
                    analyticsContext,
                    permission,
            )
        }
        // The request starts only after the logging, and lastPermission is updated last.
        start(permission)
        lastPermission = permission
    }
}
