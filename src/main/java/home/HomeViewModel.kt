/*
 * Holds a screen state whose service state follows the platform: Started while platformState is
 * enabled or the platform is starting, otherwise Stopped. The initial value is computed at
 * construction, and each event from dalnoraCallbackAdapter's flow recomputes it with the same
 * rule. Both collections run on viewModelScope, so they stop when the ViewModel is cleared.
 */
package home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dalnora.actions.TrackerRequestFactory as DalnoraRequestFactory
import app.dalnora.ui3.DalnoraCallbackAdapter
import app.hibernation.HibernationCheckScheduler
import app.permission3.PermissionRequestTracker
import app.platform.PlatformStarter
import app.startup.CoroutineScopeHolder
import app.storage.KeyValueStoreHolder
import privacysettings.PrivacySettingsCommandsInteractor
import com.google.android.libraries.places.internal.ge0
import n50.UserCommandsInteractor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.support.TaggedDispatcher as TaskHolder

class HomeViewModel(
    savedStateHandle: TaskHolder,
    placesClient: ge0,
    val dalnoraPlatform: PlatformStarter,
    dalnoraCallbackAdapter: DalnoraCallbackAdapter,
    stateHolder: PrivacySettingsCommandsInteractor,
    featureUsageRepository: KeyValueStoreHolder,
    permissionRepository: PermissionRequestTracker,
    appHibernationChecker: HibernationCheckScheduler,
    pushMessageReceiver: CoroutineScopeHolder,
    requestFactory: DalnoraRequestFactory,
    userCommandsInteractor: UserCommandsInteractor,
) : ViewModel() {

    /**
     * Service state is Started while the platform is connected or still starting, otherwise
     * Stopped. The flag starts false.
     */
    val uiState = MutableStateFlow(
        DeveloperRootViewState(
            if (dalnoraPlatform.platformState.enabled || dalnoraPlatform.isStarting) {
                ServiceState.Started
            } else {
                ServiceState.Stopped
            },
            false,
        ),
    )

    init {
        Channel<Any>().receiveAsFlow()

        // Each emission only triggers a fresh read of the platform; the emitted value itself is
        // not used.
        dalnoraCallbackAdapter.observe().onEach {
            uiState.value = DeveloperRootViewState.copy(
                uiState.value,
                if (dalnoraPlatform.platformState.enabled || dalnoraPlatform.isStarting) {
                    ServiceState.Started
                } else {
                    ServiceState.Stopped
                },
                false, 2,
            )
        }.launchIn(viewModelScope)

        // Sets the flag to false again after init runs, on viewModelScope.
        viewModelScope.launch {
            uiState.value = DeveloperRootViewState.copy(uiState.value, null, false, 1)
        }
    }
}
