/*
 * Holds the foreground location permission screen state in a StateFlow and reports the outcome
 * when the permission flow ends. onPermissionFlowFinished branches on the denied type.
 * SettingsOnly shows the permission alert and logs settings events; any other type logs enable
 * events. In both cases one event is logged per ungranted permission, with false for coarse and
 * true for fine, and requestingPermission is then set to true.
 */
package app.ui.foregroundpermission

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.notification.PermissionAlertHandler
import app.analytics2.PermissionAnalyticsContext
import app.analytics4.LocationPermissionAnalytics
import app.guide.actions.Location2 as LocationPermission
import app.guide.actions.PermissionDeniedType

class ForegroundLocationPermissionViewModel(
    private val eventsLogger: LocationPermissionAnalytics,
    private val permissionSettingsNotificationPresenter: PermissionAlertHandler,
) : ViewModel() {

    var permissionRequested: Boolean = false

    /**
     * Must be assigned before onPermissionFlowFinished if either permission is ungranted,
     * otherwise the lateinit read throws.
     */
    lateinit var permissionAnalyticsContext: PermissionAnalyticsContext

    /**
     * Starts with nothing granted and the Normal denied type. Updates replace the whole value
     * through copy, so collectors of stateFlow see a new state.
     */
    private val viewState = MutableStateFlow(
        ForegroundLocationPermissionViewState(
            permissionDeniedType = PermissionDeniedType.Normal,
            isCoarseLocationPermissionGranted = false,
            isFineLocationPermissionGranted = false,
            requestingPermission = false,
            hasBeenDeniedAfterRequested = false,
        ),
    )

    val stateFlow: StateFlow<ForegroundLocationPermissionViewState> = viewState.asStateFlow()


    /**
     * Called when the permission flow is finished.
     */
    fun onPermissionFlowFinished() {

        val isPermissionDeniedAndDontAskAgainChecked = viewState.value.permissionDeniedType == PermissionDeniedType.SettingsOnly
        if (isPermissionDeniedAndDontAskAgainChecked) {
            permissionSettingsNotificationPresenter.showPermissionAlert(LocationPermission.INSTANCE)

            // Example: if coarse is granted and fine is not, only logSettings(context, true) is
            // called.
            if (!viewState.value.isCoarseLocationPermissionGranted) {
                eventsLogger.logSettings(permissionAnalyticsContext, false)
            }
            if (!viewState.value.isFineLocationPermissionGranted) {
                eventsLogger.logSettings(permissionAnalyticsContext, true)
            }
        } else {
            if (!viewState.value.isCoarseLocationPermissionGranted) {
                eventsLogger.logEnable(permissionAnalyticsContext, false)
            }
            if (!viewState.value.isFineLocationPermissionGranted) {
                eventsLogger.logEnable(permissionAnalyticsContext, true)
            }
        }

        // Set in both branches, after all logging calls.
        viewState.value = viewState.value.copy(
            requestingPermission = true,
        )
    }
}
