/*
 * Serves as the view-model-scoped dependency container that Hilt's view-model factory reads. It
 * holds one ComponentProvider per numeric index, each given the app component and this object so
 * it can build its dependency when asked; indices 74 and 75 are memoized through DoubleCheck.
 * Property getters and factory methods build fresh helpers from the app component's providers on
 * each access, except the session holder, which is one instance shared by every caller of the same
 * ServiceProvider. getHiltViewModelMap turns each class-to-index entry of the top-level
 * HILT_VIEW_MODELS table into a provider that casts its result to ViewModel, and no assisted
 * factories are registered.
 */
package app.component

import androidx.lifecycle.x0_2
import app.analytics3.FirmwareUpdateAnalytics
import com.google.android.gms.common.f_2
import com.google.android.libraries.places.internal.ge0
import injection.ViewModelEntryPoint
import callbacks.GeneratedComponent
import app.holder.ObjectHolder as FirebaseHelper
import component.ActivityRetainedComponentImpl
import dagger.internal.DoubleCheck
import javax.inject.Provider
import androidx.lifecycle.ViewModel
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import app.screen.OwnershipControllerImpl
import app.stateholder.ActiveStateHolder

/**
 * Each ComponentProvider receives this instance and its own index; indices 0 through 77 are each
 * used exactly once across the fields below.
 */
class ServiceProvider(
    val appComponent: AppComponent,
    retainedComponent: ActivityRetainedComponentImpl,
    val savedStateHandle: x0_2,
) : ViewModelEntryPoint, GeneratedComponent, ViewModelComponent, dagger.hilt.internal.GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * Property initializers run top to bottom, so every ComponentProvider here receives this
     * object before cachedProviderC, cachedProviderD and sessionHolder are assigned; a
     * ComponentProvider constructor that read those fields would find them null, so they may only
     * be read once construction has finished. Each field stores the provider itself, not a built
     * value.
     */
    val provider0: ComponentProvider = ComponentProvider(appComponent, this, 0)
    val provider1: ComponentProvider = ComponentProvider(appComponent, this, 1)
    val provider2: ComponentProvider = ComponentProvider(appComponent, this, 2)
    val provider3: ComponentProvider = ComponentProvider(appComponent, this, 3)
    val provider4: ComponentProvider = ComponentProvider(appComponent, this, 4)
    val provider5: ComponentProvider = ComponentProvider(appComponent, this, 5)
    val provider6: ComponentProvider = ComponentProvider(appComponent, this, 6)
    val provider7: ComponentProvider = ComponentProvider(appComponent, this, 7)
    val provider8: ComponentProvider = ComponentProvider(appComponent, this, 8)
    val provider9: ComponentProvider = ComponentProvider(appComponent, this, 9)
    val provider10: ComponentProvider = ComponentProvider(appComponent, this, 10)
    val provider11: ComponentProvider = ComponentProvider(appComponent, this, 11)
    val provider12: ComponentProvider = ComponentProvider(appComponent, this, 12)
    val provider13: ComponentProvider = ComponentProvider(appComponent, this, 13)
    val provider14: ComponentProvider = ComponentProvider(appComponent, this, 14)
    val provider15: ComponentProvider = ComponentProvider(appComponent, this, 15)
    val provider16: ComponentProvider = ComponentProvider(appComponent, this, 16)
    val provider17: ComponentProvider = ComponentProvider(appComponent, this, 17)
    val provider18: ComponentProvider = ComponentProvider(appComponent, this, 18)
    val provider19: ComponentProvider = ComponentProvider(appComponent, this, 19)
    val provider20: ComponentProvider = ComponentProvider(appComponent, this, 20)
    val provider21: ComponentProvider = ComponentProvider(appComponent, this, 21)
    val provider22: ComponentProvider = ComponentProvider(appComponent, this, 22)
    val provider23: ComponentProvider = ComponentProvider(appComponent, this, 23)
    val provider24: ComponentProvider = ComponentProvider(appComponent, this, 24)
    val provider25: ComponentProvider = ComponentProvider(appComponent, this, 25)
    val provider26: ComponentProvider = ComponentProvider(appComponent, this, 26)
    val provider27: ComponentProvider = ComponentProvider(appComponent, this, 27)
    val provider28: ComponentProvider = ComponentProvider(appComponent, this, 28)
    val provider29: ComponentProvider = ComponentProvider(appComponent, this, 29)
    val provider30: ComponentProvider = ComponentProvider(appComponent, this, 30)
    val provider31: ComponentProvider = ComponentProvider(appComponent, this, 31)
    val provider32: ComponentProvider = ComponentProvider(appComponent, this, 32)
    val provider33: ComponentProvider = ComponentProvider(appComponent, this, 33)
    val provider34: ComponentProvider = ComponentProvider(appComponent, this, 34)
    val provider35: ComponentProvider = ComponentProvider(appComponent, this, 35)
    val provider36: ComponentProvider = ComponentProvider(appComponent, this, 36)
    val provider37: ComponentProvider = ComponentProvider(appComponent, this, 37)
    val provider38: ComponentProvider = ComponentProvider(appComponent, this, 38)
    val provider39: ComponentProvider = ComponentProvider(appComponent, this, 39)
    val provider40: ComponentProvider = ComponentProvider(appComponent, this, 40)
    val provider41: ComponentProvider = ComponentProvider(appComponent, this, 41)
    val provider42: ComponentProvider = ComponentProvider(appComponent, this, 42)
    val provider43: ComponentProvider = ComponentProvider(appComponent, this, 43)
    val provider44: ComponentProvider = ComponentProvider(appComponent, this, 44)
    val provider45: ComponentProvider = ComponentProvider(appComponent, this, 45)
    val provider46: ComponentProvider = ComponentProvider(appComponent, this, 46)
    val provider47: ComponentProvider = ComponentProvider(appComponent, this, 47)
    val provider48: ComponentProvider = ComponentProvider(appComponent, this, 48)
    val provider49: ComponentProvider = ComponentProvider(appComponent, this, 49)
    val provider50: ComponentProvider = ComponentProvider(appComponent, this, 50)
    val provider51: ComponentProvider = ComponentProvider(appComponent, this, 51)
    val provider52: ComponentProvider = ComponentProvider(appComponent, this, 52)
    val provider53: ComponentProvider = ComponentProvider(appComponent, this, 53)
    val provider54: ComponentProvider = ComponentProvider(appComponent, this, 54)
    val provider55: ComponentProvider = ComponentProvider(appComponent, this, 55)
    val provider56: ComponentProvider = ComponentProvider(appComponent, this, 56)
    val provider57: ComponentProvider = ComponentProvider(appComponent, this, 57)
    val provider58: ComponentProvider = ComponentProvider(appComponent, this, 58)
    val provider59: ComponentProvider = ComponentProvider(appComponent, this, 59)
    val provider60: ComponentProvider = ComponentProvider(appComponent, this, 60)
    val provider61: ComponentProvider = ComponentProvider(appComponent, this, 61)
    val provider62: ComponentProvider = ComponentProvider(appComponent, this, 62)
    val provider63: ComponentProvider = ComponentProvider(appComponent, this, 63)
    val provider64: ComponentProvider = ComponentProvider(appComponent, this, 64)
    val provider65: ComponentProvider = ComponentProvider(appComponent, this, 65)
    val provider66: ComponentProvider = ComponentProvider(appComponent, this, 66)
    val provider67: ComponentProvider = ComponentProvider(appComponent, this, 67)
    val provider68: ComponentProvider = ComponentProvider(appComponent, this, 68)
    val provider69: ComponentProvider = ComponentProvider(appComponent, this, 69)
    val provider70: ComponentProvider = ComponentProvider(appComponent, this, 70)
    val provider71: ComponentProvider = ComponentProvider(appComponent, this, 71)
    val provider72: ComponentProvider = ComponentProvider(appComponent, this, 72)
    /**
     * There are no fields named provider74 or provider75; those two indices are reachable only
     * through cachedProviderC and cachedProviderD below.
     */
    val provider73: ComponentProvider = ComponentProvider(appComponent, this, 73)
    /** The device detail screen's view models (DeviceDetailViewModel, map.MapViewModel). */
    val provider76: ComponentProvider = ComponentProvider(appComponent, this, 76)
    /**
     * Index 77 is the one HILT_VIEW_MODELS pairs with map.MapViewModel.
     */
    val provider77: ComponentProvider = ComponentProvider(appComponent, this, 77)

    /**
     * Only indices 74 and 75 pass through DoubleCheck.provider; indices 0 to 73 are stored
     * unwrapped.
     */
    val cachedProviderC: Provider<Any> = DoubleCheck.provider(ComponentProvider(appComponent, this, 74))
    /**
     * DoubleCheck.provider makes the first get() build the value through the wrapped
     * ComponentProvider (index 75 here, 74 for cachedProviderC), and every later get() returns
     * that same instance, with the first build guarded against concurrent callers. Each value
     * therefore lives as long as this ServiceProvider.
     */
    val cachedProviderD: Provider<Any> = DoubleCheck.provider(ComponentProvider(appComponent, this, 75))

    /**
     * This is a getter, not a stored value. Each read builds a new FirmwareUpdateAnalytics and
     * calls get() on the app component's analytics provider again, passing the 0 through
     * unchanged.
     */
    val createAnalyticsTracker: FirmwareUpdateAnalytics
        get() = FirmwareUpdateAnalytics(appComponent.firebaseAnalyticsProvider.get(), 0)

    /**
     * This is also recomputed on every read. createRouteHandler reads it once per call, so each
     * OwnershipControllerImpl gets its own helper instance.
     */
    val createFirebaseHelper: FirebaseHelper
        get() = FirebaseHelper(appComponent.firebaseAnalyticsProvider.get())

    /**
     * Each read wraps the current tokenStoreProvider.get() result in a new ge0. createPlaceHelper
     * builds its ge0 from the Places client instead, so the two do not share an instance.
     */
    val createTokenProvider: ge0
        get() = ge0(appComponent.tokenStoreProvider.get())

    /**
     * The Dalnora removal flow of the detail and removed-Dalnora screens, new on each call: over the
     * Dalnora commands, a connection host and the analytics helper.
     */
    fun createRouteHandler(): OwnershipControllerImpl =
        OwnershipControllerImpl(
            appComponent.holder.context,
            appComponent.createDalnoraCommandsInteractor(),
            appComponent.createRemoteRingConfigInteractor(),
            createFirebaseHelper,
        )

    /**
     * The holder of the active flow of this view-model component's session, shared by the view
     * models built from it (the one registered last is the owner).
     */
    val sessionHolder: ActiveStateHolder = ActiveStateHolder()

    /**
     * This returns the stored sessionHolder rather than creating one, so every caller within this
     * ServiceProvider shares one ActiveStateHolder. A new ServiceProvider starts with its own new
     * holder.
     */
    fun createSessionInteractor(): ActiveStateHolder = sessionHolder

    /** The Places client (id 156) in a new holder on each call. */
    /** The view model's renewal delegate: k0 holds its renewal progress (the screens' LocationSource.currentState), idle at first. */
    fun createPlaceHelper(): ge0 = ge0(appComponent.createPlacesClient()).apply {
        // The k0 assignment runs inside apply before the ge0 is returned, so no caller sees it
        // without a state. Each call creates its own RingStateHolder starting at
        // RenewalProgress.IDLE, so progress is never shared between two calls.
        k0 = app.flow.RingStateHolder(app.flow.MutableRingState(net.dalnora.app.ui.renewal.RenewalHelper.RenewalProgress.IDLE))
    }

    val createMessagingService: MessagingService
        get() {
            // The token store and lookup service are fetched again on every read, and a new
            // MessagingService is returned each time.
            val tokenStore = appComponent.tokenStoreProvider.get()
            val modeValue = 9
            val lookupService = appComponent.createPlayServicesQuery()
            // The lookup service reaches MessagingService only wrapped in f_2. The arguments go in
            // the order token store, modeValue, wrapper.
            return MessagingService(tokenStore, modeValue, f_2(lookupService))
        }

    /** Hilt's view-model map: each view model class of [HILT_VIEW_MODELS] with a provider of its index. */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        HILT_VIEW_MODELS.mapValues { (_, index) ->
            val provider = ComponentProvider(appComponent, this, index)
            // Every call builds a new map with a new ComponentProvider per entry, separate from
            // the providerN fields, so nothing is cached here. The cast to ViewModel happens on
            // each get(), so a result that is not a ViewModel throws ClassCastException at that
            // point, not when the map is built. For example, auth.AuthStateViewModel maps to 2, so
            // its provider returns ComponentProvider(appComponent, this, 2).get(). mapValues keeps
            // the keys and iteration order of HILT_VIEW_MODELS.
            Provider<ViewModel> { provider.get() as ViewModel }
        }

    /** No view model here is built through an assisted factory. */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
}

/** The view models the component builds (Hilt's view-model key set), each with its ComponentProvider index. */
@JvmField
val HILT_VIEW_MODELS: Map<Class<*>, Int> = mapOf(
    accountsettings.AccountSettingsViewModel::class.java to 0,
    net.dalnora.app.ui.savedlocations.addedit.SavedLocationViewModel::class.java to 1,
    auth.AuthStateViewModel::class.java to 2,
    app.ui.privacy.ScreenStateViewModel::class.java to 3,
    appearance2.AppearanceSettingsViewModel::class.java to 4,
    net.dalnora.app.ui.assistant.AssistantAccessViewModel::class.java to 5,
    sociallogin.PlacesViewModel::class.java to 6,
    app.battery.SettingsViewModel::class.java to 7,
    app.pairing.state.BeginnersGuideViewModel::class.java to 8,
    account.ui.PasswordViewModel::class.java to 10,
    app.widget.chooser.ChooserViewModel::class.java to 11,
    app.dalnora.detail2.DetailFindHubViewModel::class.java to 12,
    app.dalnora.detail.DalnoraDetailViewModel::class.java to 13,
    app.items.TagViewModel::class.java to 14,
    app.viewmodel.dalnora.ItemSettingsViewModel::class.java to 15,
    app.validation.ValidationViewModel::class.java to 16,
    app.ble.task.CustomizeDalnoraViewModel::class.java to 17,
    app.devicesettings.DeviceSettingsViewModel::class.java to 18,
    app.ui.viewmodel2.ScreenViewModel::class.java to 19,
    app.filter.FilterItemListViewModel::class.java to 21,
    app.developer.DeveloperSettingsViewModel::class.java to 22,
    home.HomeViewModel::class.java to 23,
    app.devicedetail.PairingViewModel::class.java to 24,
    ringing2.RingingViewModel::class.java to 25,
    app.obvoria.ObvoRiaViewModel::class.java to 26,
    app.flow4.FirmwareInfoViewModel::class.java to 28,
    firmwareupdate.FirmwareUpdateViewModel::class.java to 30,
    app.ui.foregroundpermission.ForegroundLocationPermissionViewModel::class.java to 31,
    app.itemlist.ListViewModel::class.java to 32,
    app.viewmodel3.PairViewModel::class.java to 33,
    app.ui.consent.DeviceStateViewModel::class.java to 34,
    app.screens.auth.LoginViewModel::class.java to 35,
    app.mainscreen.MainScreenViewModel::class.java to 36,
    app.events2.MainSettingsViewModel::class.java to 37,
    appearance.AppearanceViewModel::class.java to 38,
    app.messagecenter.MessageCenterViewModel::class.java to 39,
    app.login.LoginViewModel::class.java to 40,
    app.outofrange.OutOfRangeViewModel::class.java to 41,
    app.ui.dialogs.OutOfRangeViewModel::class.java to 42,
    app.products.ui.PartnerProductPickerViewModel::class.java to 43,
    app.privacy.PrivacySettingsViewModel::class.java to 44,
    onboarding.nav.ReadingViewModel::class.java to 45,
    privacy.onboarding.ComposeViewModel::class.java to 46,
    app.dalnora.setup.DalnoraSetupViewModel::class.java to 47,
    app.sharecode.ReceivedShareCodeViewModel::class.java to 48,
    app.viewmodel5.EmptyViewModel::class.java to 49,
    app.screens.SettingsViewModel::class.java to 50,
    app.compose2.RingDalnoraViewModel::class.java to 51,
    app.viewmodel4.ScreenViewModel::class.java to 52,
    app.suspend2.RingViewModel::class.java to 53,
    app.query.CydaVexOverviewViewModel::class.java to 54,
    app.ui.cydavex.EvroTraViewModel::class.java to 55,
    app.jobs.RingtoneViewModel::class.java to 56,
    app.jobs.RingtoneListViewModel::class.java to 57,
    savedlocationdetail.DetailViewModel::class.java to 58,
    app.savedlocations.list.SavedLocationsViewModel::class.java to 59,
    net.dalnora.app.ui.savedlocations.addedit.SearchViewModel::class.java to 60,
    app.model6.PairingViewModel::class.java to 61,
    app.search.state.SearchAndRepairViewModel::class.java to 62,
    onboarding.SharingViewModel::class.java to 63,
    app.miroza.MiroZaViewModel::class.java to 64,
    app.selfie.SelfieViewModel::class.java to 65,
    app.ui.viewmodel.TrackerMapViewModel::class.java to 66,
    feedback.SettingsViewModel::class.java to 67,
    app.config2.DalnoraViewModel::class.java to 68,
    app.sharecode.DualChannelViewModel::class.java to 69,
    app.mainscreen.state.StateViewModel::class.java to 70,
    sharing.route.SharingDetailViewModel::class.java to 71,
    app.sharecode.StateViewModel::class.java to 72,
    app.ui.controls.RemovedDalnoraViewModel::class.java to 73,
    app.devicedetail.DeviceDetailViewModel::class.java to 76,
    map.MapViewModel::class.java to 77,
    zu.PrivacyConsentViewModel::class.java to 78,
)
