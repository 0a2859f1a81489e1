/*
 * Builds the objects a dependency graph hands out by integer key: a ComponentProvider is bound to
 * one index from 0 to 78, and each get() call runs the matching private builder, which mostly
 * constructs a view model from dependencies taken out of the AppComponent and the ServiceProvider.
 * Dependencies arrive in two ways: as component.xxx.get() lookups cast to the expected type, or as
 * createXxx() calls and module properties. The builders are top-level functions and keep no state
 * between calls. Indexes 74 and 75 receive the provider itself instead of the component and
 * module, and a few builders also write a usage timestamp or start a task while building.
 */
package app.component

import accountsettings.AccountSettingsViewModel
import analytics.AnalyticsAdapter
import firmwareupdate.FirmwareUpdateViewModel
import app.analytics3.FirmwareUpdateAnalytics
import app.analytics3.GuideAnalytics
import app.analytics3.MiscAnalytics
import app.analytics3.SettingsAnalytics
import androidx.lifecycle.j1_2
import appearance2.AppearanceSettingsRepository
import appearance2.AppearanceSettingsViewModel
import appearance.AppearanceViewModel
import privacy.GetPrivacySettings
import feedback.SettingsViewModel
import auth.AuthStateViewModel
import authentication.AuthenticationCommandsInteractor
import app.ble.connection.BleDalnoraListener as BleDalnoraManagerImpl
import app.dalnora.ui3.DalnoraCallbackAdapter
import changeringtone.ChangeRingtoneFeature
import app.ralbemex.DalnoraBleController as DalnoraCommandsInteractor
import app.ralbemex.DalnoraSelfieListener as DalnoraEventInteractor
import app.ralbemex.DalnoraScanListener as DalnoraQueryInteractor
import app.ralbemex.DalnoraSetStore as QuickPairIgnoreList
import app.config2.DalnoraViewModel as DalnoraInfoViewModel
import app.itemlist.ListViewModel as DalnoraListViewModel
import app.model6.PairingViewModel as DalnoraPairingViewModel
import app.viewmodel.dalnora.ItemSettingsViewModel as DalnoraSettingsViewModel
import app.widget.chooser.ChooserViewModel
import app.map.cluster.ClientCallbacks
import com.bumptech.glide.c_2
import com.google.android.gms.common.f_2
import com.google.android.libraries.places.internal.ge0
import com.google.firebase.analytics.FirebaseAnalytics
import app.holder2.TaggedHolder as CompositeHolder
import pn.y_2 as ApplicationScope
import concurrency.ProcessingDispatcherHolder
import dagger.hilt.android.internal.Contexts as ContextUtils
import app.crashreporting.CrashReportManager
import app.ble.task.CustomizeDalnoraViewModel
import app.defaults.DefaultProviders
import app.device2.DispatchingCallback
import app.device2.TypedHolder as IndexedDelegate
import app.device2.DeviceAdapter as IndexedSource
import app.dalnora.detail.DalnoraDetailViewModel
import app.developer.DeveloperSettingsViewModel
import developer.ReviewFlagsTask
import app.devices.DeviceStateHolder as DeviceCommandsInteractor
import app.devices.DeviceListStore as DeviceQueryInteractor
import app.ralrinex.RalriNexController
import app.ui.viewmodel2.ScreenViewModel as DeviceScreenViewModel
import app.devicesettings.DeviceSettingsViewModel
import app.ui.consent.DeviceStateViewModel
import app.dalnora.connection.DalnoraStateNotifier
import app.dalnora.connection.DeviceManager as DirectorImpl
import app.adapter.TaggedDispatcher2 as TaggedDispatcher
import app.coroutines.DispatchAdapter
import eventflow.EventFlowFactory
import app.storage.KeyValueStoreHolder as FeatureUsageRepository
import app.screens.SettingsViewModel as FeedbackSettingsViewModel
import app.filter.FilterItemListViewModel
import findinapp.FindInNativeAppFeature
import firmware.FirmwareQueryInteractor
import firmware.FirmwareRepository
import firmwarefeature.FirmwareUpdateFeature
import app.flow4.FirmwareInfoViewModel
import app.ui.foregroundpermission.ForegroundLocationPermissionViewModel
import geocoding.AddressService as ReverseGeocodeDataInteractor
import device.DeviceCallbacks as DalnoraCallbacks
import app.pairing.state.BeginnersGuideFeatureEligibility
import app.pairing.state.BeginnersGuideViewModel
import app.ui.dialogs.OutOfRangeViewModel as GuideViewModel
import layout.DispatchHandler
import app.hibernation.HibernationCheckScheduler
import app.obvoria.ObvoRiaViewModel
import app.dalnora.core.DispatchHolder as ChipoloListHolder
import app.dalnora.core.MultiPurposeHolder
import home.HomeViewModel
import host.ModelHost
import javax.inject.Provider as InstanceProvider
import dagger.internal.DoubleCheck as LazyProvider
import app.items.TagViewModel as ChipoloViewModel
import java.util.Date
import app.keyvalue.KeyValueRepository
import app.dalnora.setup.DalnoraSetupViewModel as KeyValueRepositoryViewModel
import app.screens.auth.LoginViewModel
import app.mainscreen.MainLayoutViewModel
import app.mainscreen.KeyValueHolder
import app.mainscreen.state.StateViewModel as MainScreenStateViewModel
import app.mainscreen.MainScreenViewModel
import app.events2.MainSettingsViewModel
import app.ui.viewmodel.TrackerMapViewModel as DalnoraMapViewModel
import app.messagecenter.MessageCenterViewModel
import app.message.update.UnusableMessageUpdater as AppMessageCommandsInteractor
import app.message.update.AppUpdateMessageCommandsInteractor
import app.message.update.UnusableMessageUpdateScope as ChipoloUnusableMessageCommandsInteractor
import app.message.update.EmptyBatteryUpdater as EmptyBatteryMessageCommandsInteractor
import app.message.update.LowBatteryMigrator as FirmwareUpdateMessageCommandsInteractor
import app.message.update.MigrationContext as LowBatteryMessageCommandsInteractor
import app.message.update.UpgradeStarter as ThankYouMessageCommandsInteractor
import app.message.update.UpgradeMigrator as UpgradeOldChipoloMessageCommandsInteractor
import app.mapping2.AppMessageQueryInteractor
import app.mapping2.AppUpdateMessageQueryInteractor
import app.mapping2.DalnoraUnusableMessageQueryInteractor as ChipoloUnusableMessageQueryInteractor
import app.mapping2.EmptyBatteryMessageQueryInteractor
import app.mapping2.FirmwareUpdateMessageQueryInteractor
import app.mapping2.LowBatteryMessageQueryInteractor
import app.mapping2.ThankYouMessageQueryInteractor
import app.mapping2.UpgradeOldDalnoraMessageQueryInteractor as UpgradeOldChipoloMessageQueryInteractor
import coroutine.support.ServiceContainer
import net.dalnora.app.ui.assistant.AssistantAccessViewModel
import net.dalnora.app.ui.savedlocations.addedit.SavedLocationViewModel
import net.dalnora.app.ui.savedlocations.addedit.SearchViewModel
import app.notification.AppMessageNotification
import app.notification.BatteryAlertBase
import app.notification.BatteryMessageNotifier
import app.notification.BatterySaverNotifier
import app.notification.BondedTrackerNotifier as BondedDalnoraNotifier
import app.notification.DeviceAlertBase as DalnoraAlertBase
import app.notification.ConnectionAlertBase
import app.notification.DeviceStateNotification
import app.notification.ForegroundServiceNotifier
import app.notification.HibernationWarningNotification
import app.notification.PermissionAlertHandler
import app.notification.ResourceStringHelper
import app.holder.ObjectHolder
import app.dalnora.detail2.KeyValueRepository as KeyValueStore
import app.dalnora.detail2.DetailFindHubViewModel as OutOfRangeStateHolder
import app.outofrange.OutOfRangeViewModel
import app.outofrange.UserExitTimeRepository
import app.viewmodel3.PairViewModel
import app.devicedetail.PairingViewModel
import app.accessibility.NotificationParams
import app.products.ui.PartnerProductPickerViewModel
import account.ui.PasswordViewModel
import app.analytics4.LocationPermissionAnalytics
import app.analytics4.PermissionAnalytics
import app.permission3.PermissionRequestTracker
import app.callbacks2.PlaceFetcher as PlaceQueryInteractor
import app.platform.PlatformStarter
import app.dalnora.storage.PreferencesStore
import privacy.onboarding.ComposeViewModel
import privacysettings.PrivacySettingsCommandsInteractor
import app.privacy.PrivacySettingsViewModel
import app.startup.CoroutineScopeHolder as PushMessageQueryInteractor
import onboarding.nav.ReadingViewModel
import database.RealmFactory
import app.viewmodel5.EmptyViewModel
import app.reviewprompt.ReviewPromptConfig as RemoteConfigSource
import app.ui.controls.RemovedDalnoraViewModel
import app.suspend2.RingViewModel
import app.compose2.RingDalnoraViewModel
import app.battery.SettingsViewModel as RingingSettingsViewModel
import ringing2.RingingViewModel
import app.query.CydaVexOverviewViewModel
import app.viewmodel4.ScreenViewModel as DalnoraScreenViewModel
import ringtone.RingtoneCommandsInteractor
import ringtone.RingtoneEventInteractor
import app.dalnora.status.ProductRecord as RingtoneQueryInteractor
import app.jobs.RingtoneListViewModel
import app.jobs.RingtoneViewModel
import app.ui.cydavex.EvroTraViewModel
import app.savedlocations.list.SavedLocationsViewModel
import savedlocationdetail.DetailViewModel as SavedLocationsListViewModel
import app.bluetooth.DalnoraScanner
import app.search.state.SearchAndRepairViewModel
import app.miroza.MiroZaViewModel
import app.selfie.SelfieViewModel
import sessionoptions.SessionOptions
import app.ui.privacy.ScreenStateViewModel
import share.ShareCodeCommandsInteractor
import share.ShareCodeQueryInteractor
import app.share2.ShareListPublisher as ShareQueryInteractor
import app.sharecode.DualChannelViewModel
import app.sharecode.ReceivedShareCodeViewModel
import app.sharecode.StateViewModel as ShareStateViewModel
import onboarding.SharingViewModel
import sharing.route.SharingDetailViewModel as DalnoraSharingDetailViewModel
import app.login.LoginViewModel as SignInViewModel
import sociallogin.PlacesViewModel
import app.pairing.sync.StateHolder
import app.core.ItemRepositories
import app.core.TaskDispatcher
import app.support.TaggedDispatcher as TaskHolder
import app.support.TaggedDispatcher as TaskRunner
import textinput.MultiTypeHolder
import app.dalnora.actions.DalnoraUpdater
import app.dalnora.actions.TrackerUpdater
import app.dalnora.actions.ProductHolder
import app.dalnora.actions.ProductReporter
import app.dalnora.actions.SavedLocationStore
import n50.UserCommandsInteractor
import n50.UserQueryInteractor
import app.validation.ValidationViewModel
import widget.DalnoraAppWidgetManager

/**
 * Binds one index to a component and module pair. The index is not checked here, so a value
 * outside 0 to 78 is accepted at construction and only fails when get() runs. Because the class
 * implements javax.inject.Provider<Any>, callers receive Any and must cast to the type that the
 * index builds.
 */
class ComponentProvider(
    private val component: AppComponent,
    private val module: ServiceProvider,
    private val index: Int
) : InstanceProvider<Any> {

    /**
     * Runs the builder for the bound index on every call. Nothing is cached in this class, so two
     * calls on the same provider run the builder twice and construct a new top-level object each
     * time. Whether the pieces inside that object are shared depends on what the component's own
     * providers return.
     */
    override fun get(): Any {
        // Each case forwards to the builder with the same number, so adding a builder means adding
        // both a private function and a case here. Any other index, such as 79 or -1, reaches the
        // else branch and throws an AssertionError that carries that index.
        return when (index) {
            0 -> ComponentProvider_get_0(component, module)
            1 -> ComponentProvider_get_1(component, module)
            2 -> ComponentProvider_get_2(component, module)
            3 -> ComponentProvider_get_3(component, module)
            4 -> ComponentProvider_get_4(component, module)
            5 -> ComponentProvider_get_5(component, module)
            6 -> ComponentProvider_get_6(component, module)
            7 -> ComponentProvider_get_7(component, module)
            8 -> ComponentProvider_get_8(component, module)
            9 -> ComponentProvider_get_9(component, module)
            10 -> ComponentProvider_get_10(component, module)
            11 -> ComponentProvider_get_11(component, module)
            12 -> ComponentProvider_get_12(component, module)
            13 -> ComponentProvider_get_13(component, module)
            14 -> ComponentProvider_get_14(component, module)
            15 -> ComponentProvider_get_15(component, module)
            16 -> ComponentProvider_get_16(component, module)
            17 -> ComponentProvider_get_17(component, module)
            18 -> ComponentProvider_get_18(component, module)
            19 -> ComponentProvider_get_19(component, module)
            20 -> ComponentProvider_get_20(component, module)
            21 -> ComponentProvider_get_21(component, module)
            22 -> ComponentProvider_get_22(component, module)
            23 -> ComponentProvider_get_23(component, module)
            24 -> ComponentProvider_get_24(component, module)
            25 -> ComponentProvider_get_25(component, module)
            26 -> ComponentProvider_get_26(component, module)
            27 -> ComponentProvider_get_27(component, module)
            28 -> ComponentProvider_get_28(component, module)
            29 -> ComponentProvider_get_29(component, module)
            30 -> ComponentProvider_get_30(component, module)
            31 -> ComponentProvider_get_31(component, module)
            32 -> ComponentProvider_get_32(component, module)
            33 -> ComponentProvider_get_33(component, module)
            34 -> ComponentProvider_get_34(component, module)
            35 -> ComponentProvider_get_35(component, module)
            36 -> ComponentProvider_get_36(component, module)
            37 -> ComponentProvider_get_37(component, module)
            38 -> ComponentProvider_get_38(component, module)
            39 -> ComponentProvider_get_39(component, module)
            40 -> ComponentProvider_get_40(component, module)
            41 -> ComponentProvider_get_41(component, module)
            42 -> ComponentProvider_get_42(component, module)
            43 -> ComponentProvider_get_43(component, module)
            44 -> ComponentProvider_get_44(component, module)
            45 -> ComponentProvider_get_45(component, module)
            46 -> ComponentProvider_get_46(component, module)
            47 -> ComponentProvider_get_47(component, module)
            48 -> ComponentProvider_get_48(component, module)
            49 -> ComponentProvider_get_49(component, module)
            50 -> ComponentProvider_get_50(component, module)
            51 -> ComponentProvider_get_51(component, module)
            52 -> ComponentProvider_get_52(component, module)
            53 -> ComponentProvider_get_53(component, module)
            54 -> ComponentProvider_get_54(component, module)
            55 -> ComponentProvider_get_55(component, module)
            56 -> ComponentProvider_get_56(component, module)
            57 -> ComponentProvider_get_57(component, module)
            58 -> ComponentProvider_get_58(component, module)
            59 -> ComponentProvider_get_59(component, module)
            60 -> ComponentProvider_get_60(component, module)
            61 -> ComponentProvider_get_61(component, module)
            62 -> ComponentProvider_get_62(component, module)
            63 -> ComponentProvider_get_63(component, module)
            64 -> ComponentProvider_get_64(component, module)
            65 -> ComponentProvider_get_65(component, module)
            66 -> ComponentProvider_get_66(component, module)
            67 -> ComponentProvider_get_67(component, module)
            68 -> ComponentProvider_get_68(component, module)
            69 -> ComponentProvider_get_69(component, module)
            70 -> ComponentProvider_get_70(component, module)
            71 -> ComponentProvider_get_71(component, module)
            72 -> ComponentProvider_get_72(component, module)
            73 -> ComponentProvider_get_73(component, module)
            // Indexes 74 and 75 pass this provider instance, not its component and module, to the
            // factory they construct.
            74 -> ComponentProvider_get_74(this)
            75 -> ComponentProvider_get_75(this)
            76 -> ComponentProvider_get_76(component, module)
            77 -> ComponentProvider_get_77(component, module)
            78 -> ComponentProvider_get_78(component, module)
            else -> throw AssertionError(index)
        }
    }
}

/**
 * Index 0 builds AccountSettingsViewModel. userCommands.get() is called twice: once for
 * DalnoraCallbackAdapter with 10, and once inside ObjectHolder with 13 after the session store
 * interactor. Whether both calls see the same instance depends on that provider.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_0(component: AppComponent, module: ServiceProvider): Any = run {
        AccountSettingsViewModel(
            DalnoraCallbackAdapter(component.userCommands.get() as UserCommandsInteractor, 10),
            ObjectHolder(13, component.createSessionStoreInteractor(), component.userCommands.get() as UserCommandsInteractor),
            component.createUserAuthInteractor(),
            component.createDalnoraLocationCache(),
        )
    }

/**
 * Index 1 builds SavedLocationViewModel. createSessionStoreInteractor() and
 * createDirectorCommandsInteractor() are each called twice, once for ChipoloListHolder with 11 and
 * once for MultiPurposeHolder with 12. The SavedLocationStore over
 * IndexedSource(createAddressRealmDataSource(), 6) is built the same way in indexes 58 and 59.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_1(component: AppComponent, module: ServiceProvider): Any = run {
        // maps.GeocoderSource is named by its full package and wraps the reverse geocode lookup,
        // cast to the ReverseGeocodeDataInteractor alias of geocoding.AddressService. If the
        // provider returns another type, this cast throws ClassCastException and the build stops.
        SavedLocationViewModel(
            SavedLocationStore(IndexedSource(component.createAddressRealmDataSource(), 6)),
            maps.GeocoderSource(component.reverseGeocodeData.get() as ReverseGeocodeDataInteractor),
            ChipoloListHolder(11, component.createSessionStoreInteractor(), component.createDirectorCommandsInteractor()),
            MultiPurposeHolder(12, component.createSessionStoreInteractor(), component.createDirectorCommandsInteractor()),
        )
    }

/**
 * Index 2 builds AuthStateViewModel with no arguments, so neither component nor module is read.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_2(component: AppComponent, module: ServiceProvider): Any = run {
        AuthStateViewModel()
    }

/**
 * Index 3 builds ScreenStateViewModel. It gets a TaggedDispatcher (the alias of
 * app.adapter.TaggedDispatcher2) built with 21 from privacySettingsCommands and a dispatch
 * context, plus the privacy commands interactor. Index 44 builds an identical TaggedDispatcher as
 * its last argument.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_3(component: AppComponent, module: ServiceProvider): Any = run {
        ScreenStateViewModel(

        TaggedDispatcher(21, component.privacySettingsCommands.get() as PrivacySettingsCommandsInteractor, component.createDispatchContext()),
        component.createPrivacyCommandsInteractor())
    }

/**
 * Index 4 builds AppearanceSettingsViewModel. Its MultiPurposeHolder takes 24 with the device
 * commands lookup, while index 1 builds the same class with 12 and director commands; only the
 * arguments differ.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_4(component: AppComponent, module: ServiceProvider): Any = run {
        AppearanceSettingsViewModel(
            MultiPurposeHolder(24, component.createSessionStoreInteractor(), component.deviceCommands.get() as DeviceCommandsInteractor),
            component.appearanceSettingsRepository.get() as AppearanceSettingsRepository,
        )
    }

/**
 * Index 5 builds AssistantAccessViewModel from the Dalnora query interactor and the session
 * location interactor. Both come from component factory calls rather than provider lookups, so
 * this builder performs no casts.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_5(component: AppComponent, module: ServiceProvider): Any = run {
        AssistantAccessViewModel(

        component.createDalnoraQueryInteractor(),
        component.createSessionLocationInteractor())
    }

/**
 * Index 6 builds PlacesViewModel from module values only. createTokenProvider and
 * createMessagingService are read as properties, not called, so whatever they hold is passed on
 * unchanged. Indexes 16 and 35 read the same properties.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_6(component: AppComponent, module: ServiceProvider): Any = run {
        PlacesViewModel(
            module.createTokenProvider,
            module.createMessagingService,
        )
    }

/**
 * Index 7 builds RingingSettingsViewModel, which is app.battery.SettingsViewModel under an alias,
 * from a single location cache.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_7(component: AppComponent, module: ServiceProvider): Any = run {
        RingingSettingsViewModel(

        component.createLocationCache())
    }

/**
 * Index 8 builds BeginnersGuideViewModel from a location cache and the Dalnora security
 * interactor. Index 26 builds BeginnersGuideFeatureEligibility, a different class from the same
 * package, with its own location cache.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_8(component: AppComponent, module: ServiceProvider): Any = run {
        BeginnersGuideViewModel(

        component.createLocationCache(),
        component.createDalnoraSecurityInteractor())
    }

/**
 * Index 9 builds ChangeRingtoneFeature and, as a side effect, stores the current Date under
 * feature_used_at_change_ringtone in the feature usage key-value source. Indexes 27, 29 and 49
 * follow the same three steps, each with its own key.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_9(component: AppComponent, module: ServiceProvider): Any = run {
        // The repository is fetched before the feature is constructed, so a failing cast stops the
        // build before any object is made or any date is written.
        val featureUsageRepository = component.featureUsage.get() as FeatureUsageRepository
        val feature = ChangeRingtoneFeature()
        // The write happens only after the constructor returns, so if ChangeRingtoneFeature()
        // throws, no date is stored. Each successful get() for this index writes a fresh Date
        // taken at that moment.
        featureUsageRepository.keyValueSource.putDate("feature_used_at_change_ringtone", Date())
        // The last expression of the run block becomes its result, so get() returns the feature
        // object, not the result of putDate.
        feature
    }

/**
 * Index 10 builds PasswordViewModel with a TaskHolder made from 15, the session store, user
 * commands and false. TaskHolder and TaskRunner are two aliases of the same
 * app.support.TaggedDispatcher, and index 67 builds a TaskRunner with exactly these arguments.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_10(component: AppComponent, module: ServiceProvider): Any = run {
        PasswordViewModel(

        TaskHolder(15, component.createSessionStoreInteractor(), component.userCommands.get() as UserCommandsInteractor, false))
    }

/**
 * Index 11 builds ChooserViewModel from the device interactor, the app widget manager lookup cast
 * to DalnoraAppWidgetManager, and the background location repository.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_11(component: AppComponent, module: ServiceProvider): Any = run {
        ChooserViewModel(

        component.createDalnoraDeviceInteractor(),
        component.appWidgetManager.get() as DalnoraAppWidgetManager,
        component.createBackgroundLocationRepository())
    }

/**
 * Index 12 builds OutOfRangeStateHolder, which is the alias of
 * app.dalnora.detail2.DetailFindHubViewModel, not of any OutOfRange class; index 41 builds
 * app.outofrange.OutOfRangeViewModel. It takes ten positional arguments, including the saved state
 * handle and Firebase helper from module and a NotificationParams with 21 built the same way as in
 * index 28.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_12(component: AppComponent, module: ServiceProvider): Any = run {
        // KeyValueStore here is the alias of app.dalnora.detail2.KeyValueRepository. That is a
        // different class from the app.keyvalue.KeyValueRepository that index 13 reads from
        // keyValueRepository.
        OutOfRangeStateHolder(

        module.savedStateHandle,
        component.createFirebaseAnalyticsEventLogger(),
        component.batteryMessageNotifier.get() as BatteryMessageNotifier,
        component.createDalnoraQueryCommands(),
        component.createUserAuthInteractor(),
        module.createFirebaseHelper,
        component.featureUsage.get() as FeatureUsageRepository,
        component.keyValueStore.get() as KeyValueStore,
        NotificationParams(21, component.createLocationCache(), component.firmwareQueryProvider.get() as FirmwareQueryInteractor),
        component.createFirebaseEventLogger())
    }

/**
 * Index 13 builds DalnoraDetailViewModel with twelve positional arguments. ge0 is called here with
 * the remote ring config interactor, a model host, platform details and 27; indexes 48 and 71 call
 * ge0 with different argument lists.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_13(component: AppComponent, module: ServiceProvider): Any = run {
        // The two DalnoraUpdater arguments are separate instances, one per parameter. Nothing is
        // shared between them except what dalnoraCommands.get() returns.
        DalnoraDetailViewModel(

        ge0(component.createRemoteRingConfigInteractor(), component.createModelHost(), component.createPlatformDetails(), 27),
        DalnoraUpdater(component.dalnoraCommands.get() as DalnoraCommandsInteractor),
        DalnoraUpdater(component.dalnoraCommands.get() as DalnoraCommandsInteractor),
        component.createDalnoraCommandsQueryInteractor(),
        component.createFeatureFlagsInteractor(),
        module.createRouteHandler(),
        component.createDalnoraSharedInteractor(),
        module.createPlaceHelper(),
        module.createSessionInteractor(),
        component.createRemoteConfigQueryInteractor(),
        component.keyValueRepository.get() as KeyValueRepository,
        component.featureUsage.get() as FeatureUsageRepository)
    }

/**
 * Index 14 builds ChipoloViewModel, the alias of app.items.TagViewModel. It passes the saved state
 * handle first, then a location cache, the Dalnora query and one DalnoraUpdater over the Dalnora
 * commands.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_14(component: AppComponent, module: ServiceProvider): Any = run {
        ChipoloViewModel(

        module.savedStateHandle,
        component.createLocationCache(),
        component.createDalnoraQuery(),
        DalnoraUpdater(component.dalnoraCommands.get() as DalnoraCommandsInteractor))
    }

/**
 * Index 15 builds DalnoraSettingsViewModel, the alias of ItemSettingsViewModel. It uses
 * TrackerUpdater rather than DalnoraUpdater, though both wrap the same dalnoraCommands lookup.
 * Indexes 52 and 66 use TrackerUpdater the same way.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_15(component: AppComponent, module: ServiceProvider): Any = run {
        DalnoraSettingsViewModel(

        component.createLocationCache(),
        component.createDalnoraQuery(),
        TrackerUpdater(component.dalnoraCommands.get() as DalnoraCommandsInteractor),
        module.createFirebaseHelper)
    }

/**
 * Index 16 builds ValidationViewModel from f_2 applied to the Play services query, plus the token
 * provider property. Index 35 passes the same pair and adds the messaging service.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_16(component: AppComponent, module: ServiceProvider): Any = run {
        ValidationViewModel(

        f_2(component.createPlayServicesQuery()),
        module.createTokenProvider)
    }

/**
 * Index 17 builds CustomizeDalnoraViewModel. The route handler comes from calling
 * module.createRouteHandler(), while the Firebase helper is read from the createFirebaseHelper
 * property, so each get() calls createRouteHandler() once.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_17(component: AppComponent, module: ServiceProvider): Any = run {
        // Three distinct DalnoraUpdater instances fill three parameters. Their order must follow
        // the constructor.
        CustomizeDalnoraViewModel(

        module.createRouteHandler(),
        component.createLocationCache(),
        component.createClientCallbacks(),
        DalnoraUpdater(component.dalnoraCommands.get() as DalnoraCommandsInteractor),
        DalnoraUpdater(component.dalnoraCommands.get() as DalnoraCommandsInteractor),
        DalnoraUpdater(component.dalnoraCommands.get() as DalnoraCommandsInteractor),
        component.createFirmwareDispatcher(),
        module.createFirebaseHelper)
    }

/**
 * Index 18 builds DeviceSettingsViewModel. deviceCommands.get() is called twice: once inside
 * DalnoraScanner (with the session store, share query, a crash report manager and 24) and once for
 * DalnoraCallbackAdapter with 11.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_18(component: AppComponent, module: ServiceProvider): Any = run {
        DeviceSettingsViewModel(

        DalnoraScanner(component.createSessionStoreInteractor(), component.shareQuery.get() as ShareQueryInteractor, component.deviceCommands.get() as DeviceCommandsInteractor, component.createCrashReportManager(), 24),
        component.createDalnoraCommandsAdapter(),
        DalnoraCallbackAdapter(component.deviceCommands.get() as DeviceCommandsInteractor, 11))
    }

/**
 * Index 19 builds DeviceScreenViewModel, the alias of app.ui.viewmodel2.ScreenViewModel, from the
 * remote ring config interactor and the device query interactor. It is a different class from the
 * DalnoraScreenViewModel built at index 52.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_19(component: AppComponent, module: ServiceProvider): Any = run {
        DeviceScreenViewModel(

        component.createRemoteRingConfigInteractor(),
        component.createDeviceQueryInteractor())
    }

@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_20(component: AppComponent, module: ServiceProvider): Any = run {
        component.lazyProvider.get()
        throw ClassCastException()
    }

/**
 * Index 21 builds FilterItemListViewModel around a single ItemRepositories argument. Each of the
 * fourteen lookups is cast as it is read, so a provider of the wrong type throws
 * ClassCastException before ItemRepositories is constructed.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_21(component: AppComponent, module: ServiceProvider): Any = run {
        // All dependencies below are read from module.appComponent, not from the component parameter.
        // They come from the same graph only when the module was built for this component.
        val appComponent = module.appComponent
        // ItemRepositories takes fourteen dependencies by position. Several of them share a
        // base-like type name, so their order must match the constructor exactly.
        FilterItemListViewModel(

        ItemRepositories(
    appComponent.appMessageQuery.get() as AppMessageQueryInteractor,
    appComponent.shareQuery.get() as ShareQueryInteractor,
    appComponent.deviceStateNotification.get() as DeviceStateNotification,
    appComponent.foregroundServiceNotifier.get() as ForegroundServiceNotifier,
    appComponent.appMessageNotification.get() as AppMessageNotification,
    appComponent.batteryMessageNotifier.get() as BatteryMessageNotifier,
    appComponent.dalnoraAlertBase.get() as DalnoraAlertBase,
    appComponent.resourceStringHelper.get() as ResourceStringHelper,
    appComponent.connectionAlertBase.get() as ConnectionAlertBase,
    appComponent.batterySaverNotifier.get() as BatterySaverNotifier,
    appComponent.hibernationWarningNotification.get() as HibernationWarningNotification,
    appComponent.dalnoraQuery.get() as DalnoraQueryInteractor,
    appComponent.batteryAlertBase.get() as BatteryAlertBase,
    appComponent.bondedDalnoraNotifier.get() as BondedDalnoraNotifier))
    }

/**
 * Index 22 builds DeveloperSettingsViewModel in a fixed order: create the remote config query
 * interactor, call prepareDeveloperSettings(), construct the view model, read review flags from
 * the query's target, start a ReviewFlagsTask with them, then return the view model.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_22(component: AppComponent, module: ServiceProvider): Any = run {
// The interactor is created first but used only after the view model exists, at the review flags
// step.
val remoteConfigQuery = component.createRemoteConfigQueryInteractor()
component.prepareDeveloperSettings()
val developerSettingsViewModel = DeveloperSettingsViewModel()
// target is cast to RemoteConfigSource, the alias of app.reviewprompt.ReviewPromptConfig. If
// target is another type, the cast throws ClassCastException, the view model already constructed
// is dropped, and no task is started.
val reviewFlags = (remoteConfigQuery.target as RemoteConfigSource).getReviewFlags()
// EventFlowFactory.start is called once for every get() on index 22, after the view model has been
// constructed.
EventFlowFactory.start(ReviewFlagsTask(reviewFlags))
// return@run leaves only the run lambda and makes the view model the block's value, which the
// function then returns.
return@run developerSettingsViewModel
    }

/**
 * Index 23 builds HomeViewModel with eleven arguments. The first is a TaskHolder made from 16, the
 * director, the address Realm data source and false, which is the same construction index 67 uses
 * for its ModelHost. The token provider is a module property; everything else comes from
 * component.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_23(component: AppComponent, module: ServiceProvider): Any = run {
        HomeViewModel(

        TaskHolder(16, component.director.get() as DirectorImpl, component.createAddressRealmDataSource(), false),
        module.createTokenProvider,
        component.platformStarter.get() as PlatformStarter,
        component.createDalnoraQueryInteractorProvider(),
        component.createPrivacyCommandsInteractor(),
        component.featureUsage.get() as FeatureUsageRepository,
        component.permissionRequestTracker.get() as PermissionRequestTracker,
        component.hibernationCheckScheduler.get() as HibernationCheckScheduler,
        component.pushMessageQuery.get() as PushMessageQueryInteractor,
        component.createDalnoraLocationCache(),
        component.userCommands.get() as UserCommandsInteractor)
    }

/**
 * Index 24 builds app.devicedetail.PairingViewModel. The app.model6 class with the same simple
 * name is built at index 61 as DalnoraPairingViewModel. The j1_2 argument is constructed from the
 * application scope, session store, app state holder, device commands, push message query and 27.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_24(component: AppComponent, module: ServiceProvider): Any = run {
        PairingViewModel(

        MultiPurposeHolder(23, component.createDalnoraCommandsAdapter(), component.createModelHost()),
        j1_2(
    component.appScope.get() as ApplicationScope,
    component.createSessionStoreInteractor(),
    component.createAppStateHolder(),
    component.deviceCommands.get() as DeviceCommandsInteractor,
    component.pushMessageQuery.get() as PushMessageQueryInteractor,
    27),
        module.createSessionInteractor())
    }

/**
 * Index 25 builds RingingViewModel from the RalriNexController lookup alone. Indexes 36 and 53
 * read the same provider.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_25(component: AppComponent, module: ServiceProvider): Any = run {
        RingingViewModel(
            component.ralriNexController.get() as RalriNexController
        )
    }

/**
 * Index 26 builds ObvoRiaViewModel. The saved state handle is taken from module, the location
 * cache and query from component, and the eligibility object, including its context, from
 * module.appComponent.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_26(component: AppComponent, module: ServiceProvider): Any = run {
        // The view model and BeginnersGuideFeatureEligibility each call createLocationCache
        // separately, the latter through module.appComponent. Whether they see one cache depends on
        // what createLocationCache returns.
        ObvoRiaViewModel(

        module.savedStateHandle,
        component.createLocationCache(),
        component.createDalnoraQuery(),
        BeginnersGuideFeatureEligibility(
    module.appComponent
        .holder
        .context,
    module.appComponent.createLocationCache(),
    module.appComponent.featureUsage.get() as FeatureUsageRepository))
    }

/**
 * Index 27 builds FindInNativeAppFeature. It uses the same fetch, construct and timestamp steps as
 * index 9, under the key feature_used_at_find_in_native_app.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_27(component: AppComponent, module: ServiceProvider): Any = run {
        val featureUsageRepository = component.featureUsage.get() as FeatureUsageRepository
        val feature = FindInNativeAppFeature()
        featureUsageRepository.keyValueSource.putDate("feature_used_at_find_in_native_app", Date())
        feature
    }

/**
 * Index 28 builds FirmwareInfoViewModel. createLocationCache() runs twice: once for the view model
 * and once inside NotificationParams with 21, which also receives the firmware query lookup.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_28(component: AppComponent, module: ServiceProvider): Any = run {
        FirmwareInfoViewModel(

        module.savedStateHandle,
        component.createLocationCache(),
        NotificationParams(21, component.createLocationCache(), component.firmwareQueryProvider.get() as FirmwareQueryInteractor))
    }

/**
 * Index 29 builds FirmwareUpdateFeature and timestamps feature_used_at_firmware_update after
 * construction. This feature object is separate from the FirmwareUpdateViewModel that index 30
 * builds.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_29(component: AppComponent, module: ServiceProvider): Any = run {
        val featureUsageRepository = component.featureUsage.get() as FeatureUsageRepository
        val feature = FirmwareUpdateFeature()
        // If putDate throws, the exception propagates out of get(), so the feature already
        // constructed is not returned.
        featureUsageRepository.keyValueSource.putDate("feature_used_at_firmware_update", Date())
        feature
    }

/**
 * Index 30 builds FirmwareUpdateViewModel. The five locals are resolved before any constructor
 * runs. Because arguments are evaluated left to right, the Firebase lookup for
 * FirmwareUpdateAnalytics (with 1, where index 63 passes 2) runs only after FirmwareRepository is
 * built.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_30(component: AppComponent, module: ServiceProvider): Any = run {
        val savedStateHandle = module.savedStateHandle
        val locationCache = component.createLocationCache()
        // The director is read once into a local, so the director and director.bleManager passed
        // to FirmwareRepository come from one lookup rather than from two separate provider calls.
        val director = component.director.get() as DirectorImpl
        val dalnoraCommands = component.dalnoraCommands.get() as DalnoraCommandsInteractor
        val firmwareQuery = component.firmwareQueryProvider.get() as FirmwareQueryInteractor
        // The director and director.bleManager both come from the same DirectorImpl fetched
        // once above. CompositeHolder therefore gets a manager that belongs to that director.
        FirmwareUpdateViewModel(
            savedStateHandle,
            locationCache,
            FirmwareRepository(director, director.bleManager, dalnoraCommands, firmwareQuery),
            FirmwareUpdateAnalytics(module.appComponent.firebaseAnalytics.get() as FirebaseAnalytics, 1),
        )
    }

/**
 * Index 31 builds ForegroundLocationPermissionViewModel from two provider lookups, location
 * permission analytics and the permission alert handler, each cast to its type.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_31(component: AppComponent, module: ServiceProvider): Any = run {
        ForegroundLocationPermissionViewModel(

        component.locationPermissionAnalytics.get() as LocationPermissionAnalytics,
        component.permissionAlertHandler.get() as PermissionAlertHandler)
    }

/**
 * Index 32 builds DalnoraListViewModel, the alias of app.itemlist.ListViewModel. The director is
 * wrapped twice in IndexedDelegate, first with 10 and then with 7, so the outer wrapper holds 7
 * and wraps the inner one.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_32(component: AppComponent, module: ServiceProvider): Any = run {
        DalnoraListViewModel(

        CompositeHolder(14, component.createDalnoraQueryInteractor(), component.createModelHost(), component.createPlatformDetails(), false),
        IndexedDelegate(IndexedDelegate(component.director.get() as DirectorImpl, 10), 7),
        component.createDalnoraCommandsInteractor())
    }

/**
 * Index 33 builds PairViewModel from two ChipoloListHolder instances: 23 over device queries and
 * 24 over device commands. Each holder gets its own createSessionStoreInteractor() call.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_33(component: AppComponent, module: ServiceProvider): Any = run {
        PairViewModel(

        ChipoloListHolder(
    23,
    component.createSessionStoreInteractor(),
    component.deviceQuery.get() as DeviceQueryInteractor),
        ChipoloListHolder(24, component.createSessionStoreInteractor(), component.deviceCommands.get() as DeviceCommandsInteractor))
    }

/**
 * Index 34 builds DeviceStateViewModel. The Application is obtained through Hilt's
 * Contexts.getApplication on the component holder's context. The same lookup opens the argument
 * lists of indexes 37, 41, 42, 54, 57, 61 and 65.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_34(component: AppComponent, module: ServiceProvider): Any = run {
        DeviceStateViewModel(

        ContextUtils.getApplication(component.holder.context),
        component.createDalnoraQueryCommands(),
        DalnoraCallbacks(component.reverseGeocodeData.get() as ReverseGeocodeDataInteractor, 14))
    }

/**
 * Index 35 builds the LoginViewModel from app.screens.auth. It is not the app.login class, which
 * index 40 builds under the alias SignInViewModel.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_35(component: AppComponent, module: ServiceProvider): Any = run {
        LoginViewModel(

        f_2(component.createPlayServicesQuery()),
        module.createTokenProvider,
        module.createMessagingService)
    }

/**
 * Index 36 builds MainScreenViewModel with twenty-one positional arguments. Its CrashReportManager
 * is built inline with eight arguments ending in 3, a different constructor call from the
 * six-argument form in index 62. Indexes 18 and 71 call component.createCrashReportManager()
 * instead.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_36(component: AppComponent, module: ServiceProvider): Any = run {
        // A long positional argument list. quickPairIgnoreList.get() is called twice, once for
        // CompositeHolder and once for MultiTypeHolder. SettingsAnalytics is built from
        // module.appComponent, while everything else comes from component.
        MainScreenViewModel(

        component.createDalnoraDeviceInteractor(),
        component.createDalnoraCommandsInteractor(),
        CrashReportManager(
    component.appScope.get() as ApplicationScope,
    component.createSessionStoreInteractor(),
    component.shareQuery.get() as ShareQueryInteractor,
    component.dalnoraCommands.get() as DalnoraCommandsInteractor,
    component.createAppStateHolder(),
    component.dalnoraQuery.get() as DalnoraQueryInteractor,
    component.deviceCommands.get() as DeviceCommandsInteractor,
    3),
        component.createDalnoraSharedInteractor(),
        CompositeHolder(22, component.createPlacesClient(), component.createDalnoraLocationCache(), component.quickPairIgnoreList.get() as QuickPairIgnoreList, false),
        module.createSessionInteractor(),
        component.createLocationCache(),
        component.createDalnoraQuery(),
        MultiTypeHolder(component.quickPairIgnoreList.get() as QuickPairIgnoreList, 13),
        component.createRemoteRingEventLogger(),
        component.featureUsage.get() as FeatureUsageRepository,
        component.bondedDalnoraNotifier.get() as BondedDalnoraNotifier,
        SettingsAnalytics(
    module.appComponent.firebaseAnalytics.get() as FirebaseAnalytics,
    1),
        component.permissionRequestTracker.get() as PermissionRequestTracker,
        component.keyValueRepository.get() as KeyValueRepository,
        component.ralriNexController.get() as RalriNexController,
        component.createRemoteConfigQueryInteractor(),
        component.keyValueHolder.get() as KeyValueHolder,
        component.createMessageQueryInteractor(),
        component.createUserAuthInteractor(),
        component.createSessionLocationInteractor())
    }

/**
 * Index 37 builds MainSettingsViewModel. Its last argument wraps component.lazyProvider with
 * DoubleCheck.lazy, so lazyProvider.get() is not called during the build; it runs at the first
 * Lazy.get(), and that result is reused on later calls. The cast to
 * dagger.Lazy<conference.GetConferenceModeUseCase> is unchecked because the type argument is
 * erased, so a wrong element type would surface only when the value is used.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_37(component: AppComponent, module: ServiceProvider): Any = run {
        MainSettingsViewModel(

        ContextUtils.getApplication(component.holder.context),
        component.createUserAuthInteractor(),
        component.createDalnoraQueryInteractor(),
        module.createPlaceHelper(),
        module.createSessionInteractor(),
        LazyProvider.lazy(component.lazyProvider) as dagger.Lazy<conference.GetConferenceModeUseCase>)
    }

/**
 * Index 38 builds AppearanceViewModel. GetPrivacySettings is constructed directly with no
 * arguments, while the appearance settings repository comes from the same provider that index 4
 * reads.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_38(component: AppComponent, module: ServiceProvider): Any = run {
        AppearanceViewModel(

        component.createBackgroundLocationRepository(),
        GetPrivacySettings(),
        component.appearanceSettingsRepository.get() as AppearanceSettingsRepository)
    }

/**
 * Index 39 builds MessageCenterViewModel. ServiceContainer takes twenty positional arguments,
 * mostly commands and query lookups in pairs. For the firmware update and Dalnora unusable
 * messages the query comes before the commands, unlike the other pairs, so the positions must
 * match the constructor.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_39(component: AppComponent, module: ServiceProvider): Any = run {
        // The casts follow the import aliases, not the class names:
        // LowBatteryMessageCommandsInteractor stands for MigrationContext and
        // FirmwareUpdateMessageCommandsInteractor stands for LowBatteryMigrator.
        // appMessageCommands.get() is read twice, for ChipoloListHolder with 27 and inside
        // ServiceContainer, and this MultiPurposeHolder takes two notifiers and no number.
        MessageCenterViewModel(

        component.createMessageQueryInteractor(),
        component.createMessageHost(),
        ChipoloListHolder(27, component.appMessageCommands.get() as AppMessageCommandsInteractor, component.createDispatchContext()),
        component.scanStateChecker(),
        ServiceContainer(
    component.appScope.get() as ApplicationScope,
    component.appUpdateMessageCommands.get() as AppUpdateMessageCommandsInteractor,
    component.appUpdateMessageQuery.get() as AppUpdateMessageQueryInteractor,
    component.appMessageCommands.get() as AppMessageCommandsInteractor,
    component.appMessageQuery.get() as AppMessageQueryInteractor,
    component.emptyBatteryMessageCommands.get() as EmptyBatteryMessageCommandsInteractor,
    component.emptyBatteryMessageQuery.get() as EmptyBatteryMessageQueryInteractor,
    component.lowBatteryMessageCommands.get() as LowBatteryMessageCommandsInteractor,
    component.lowBatteryMessageQuery.get() as LowBatteryMessageQueryInteractor,
    component.dalnoraCommands.get() as DalnoraCommandsInteractor,
    component.createSessionStoreInteractor(),
    component.thankYouMessageCommands.get() as ThankYouMessageCommandsInteractor,
    component.thankYouMessageQuery.get() as ThankYouMessageQueryInteractor,
    component.upgradeOldDalnoraMessageCommands.get() as UpgradeOldChipoloMessageCommandsInteractor,
    component.upgradeOldDalnoraMessageQuery.get() as UpgradeOldChipoloMessageQueryInteractor,
    component.firmwareUpdateMessageQuery.get() as FirmwareUpdateMessageQueryInteractor,
    component.firmwareUpdateMessageCommands.get() as FirmwareUpdateMessageCommandsInteractor,
    component.dalnoraUnusableMessageQuery.get() as ChipoloUnusableMessageQueryInteractor,
    component.dalnoraUnusableMessageCommands.get() as ChipoloUnusableMessageCommandsInteractor,
    component.createDispatchContext()),
        MultiPurposeHolder(component.appMessageNotification.get() as AppMessageNotification, component.batteryMessageNotifier.get() as BatteryMessageNotifier),
        module.createRouteHandler(),
        module.createPlaceHelper(),
        module.createSessionInteractor())
    }

/**
 * Index 40 builds SignInViewModel, the alias of app.login.LoginViewModel. It gets a
 * CompositeHolder made from 5, the application scope, the session store, user commands and false.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_40(component: AppComponent, module: ServiceProvider): Any = run {
        SignInViewModel(

        CompositeHolder(5, component.appScope.get() as ApplicationScope, component.createSessionStoreInteractor(), component.userCommands.get() as UserCommandsInteractor, false))
    }

/**
 * Index 41 builds app.outofrange.OutOfRangeViewModel. UserExitTimeRepository is constructed here
 * from the preferences store and 0 rather than looked up, so each build gets a new repository
 * object over whatever store the provider returns.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_41(component: AppComponent, module: ServiceProvider): Any = run {
        OutOfRangeViewModel(

        ContextUtils.getApplication(component.holder.context),
        component.createFirebaseAnalyticsEventLogger(),
        component.createRemoteRingConfigInteractor(),
        component.createOutOfRangeStopper(),
        UserExitTimeRepository(component.preferencesStore.get() as PreferencesStore, 0))
    }

/**
 * Index 42 builds GuideViewModel, the alias of app.ui.dialogs.OutOfRangeViewModel, with nine
 * arguments. GuideAnalytics uses module.appComponent's Firebase instance with 0, while the two
 * permission analytics come from component lookups.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_42(component: AppComponent, module: ServiceProvider): Any = run {
        GuideViewModel(

        ContextUtils.getApplication(component.holder.context),
        module.savedStateHandle,
        component.createLocationCache(),
        component.createDalnoraQuery(),
        component.featureUsage.get() as FeatureUsageRepository,
        component.createOutOfRangeStopper(),
        GuideAnalytics(module.appComponent.firebaseAnalytics.get() as FirebaseAnalytics, 0),
        component.permissionAnalytics.get() as PermissionAnalytics,
        component.locationPermissionAnalytics.get() as LocationPermissionAnalytics)
    }

/**
 * Index 43 builds PartnerProductPickerViewModel from the saved state handle, module's analytics
 * tracker property and the remote config query interactor.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_43(component: AppComponent, module: ServiceProvider): Any = run {
        PartnerProductPickerViewModel(

        module.savedStateHandle,
        module.createAnalyticsTracker,
        component.createRemoteConfigQueryInteractor())
    }

/**
 * Index 44 builds PrivacySettingsViewModel. privacySettingsCommands.get() and
 * createDispatchContext() are each called twice: once for StateHolder with 26 and once for
 * TaggedDispatcher with 21. Index 46 builds the same StateHolder, and index 3 the same
 * TaggedDispatcher.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_44(component: AppComponent, module: ServiceProvider): Any = run {
        PrivacySettingsViewModel(

        component.createDalnoraQueryInteractorProvider(),
        component.createPrivacyCommandsInteractor(),
        StateHolder(26, component.privacySettingsCommands.get() as PrivacySettingsCommandsInteractor, component.createDispatchContext()),
        TaggedDispatcher(21, component.privacySettingsCommands.get() as PrivacySettingsCommandsInteractor, component.createDispatchContext()))
    }

/**
 * Index 45 builds ReadingViewModel from module's analytics tracker property only.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_45(component: AppComponent, module: ServiceProvider): Any = run {
        ReadingViewModel(
            module.createAnalyticsTracker
        )
    }

/**
 * Index 46 builds ComposeViewModel around a StateHolder made from 26, the privacy settings
 * commands and a dispatch context.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_46(component: AppComponent, module: ServiceProvider): Any = run {
        ComposeViewModel(
            StateHolder(26, component.privacySettingsCommands.get() as PrivacySettingsCommandsInteractor, component.createDispatchContext())
        )
    }

/**
 * Index 47 builds KeyValueRepositoryViewModel, the alias of
 * app.dalnora.setup.DalnoraSetupViewModel. Its six arguments are the same calls, in the same
 * order, as the last six of index 61.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_47(component: AppComponent, module: ServiceProvider): Any = run {
        KeyValueRepositoryViewModel(

        module.savedStateHandle,
        component.createBluetoothDalnoraManagerUseCases(),
        component.createDalnoraQuery(),
        component.createFaceLogoInteractor(),
        module.createAnalyticsTracker,
        component.createFirebaseAnalyticsEventLogger())
    }

/**
 * Index 48 builds ReceivedShareCodeViewModel. createSessionStoreInteractor() runs twice: once for
 * ge0 with the app state holder, share code commands and 3, and once for TaskDispatcher with 22
 * and the share code query.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_48(component: AppComponent, module: ServiceProvider): Any = run {
val receivedShareCodeViewModel: ReceivedShareCodeViewModel =
    ReceivedShareCodeViewModel(
        ge0(
            component.createSessionStoreInteractor(),
            component.createAppStateHolder(),
            component.shareCodeCommands.get() as ShareCodeCommandsInteractor,
            3,
        ),
        TaskDispatcher(
            22,
            component.createSessionStoreInteractor(),
            component.shareCodeQuery.get() as ShareCodeQueryInteractor,
        ),
    )
// The typed local and the labelled return only name the value; the run block's result, and so
// get()'s result, is this view model.
return@run receivedShareCodeViewModel
    }

/**
 * Index 49 builds EmptyViewModel and then stamps feature_used_at_referral with the current Date,
 * in the same order as index 9.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_49(component: AppComponent, module: ServiceProvider): Any = run {
        val featureUsageRepository = component.featureUsage.get() as FeatureUsageRepository
        val feature = EmptyViewModel()
        featureUsageRepository.keyValueSource.putDate("feature_used_at_referral", Date())
        feature
    }

/**
 * Index 50 builds FeedbackSettingsViewModel, which is app.screens.SettingsViewModel under an alias
 * and distinct from the feedback.SettingsViewModel built at index 67. It gets ClientCallbacks over
 * the authentication commands with 6.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_50(component: AppComponent, module: ServiceProvider): Any = run {
        FeedbackSettingsViewModel(

        ClientCallbacks(component.authenticationCommands.get() as AuthenticationCommandsInteractor, 6))
    }

/**
 * Index 51 builds RingDalnoraViewModel. Its last two arguments, the Dalnora commands query
 * interactor and the feature flags interactor, are the same consecutive pair that indexes 13 and
 * 56 pass.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_51(component: AppComponent, module: ServiceProvider): Any = run {
        RingDalnoraViewModel(

        module.savedStateHandle,
        component.createLocationCache(),
        component.createDalnoraQuery(),
        component.createDalnoraCommandsQueryInteractor(),
        component.createFeatureFlagsInteractor())
    }

/**
 * Index 52 builds DalnoraScreenViewModel, the alias of app.viewmodel4.ScreenViewModel, from a
 * location cache and a TrackerUpdater.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_52(component: AppComponent, module: ServiceProvider): Any = run {
        DalnoraScreenViewModel(

        component.createLocationCache(),
        TrackerUpdater(component.dalnoraCommands.get() as DalnoraCommandsInteractor))
    }

/**
 * Index 53 builds RingViewModel from the saved state handle, component.lifecycleHost() and the
 * RalriNexController lookup.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_53(component: AppComponent, module: ServiceProvider): Any = run {
        RingViewModel(

        module.savedStateHandle,
        component.lifecycleHost(),
        component.ralriNexController.get() as RalriNexController)
    }

/**
 * Index 54 builds CydaVexOverviewViewModel. It takes one DalnoraUpdater and a GuideAnalytics with
 * 0 from module.appComponent's Firebase instance, built the same way as in index 42.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_54(component: AppComponent, module: ServiceProvider): Any = run {
        CydaVexOverviewViewModel(

        ContextUtils.getApplication(component.holder.context),
        module.savedStateHandle,
        DalnoraUpdater(component.dalnoraCommands.get() as DalnoraCommandsInteractor),
        component.permissionAnalytics.get() as PermissionAnalytics,
        GuideAnalytics(module.appComponent.firebaseAnalytics.get() as FirebaseAnalytics, 0))
    }

/**
 * Index 55 builds EvroTraViewModel. The location cache and the device query interactor come first,
 * ahead of the updaters.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_55(component: AppComponent, module: ServiceProvider): Any = run {
        // Three separate DalnoraUpdater instances, one per constructor slot.
        EvroTraViewModel(

        component.createLocationCache(),
        component.createDeviceQueryInteractor(),
        DalnoraUpdater(component.dalnoraCommands.get() as DalnoraCommandsInteractor),
        DalnoraUpdater(component.dalnoraCommands.get() as DalnoraCommandsInteractor),
        DalnoraUpdater(component.dalnoraCommands.get() as DalnoraCommandsInteractor))
    }

/**
 * Index 56 builds RingtoneViewModel with eight arguments. Two DalnoraCallbackAdapter objects are
 * built: 7 over the ringtone commands and 12 over ringtone events. RingtoneQueryInteractor is the
 * alias of app.dalnora.status.ProductRecord and is wrapped in ProductHolder.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_56(component: AppComponent, module: ServiceProvider): Any = run {
        RingtoneViewModel(

        ProductHolder(component.ringtoneQuery.get() as RingtoneQueryInteractor),
        component.createLocationCache(),
        DalnoraCallbackAdapter(component.ringtoneCommands.get() as RingtoneCommandsInteractor, 7),
        component.createDalnoraCommandsQueryInteractor(),
        component.createFeatureFlagsInteractor(),
        DalnoraUpdater(component.dalnoraCommands.get() as DalnoraCommandsInteractor),
        DalnoraCallbackAdapter(component.ringtoneEvent.get() as RingtoneEventInteractor, 12),
        module.createFirebaseHelper)
    }

/**
 * Index 57 builds RingtoneListViewModel. It takes two ProductHolder instances in consecutive
 * positions, each built from its own ringtoneQuery.get() call.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_57(component: AppComponent, module: ServiceProvider): Any = run {
        RingtoneListViewModel(

        ContextUtils.getApplication(component.holder.context),
        component.createLocationCache(),
        ProductHolder(component.ringtoneQuery.get() as RingtoneQueryInteractor),
        ProductHolder(component.ringtoneQuery.get() as RingtoneQueryInteractor),
        component.featureUsage.get() as FeatureUsageRepository,
        module.createFirebaseHelper)
    }

/**
 * Index 58 builds SavedLocationsListViewModel, the alias of savedlocationdetail.DetailViewModel.
 * Besides the SavedLocationStore, it gets a DispatchHandler made from 8, the session store, the
 * director commands and false.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_58(component: AppComponent, module: ServiceProvider): Any = run {
        SavedLocationsListViewModel(

        SavedLocationStore(
    IndexedSource(
    component.createAddressRealmDataSource(),
    6)),
        DispatchHandler(8, component.createSessionStoreInteractor(), component.createDirectorCommandsInteractor(), false))
    }

/**
 * Index 59 builds SavedLocationsViewModel from app.savedlocations.list, given only the
 * SavedLocationStore.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_59(component: AppComponent, module: ServiceProvider): Any = run {
        SavedLocationsViewModel(

        SavedLocationStore(IndexedSource(component.createAddressRealmDataSource(), 6)))
    }

/**
 * Index 60 builds SearchViewModel. placeQuery.get() is called twice, once for ProductReporter with
 * 0 and once for AnalyticsAdapter. PlaceQueryInteractor is the alias of
 * app.callbacks2.PlaceFetcher.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_60(component: AppComponent, module: ServiceProvider): Any = run {
        SearchViewModel(

        ProductReporter(component.placeQuery.get() as PlaceQueryInteractor, 0),
        AnalyticsAdapter(component.placeQuery.get() as PlaceQueryInteractor))
    }

/**
 * Index 61 builds DalnoraPairingViewModel, the alias of app.model6.PairingViewModel. It puts the
 * Application first, followed by the same six values as index 47.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_61(component: AppComponent, module: ServiceProvider): Any = run {
DalnoraPairingViewModel(
        ContextUtils.getApplication(component.holder.context),
        module.savedStateHandle,
        component.createBluetoothDalnoraManagerUseCases(),
        component.createDalnoraQuery(),
        component.createFaceLogoInteractor(),
        module.createAnalyticsTracker,
        component.createFirebaseAnalyticsEventLogger(),
    )
    }

/**
 * Index 62 builds SearchAndRepairViewModel. Inside CrashReportManager, the director's bleManager
 * is cast to BleDalnoraManagerImpl, the alias of BleDalnoraListener, to read rePairManager for
 * DispatchingCallback. If bleManager is any other type, the cast throws ClassCastException and the
 * build fails.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_62(component: AppComponent, module: ServiceProvider): Any = run {
        SearchAndRepairViewModel(

        module.savedStateHandle,
        component.createLocationCache(),
        component.createDalnoraQuery(),
        component.createFaceLogoInteractor(),
        CrashReportManager(
    component.dalnoraRepository(),
    component.dalnoraQuery.get() as DalnoraQueryInteractor,
    component.dalnoraCommands.get() as DalnoraCommandsInteractor,
    component.dalnoraNetworkApi(),
    component.scanStateChecker(),
    DispatchingCallback(
    ((component.director.get() as DirectorImpl).bleManager as BleDalnoraManagerImpl)
    .rePairManager)),
        component.createFirebaseEventLogger())
    }

/**
 * Index 63 builds SharingViewModel from an IndexedDelegate over component.sharedMapper() with 11,
 * and a FirmwareUpdateAnalytics with 2 built from module.appComponent's Firebase instance.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_63(component: AppComponent, module: ServiceProvider): Any = run {
val sharingViewModel: SharingViewModel = SharingViewModel(
    IndexedDelegate(component.sharedMapper(), 11),
    FirmwareUpdateAnalytics(module.appComponent.firebaseAnalytics.get() as FirebaseAnalytics, 2),
)
return@run sharingViewModel
    }

/**
 * Index 64 builds MiroZaViewModel from the saved state handle, the Dalnora query commands, the
 * shared interactor and the feature usage repository.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_64(component: AppComponent, module: ServiceProvider): Any = run {
val miroZaViewModel = MiroZaViewModel(
    module.savedStateHandle,
    component.createDalnoraQueryCommands(),
    component.createDalnoraSharedInteractor(),
    component.featureUsage.get() as FeatureUsageRepository,
)
return@run miroZaViewModel
    }

/**
 * Index 65 builds SelfieViewModel. Events come through a DispatchAdapter over dalnoraEvent with
 * 29, and MultiTypeHolder is the one-argument form over the preferences store, also used at index
 * 66.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_65(component: AppComponent, module: ServiceProvider): Any = run {
        // Two separate DalnoraUpdater instances. The analytics object is built from
        // module.appComponent.firebaseAnalytics.
        SelfieViewModel(

        ContextUtils.getApplication(component.holder.context),
        DalnoraUpdater(component.dalnoraCommands.get() as DalnoraCommandsInteractor),
        DalnoraUpdater(component.dalnoraCommands.get() as DalnoraCommandsInteractor),
        DispatchAdapter(component.dalnoraEvent.get() as DalnoraEventInteractor, 29),
        MiscAnalytics(module.appComponent.firebaseAnalytics.get() as FirebaseAnalytics, 2),
        MultiTypeHolder(component.preferencesStore.get() as PreferencesStore))
    }

/**
 * Index 66 builds DalnoraMapViewModel, the alias of app.ui.viewmodel.TrackerMapViewModel, from a
 * location cache, the Dalnora query, a TrackerUpdater and a MultiTypeHolder over the preferences
 * store.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_66(component: AppComponent, module: ServiceProvider): Any = run {
        DalnoraMapViewModel(

        component.createLocationCache(),
        component.createDalnoraQuery(),
        TrackerUpdater(component.dalnoraCommands.get() as DalnoraCommandsInteractor),
        MultiTypeHolder(component.preferencesStore.get() as PreferencesStore))
    }

/**
 * Index 67 builds feedback.SettingsViewModel over a ModelHost assembled by hand. The host is
 * created with no arguments, and its fields are populated only by the assignments below, in the
 * order written.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_67(component: AppComponent, module: ServiceProvider): Any = run {
// The context is read straight from component.holder rather than through getApplication, as
// several other builders do.
val context = component.holder.context
// This is the same TaskHolder construction as index 23's first argument: 16, the director lookup,
// the address Realm data source and false.
val taskHolder = TaskHolder(
    16,
    component.director.get() as DirectorImpl,
    component.createAddressRealmDataSource(),
    false,
)
val sessionOptions = SessionOptions(1)
val realmFactory = component.realmFactory.get() as RealmFactory
// The dispatcher is read from ProcessingDispatcherHolder, not from component.
val processingDispatcher = ProcessingDispatcherHolder.processingDispatcher
// c_2.h is called with the dispatcher before the ModelHost is built, and this call runs on every
// get() for index 67.
c_2.h(processingDispatcher)
val defaultTarget = DefaultProviders.createDefaultTarget()
// ModelHost is constructed directly here; the component.createModelHost() that indexes 13, 24 and
// 32 use is not involved.
val modelHost = ModelHost()
modelHost.context = context
modelHost.taskHolder = taskHolder
modelHost.sessionOptions = sessionOptions
modelHost.realmFactory = realmFactory
modelHost.processingDispatcher = processingDispatcher
modelHost.defaultTarget = defaultTarget
// TaskRunner with 15 is the same class, with the same arguments, as index 10's TaskHolder.
val settingsViewModel: SettingsViewModel =
    SettingsViewModel(
        modelHost,
        TaskRunner(
            15,
            component.createSessionStoreInteractor(),
            component.userCommands.get() as UserCommandsInteractor,
            false,
        ),
    )
return@run settingsViewModel
    }

/**
 * Index 68 builds DalnoraInfoViewModel, the alias of app.config2.DalnoraViewModel. The color query
 * provider's result is cast to y40.DalnoraColorQueryInteractor by its full name, with no import
 * alias.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_68(component: AppComponent, module: ServiceProvider): Any = run {
        DalnoraInfoViewModel(

        module.savedStateHandle,
        component.createLocationCache(),
        component.createPlatformDetails(),
        component.dalnoraColorQueryInteractorProvider.get() as y40.DalnoraColorQueryInteractor,
        DalnoraUpdater(component.dalnoraCommands.get() as DalnoraCommandsInteractor))
    }

/**
 * Index 69 builds DualChannelViewModel with no arguments.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_69(component: AppComponent, module: ServiceProvider): Any = run {
        DualChannelViewModel(

        )
    }

/**
 * Index 70 builds MainScreenStateViewModel, the alias of app.mainscreen.state.StateViewModel, with
 * no arguments. It is a different class from the MainScreenViewModel built at index 36.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_70(component: AppComponent, module: ServiceProvider): Any = run {
        MainScreenStateViewModel(
        )
    }

/**
 * Index 71 builds DalnoraSharingDetailViewModel. ge0 gets the session store, user query, share
 * query and 11, and DalnoraStateNotifier gets 22, share code commands and false. The last argument
 * is cast to app.share2.ShareDeleter by its full name.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_71(component: AppComponent, module: ServiceProvider): Any = run {
        // ge0 and DalnoraStateNotifier each get a separate session store interactor.
        DalnoraSharingDetailViewModel(

        module.savedStateHandle,
        component.createLocationCache(),
        component.createDeviceQueryInteractor(),
        ge0(
    component.createSessionStoreInteractor(),
    component.userQuery.get() as UserQueryInteractor,
    component.shareQuery.get() as ShareQueryInteractor,
    11),
        component.createCrashReportManager(),
        DalnoraStateNotifier(
    22,
    component.createSessionStoreInteractor(),
    component.shareCodeCommands.get() as ShareCodeCommandsInteractor,
    false),
        component.createOutOfRangeStopper(),
        component.shareCommandsInteractorProvider.get() as app.share2.ShareDeleter)
    }

/**
 * Index 72 builds ShareStateViewModel, the alias of app.sharecode.StateViewModel, from one
 * location cache.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_72(component: AppComponent, module: ServiceProvider): Any = run {
            ShareStateViewModel(component.createLocationCache())
    }

/**
 * Index 73 builds RemovedDalnoraViewModel from the saved state handle, a fresh
 * createRouteHandler() call and the Firebase event logger.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_73(component: AppComponent, module: ServiceProvider): Any = run {
        RemovedDalnoraViewModel(

        module.savedStateHandle,
        module.createRouteHandler(),
        component.createFirebaseEventLogger())
    }

/**
 * Index 74 receives the provider itself and constructs AssistedFactory with it; component and
 * module are not passed directly.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_74(provider: ComponentProvider): Any = run {
            AssistedFactory(provider)
    }

/**
 * Index 75 has the same shape as index 74 and constructs AssistedCallbackFactory with the
 * provider.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_75(provider: ComponentProvider): Any = run {
            AssistedCallbackFactory(provider)
    }

/**
 * The device detail screen's view model (DeviceDetailFragment, fragment-scoped): the device list
 * store and the device commands.
 */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_76(component: AppComponent, module: ServiceProvider): Any = run {
        // The device query interactor and device commands are passed directly, whereas index 33
        // wraps the same kinds of values in ChipoloListHolder. The class is named by its full
        // package, with no import.
        app.devicedetail.DeviceDetailViewModel(
            component.createDeviceQueryInteractor(),
            component.deviceCommands.get() as DeviceCommandsInteractor)
    }

/** The map of the main screen (MainScreenActivity-scoped); it takes no dependencies. */
@Suppress("UNCHECKED_CAST")
private fun ComponentProvider_get_77(component: AppComponent, module: ServiceProvider): Any = run {
        // Nothing is read from component or module, so this build involves no lookups or casts.
        map.MapViewModel()
    }

/**
 * Index 78 carries no UNCHECKED_CAST suppression. Its one cast, of syncManagerProvider.get() to
 * sync.SyncManager, is a checked cast that throws ClassCastException on a mismatch.
 */
private fun ComponentProvider_get_78(component: AppComponent, module: ServiceProvider): Any =
    zu.PrivacyConsentViewModel(component.syncManagerProvider.get() as sync.SyncManager)
