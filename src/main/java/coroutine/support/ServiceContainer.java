/*
 * Bundles twenty collaborators so they can be passed around as one object: a coroutine scope, the
 * query and update interactors for the in-app messages (app update, thank-you, battery levels,
 * firmware update, unusable or old device), a BLE controller, a session store repository and a
 * dispatcher. Every field is public, final and set once by the constructor, and the class calls
 * nothing itself.
 */
package coroutine.support;

import app.ralbemex.DalnoraBleController;

import app.dispatch.Dispatcher;

import app.mapping2.ThankYouMessageQueryInteractor;
import app.mapping2.AppUpdateMessageQueryInteractor;
import app.mapping2.UpgradeOldDalnoraMessageQueryInteractor;
import app.mapping2.DalnoraUnusableMessageQueryInteractor;
import app.mapping2.EmptyBatteryMessageQueryInteractor;
import app.mapping2.AppMessageQueryInteractor;
import app.mapping2.FirmwareUpdateMessageQueryInteractor;
import app.mapping2.LowBatteryMessageQueryInteractor;

import app.message.update.AppUpdateMessageCommandsInteractor;
import app.message.update.EmptyBatteryUpdater;
import app.message.update.LowBatteryMigrator;
import app.message.update.MigrationContext;
import app.message.update.UnusableMessageUpdateScope;
import app.message.update.UnusableMessageUpdater;
import app.message.update.UpgradeMigrator;
import app.message.update.UpgradeStarter;

import l50.SessionStoreRepository;

import kotlinx.coroutines.CoroutineScope;

public final class ServiceContainer {
    /**
     * Receives the constructor parameter named service; the scope is only stored here, never
     * created or cancelled.
     */
    public final CoroutineScope session;

    /**
     * Despite its name, holds the app-update message commands interactor.
     */
    public final AppUpdateMessageCommandsInteractor config;

    /**
     * Holds the app-update message query interactor, the read side paired with config.
     */
    public final AppUpdateMessageQueryInteractor cache;

    public final UnusableMessageUpdater logger;

    /**
     * As with most fields here, the name does not describe the type: network holds the general app
     * message query interactor.
     */
    public final AppMessageQueryInteractor network;

    public final EmptyBatteryUpdater clock;

    public final EmptyBatteryMessageQueryInteractor metrics;

    public final MigrationContext timer;

    public final LowBatteryMessageQueryInteractor store;

    /**
     * Holds the BLE controller, the only device-facing collaborator in the bundle.
     */
    public final DalnoraBleController tracker;

    public final SessionStoreRepository resources;

    public final UpgradeStarter policy;

    public final ThankYouMessageQueryInteractor auth;

    public final UpgradeMigrator queue;

    public final UpgradeOldDalnoraMessageQueryInteractor sink;

    public final FirmwareUpdateMessageQueryInteractor limiter;

    public final LowBatteryMigrator router;

    public final DalnoraUnusableMessageQueryInteractor monitor;

    public final UnusableMessageUpdateScope codec;

    public final Dispatcher context;

    /**
     * Assigns each argument positionally to its field without null checks, so a null argument is
     * stored as null.
     */
    public ServiceContainer(CoroutineScope service, AppUpdateMessageCommandsInteractor config, AppUpdateMessageQueryInteractor cache, UnusableMessageUpdater logger, AppMessageQueryInteractor network, EmptyBatteryUpdater clock, EmptyBatteryMessageQueryInteractor metrics, MigrationContext timer, LowBatteryMessageQueryInteractor store, DalnoraBleController tracker, SessionStoreRepository resources, UpgradeStarter policy, ThankYouMessageQueryInteractor auth, UpgradeMigrator queue, UpgradeOldDalnoraMessageQueryInteractor sink, FirmwareUpdateMessageQueryInteractor limiter, LowBatteryMigrator router, DalnoraUnusableMessageQueryInteractor monitor, UnusableMessageUpdateScope codec, Dispatcher context) {
        this.session = service;
        this.config = config;
        this.cache = cache;
        this.logger = logger;
        this.network = network;
        this.clock = clock;
        this.metrics = metrics;
        this.timer = timer;
        this.store = store;
        this.tracker = tracker;
        this.resources = resources;
        this.policy = policy;
        this.auth = auth;
        this.queue = queue;
        this.sink = sink;
        this.limiter = limiter;
        this.router = router;
        this.monitor = monitor;
        this.codec = codec;
        this.context = context;
    }
}
