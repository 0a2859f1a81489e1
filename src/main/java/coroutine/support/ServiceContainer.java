package coroutine.support;

import app.devicecontrol.DeviceBleController;

import app.dispatch.Dispatcher;

import app.mapping.AuthStore;
import app.mapping.CacheStore;
import app.mapping2.CleanupStore;
import app.mapping2.MessageStore;
import app.mapping2.MessageStoreV2;
import app.mapping.NetworkStore;
import app.mapping2.RetryStore;
import app.mapping2.StatusStore;

import app.message.update.DeviceMessageUpdater;
import app.message.update.EmptyBatteryUpdater;
import app.message.update.LowBatteryMigrator;
import app.message.update.MigrationContext;
import app.message.update.UnusableMessageUpdateScope;
import app.message.update.UnusableMessageUpdater;
import app.message.update.UpgradeMigrator;
import app.message.update.UpgradeStarter;

import app.model.DeviceModel;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds dependencies given at construction; every field is final and set exactly once.
 */
public final class ServiceContainer {
    public final CoroutineScope session;

    public final DeviceMessageUpdater config;

    public final CacheStore cache;

    public final UnusableMessageUpdater logger;

    public final NetworkStore network;

    public final EmptyBatteryUpdater clock;

    public final MessageStoreV2 metrics;

    public final MigrationContext timer;

    public final StatusStore store;

    public final DeviceBleController tracker;

    public final DeviceModel resources;

    public final UpgradeStarter policy;

    public final AuthStore auth;

    public final UpgradeMigrator queue;

    public final CleanupStore sink;

    public final RetryStore limiter;

    public final LowBatteryMigrator router;

    public final MessageStore monitor;

    public final UnusableMessageUpdateScope codec;

    public final Dispatcher context;

    /**
     * Arguments are stored as given with no null checks, so a null dependency only fails when it
     * is first used. Field names do not follow the types they hold, so read each field by its
     * declared type.
     */
    public ServiceContainer(CoroutineScope service, DeviceMessageUpdater config, CacheStore cache, UnusableMessageUpdater logger, NetworkStore network, EmptyBatteryUpdater clock, MessageStoreV2 metrics, MigrationContext timer, StatusStore store, DeviceBleController tracker, DeviceModel resources, UpgradeStarter policy, AuthStore auth, UpgradeMigrator queue, CleanupStore sink, RetryStore limiter, LowBatteryMigrator router, MessageStore monitor, UnusableMessageUpdateScope codec, Dispatcher context) {
        // The service argument is stored in the field named session.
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
