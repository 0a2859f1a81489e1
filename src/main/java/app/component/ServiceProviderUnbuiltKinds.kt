// Kinds of ServiceProvider that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/component/ServiceProvider.kt (session 5, W1): the getters createDeviceRepository,
// createBleDeviceService and createRenewalUrlQuery, which no file in the tree reads (ComponentProvider, the only reader of
// ServiceProvider's members, uses savedStateHandle, appComponent, createFirebaseHelper, createTokenProvider,
// createAnalyticsTracker, createMessagingService, createSessionInteractor, createRouteHandler and createPlaceHelper).
// They need DeviceRepository, BleDeviceService, BleNetworkHelper, DeviceManagerWrapper and AppComponent members that
// exist nowhere.
package app.component

import app.holder.ObjectHolder as FirebaseHelper
import com.google.android.libraries.places.internal.ge0
import network.BleNetworkHelper
import repository.DeviceRepository
import service.BleDeviceService
import wrapper.DeviceManagerWrapper

private class ServiceProviderUnbuiltKinds(val appComponent: AppComponent) {
    val createFirebaseHelper: FirebaseHelper
        get() = FirebaseHelper(appComponent.firebaseAnalyticsProvider.get())

    /**
     * Every read builds a new DeviceRepository over appComponent.deviceDao().
     */
    val createDeviceRepository: DeviceRepository
        get() = DeviceRepository(appComponent.deviceDao())

    /**
     * Every read assembles a new BleDeviceService with its own BleNetworkHelper and
     * DeviceManagerWrapper.
     */
    val createBleDeviceService: BleDeviceService
        get() {
            val context = appComponent.contextModule.context
            val eventBus = appComponent.eventBusProvider.get()
            val director = appComponent.directorProvider.get()
            val baseNetworkHelper = appComponent.baseNetworkHelper()
            // The wrapper takes bleDeviceManager from a second directorProvider.get() call, while
            // the helper's last argument comes from the first. They hold the same manager only if
            // the provider returns the same director both times.
            val wrapperDirector = appComponent.directorProvider.get()
            val managerWrapper = DeviceManagerWrapper(wrapperDirector.bleDeviceManager)
            val gattIoCallback = appComponent.gattIoCallback()
            val bondingCallback = appComponent.bondingCallback()
            val bleNetworkHelper = BleNetworkHelper(
                eventBus,
                director,
                baseNetworkHelper,
                managerWrapper,
                gattIoCallback,
                bondingCallback,
                director.bleDeviceManager
            )
            val authenticationHelper = appComponent.authenticationHelper()
            // Reads through the getter, so this service gets its own FirebaseHelper instance.
            val firebaseHelper = createFirebaseHelper
            return BleDeviceService(context, bleNetworkHelper, authenticationHelper, firebaseHelper)
        }

    val createRenewalUrlQuery: ge0
        get() {
            val renewalDataSource = appComponent.renewalDataSource()
            val renewalUrlQueryInteractor = appComponent.renewalUrlQueryInteractorProvider.get()
            // Uses the three-argument FirebaseHelper constructor, not the single-argument one
            // behind createFirebaseHelper.
            return ge0(FirebaseHelper(16, renewalDataSource, renewalUrlQueryInteractor))
        }

}
