// Copies of library internals that no code of the program calls, moved out of ConnectionCallable; left out of the build.
// Moved unchanged from ble/ConnectionCallable.java: variants 0 and 1 of `switch (this.variant)` in call() -- RxAndroidBle's
// guarded connect (RxBleDeviceImpl.establishConnection) and its Dagger connection-component graph. No file constructs
// ConnectionCallable with variant 0; variant 1 is built only by variant 0.

package ble;

// Imports these lines used in ConnectionCallable.java (TimeUnit, EventStream and StreamScheduler stay used there too):
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import androidx.lifecycle.j1_2;
import app.async2.TaggedDelegate;
import caching.CachedProvider;
import caching.DeferredProvider;
import com.google.android.libraries.places.internal.ji0;
import com.google.android.libraries.places.internal.oh0;
import com.google.android.libraries.places.internal.rd0;
import com.polidea.rxandroidble.exceptions.BleAlreadyConnectedException;
import component.AdapterStateSource;
import component.ClientComponent;
import component.ConnectionComponent;
import component.ContextHolder;
import component.ModuleProvider;
import component.SetupProvider;
import component.StateMonitor;
import app.dispatch.Dispatcher;
import gatt.CompositeProvider;
import gatt.DeviceComponent;
import ble.gatt.GattConnection;
import gatt.GattDependentProvider;
import gatt.GattHandle;
import gatt.GattHandleSupplier;
import gatt.SubscriptionWatcher;
import gatt.WatcherNotifier;
import helpers.Formatting;
import helpers.ProviderGraph;
import textinput.MultiTypeHolder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import app.holder.ObjectHolder;
import operation.ConnectOperation;
import com.polidea.rxandroidble.internal.operations.TimeoutConfiguration;
import operators.CallableSource;
import operators.CreateSource;
import operators.SubscribeOnSource;
import operators.SubscribeOperator;
import operators.UnsubscribeOnOperator;
import javax.inject.Provider;
import queue.OperationQueue;
import scalar.ScalarStream;
import rx.Scheduler;
import rx.schedulers.Schedulers;
import system.SystemService;
import app.support.TaggedDispatcher;
import app.support.TaskHolder;
import app.holder2.TaggedHolder;
import app.device2.DeviceAdapter;
import app.device2.DispatchingCallback;
import app.device2.TypedHolder;
import wiring.ProviderBundle;
import java.util.concurrent.TimeUnit;
import reactive.EventStream;
import reactive.StreamScheduler;

            case 0:
                ConnectedDevice connectedDevice = (ConnectedDevice) this.subject;
                // Only one connect per device at a time. compareAndSet claims the flag atomically,
                // and doFinally with CleanupAction variant 0 releases it when the stream ends. A
                // concurrent caller gets BleAlreadyConnectedException instead.
                if (connectedDevice.connecting.compareAndSet(false, true)) {
                    DeviceComponent rxBleDeviceComponent = connectedDevice.deviceComponent;
                    TypedHolder holder = (TypedHolder) this.argument;
                    // getClass only forces a NullPointerException if the component is null.
                    rxBleDeviceComponent.getClass();
                    ConnectionCallable callable = new ConnectionCallable(1, rxBleDeviceComponent, holder);
                    stream = EventStream.create(new CallableSource(callable, 0)).doFinally(new CleanupAction(this, 0));
                } else {
                    String f = Formatting.concat("Already connected to device with MAC address ", connectedDevice.device.getAddress());
                    stream = EventStream.error(new BleAlreadyConnectedException(f));
                }


                return stream;
            case 1: {
                DeviceComponent rxBleConnectionComponent = (DeviceComponent) this.subject;
                TaggedDispatcher componentDispatcher = rxBleConnectionComponent.componentHolder;
                StreamScheduler callbackScheduler = rxBleConnectionComponent.callbackScheduler;
                TypedHolder setupHolder = (TypedHolder) this.argument;
                // The shared component dispatcher is pointed at the setup holder for this
                // connection, replacing any previous target. Later reads of
                // componentDispatcher.target in this call depend on that.
                Dispatcher dispatcher = new Dispatcher(setupHolder);
                componentDispatcher.getClass();
                componentDispatcher.target = dispatcher;
                ClientComponent clientComponent = (ClientComponent) componentDispatcher.payload;
                ConnectionComponent connectionComponent = new ConnectionComponent();
                connectionComponent.gattHandleProvider = CachedProvider.of(GattHandleSupplier.INSTANCE);
                TaggedDelegate clientModule = clientComponent.clientModule;
                oh0 clientProviders = clientComponent.clientProviders;
                SystemService systemService = (SystemService) clientProviders.e;
                AdapterStateSource adapterStateSource = (AdapterStateSource) clientProviders.i;
                Provider clientModuleProvider = CachedProvider.of(new ModuleProvider(clientModule, systemService, adapterStateSource, 2));
                connectionComponent.clientModuleProvider = clientModuleProvider;
                connectionComponent.gattConnectionProvider = CachedProvider.of(new ModuleProvider((Provider) clientProviders.r, (Provider) connectionComponent.gattHandleProvider, clientModuleProvider, 4));
                connectionComponent.autoConnectProvider = CachedProvider.of(new DispatchingCallback((Dispatcher) componentDispatcher.target, 9));
                connectionComponent.watcherProvider = CachedProvider.of(new CompositeProvider(clientComponent.clientModule, (Provider) connectionComponent.clientModuleProvider, (Provider) clientProviders.p, (Provider) clientProviders.g, 1));
                Provider gattDependentProvider = CachedProvider.of(new GattDependentProvider((Provider) connectionComponent.gattHandleProvider, 0));
                connectionComponent.gattDependentProvider = gattDependentProvider;
                Dispatcher currentDispatcher = (Dispatcher) componentDispatcher.target;
                TaggedDelegate taggedDelegate = (TaggedDelegate) (connectionComponent.taggedDelegate = new TaggedDelegate(currentDispatcher, 9));
                DeviceAdapter deviceAdapter = new DeviceAdapter(taggedDelegate, 22);
                MultiTypeHolder multiTypeHolder = new MultiTypeHolder(currentDispatcher, 14);
                Provider gattConnectionProvider = (Provider) connectionComponent.gattConnectionProvider;
                TaggedHolder connectionTaggedHolder = new TaggedHolder(28, gattConnectionProvider, gattDependentProvider, multiTypeHolder, false);
                j1_2 providerSet = new j1_2(gattConnectionProvider, gattDependentProvider, deviceAdapter, multiTypeHolder, (Provider) clientProviders.g, connectionTaggedHolder);
                connectionComponent.providerSet = providerSet;
                connectionComponent.operationsProvider = CachedProvider.of(new TaggedHolder(26, (Provider) connectionComponent.watcherProvider, gattDependentProvider, providerSet, false));
                Provider dispatcherProvider = CachedProvider.of(new TaggedDispatcher(28, (Provider) connectionComponent.watcherProvider, (j1_2) connectionComponent.providerSet, false));
                connectionComponent.dispatcherProvider = dispatcherProvider;
                connectionComponent.moduleProvider = CachedProvider.of(new ModuleProvider((Provider) connectionComponent.gattDependentProvider, (Provider) connectionComponent.gattConnectionProvider, dispatcherProvider, 3));
                connectionComponent.holderProvider = CachedProvider.of(new TypedHolder((Provider) connectionComponent.gattConnectionProvider, 13));
                // graphProvider starts as a DeferredProvider placeholder so that multiTypeProvider
                // and compositeProvider can reference the graph before it exists. providerGraph
                // itself depends on compositeProvider, so the cycle is closed only by binding the
                // placeholder below.
                DeferredProvider deferredGraph = (DeferredProvider) (connectionComponent.graphProvider = new DeferredProvider());
                Provider multiTypeProvider = CachedProvider.of(new MultiTypeHolder(deferredGraph, 15));
                Provider watcherProvider = (Provider) connectionComponent.watcherProvider;
                Provider graphProvider = (Provider) connectionComponent.graphProvider;
                j1_2 currentProviderSet = (j1_2) connectionComponent.providerSet;
                CompositeProvider compositeProvider = new CompositeProvider(watcherProvider, multiTypeProvider, graphProvider, currentProviderSet, 0);
                SetupProvider setupProvider = new SetupProvider((TaggedDelegate) connectionComponent.taggedDelegate, 3);
                TaggedDelegate setupDelegate = new TaggedDelegate(setupProvider, 10);
                DispatchingCallback setupCallback = new DispatchingCallback(setupProvider, 10);
                ObjectHolder objectHolder = new ObjectHolder((Dispatcher) componentDispatcher.target, setupDelegate, setupCallback);
                Dispatcher objectDispatcher = new Dispatcher(objectHolder, 22);
                // Keeps the placeholder. The field is overwritten with the real graph next, but
                // providers built earlier still hold this placeholder.
                DeferredProvider pendingGraph = (DeferredProvider) graphProvider;
                Provider providerGraph = CachedProvider.of(new ProviderGraph(watcherProvider, (Provider) connectionComponent.gattConnectionProvider, (Provider) connectionComponent.gattDependentProvider, (Provider) connectionComponent.operationsProvider, (Provider) connectionComponent.moduleProvider, (Provider) connectionComponent.holderProvider, (Provider) connectionComponent.dispatcherProvider, currentProviderSet, compositeProvider, (Provider) clientProviders.g, objectDispatcher));
                connectionComponent.graphProvider = providerGraph;
                // The deferred provider may only be bound once.
                if (pendingGraph.delegate != null) {
                    throw new IllegalStateException();
                }
                // After binding, providers holding the placeholder reach providerGraph.
                pendingGraph.delegate = providerGraph;
                ProviderBundle providerBundle = new ProviderBundle((Provider) connectionComponent.gattConnectionProvider, (Provider) connectionComponent.gattHandleProvider, clientComponent.clientModule, (StateMonitor) clientProviders.s, (Provider) clientProviders.g, clientComponent.connectionProvider, clientComponent.connectionHolderProvider, 12);
                connectionComponent.taskProvider = CachedProvider.of(new TaskHolder(28, (Provider) clientProviders.h, providerBundle, false));
                EventStream componentStream = EventStream.defer(new rd0(connectionComponent, 4));
                OperationQueue operationQueue = rxBleConnectionComponent.operationQueue;
                JsonErrorValue macAddress = clientComponent.macAddress;
                // getDefaultAdapter() returns null on hardware without Bluetooth, and
                // getRemoteDevice rejects a malformed MAC address with IllegalArgumentException.
                // The MAC string is the message of macAddress.
                BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress.message);
                dagger.internal.Preconditions.checkNotNull(remoteDevice, "Cannot return null from a non-@Nullable @Provides method");
                Context context = ((ContextHolder) clientProviders.a).context;
                ji0 connectionCompat = new ji0(context, false);
                GattConnection gattConnection = (GattConnection) ((Provider) connectionComponent.gattConnectionProvider).get();
                GattHandle gattHandle = (GattHandle) ((Provider) connectionComponent.gattHandleProvider).get();
                Scheduler timeoutScheduler = Schedulers.computation();
                dagger.internal.Preconditions.checkNotNull(timeoutScheduler, "Cannot return null from a non-@Nullable @Provides method");
                TimeUnit unit = TimeUnit.SECONDS;
                // Connect timeout of 35 seconds on the computation scheduler.
                TimeoutConfiguration connectTimeout = new TimeoutConfiguration(35L, unit, timeoutScheduler);
                // Unboxing means a null from the provider throws NullPointerException.
                boolean autoConnect = (Boolean) ((Provider) connectionComponent.autoConnectProvider).get();
                ConnectionHolder connectionHolder = (ConnectionHolder) clientComponent.connectionHolderProvider.get();
                // The connect runs as a queued operation. Its stream gates when the component
                // stream is subscribed.
                EventStream connectStream = operationQueue.enqueue(new ConnectOperation(remoteDevice, connectionCompat, gattConnection, gattHandle, connectTimeout, autoConnect, connectionHolder));
                EventStream disconnectStream = ((GattConnection) ((Provider) connectionComponent.gattConnectionProvider).get()).connectionHolder.asStream();
                // Three watchers are collected, and each is checked against null first. If two
                // providers return the same watcher, the set keeps it once, so it is notified
                // once.
                ArrayList list = new ArrayList<>(3);
                SubscriptionWatcher holderWatcher = (SubscriptionWatcher) ((Provider) connectionComponent.holderProvider).get();
                dagger.internal.Preconditions.checkNotNull(holderWatcher, "Set contributions cannot be null");
                list.add(holderWatcher);
                SubscriptionWatcher taskWatcher = (SubscriptionWatcher) ((Provider) connectionComponent.taskProvider).get();
                dagger.internal.Preconditions.checkNotNull(taskWatcher, "Set contributions cannot be null");
                list.add(taskWatcher);
                Object watcher = ((Provider) connectionComponent.watcherProvider).get();
                dagger.internal.Preconditions.checkNotNull(watcher, "Set contributions cannot be null");
                list.add(watcher);
                int size = list.size();
                Set set;
                if (size != 0) {
                    if (size != 1) {
                        set = Collections.unmodifiableSet(new HashSet<>(list));
                    } else {
                        set = Collections.singleton(list.get(0));
                    }
                } else {
                    set = Collections.EMPTY_SET;
                }
                // The component stream is subscribed only after the connect stream emits. The
                // disconnect stream is merged alongside so its events reach the same subscriber.
                EventStream mergedStream = EventStream.merge(componentStream.delaySubscription(connectStream), disconnectStream);
                WatcherNotifier subscribeNotifier = new WatcherNotifier(set, 1);
                // Watchers are notified on subscribe (variant 1) and again through doFinally
                // (variant 0) when the stream ends.
                EventStream watchedStream = mergedStream.lift(new SubscribeOperator(subscribeNotifier, 0)).doFinally(new WatcherNotifier(set, 0));
                boolean requestOn = !(watchedStream.source instanceof CreateSource);
                // Scalar streams are scheduled directly; others subscribe through
                // SubscribeOnSource. In both cases unsubscription also moves to the callback
                // scheduler.
                return (watchedStream instanceof ScalarStream ? ((ScalarStream) watchedStream).scheduleOn(callbackScheduler) : EventStream.create(new SubscribeOnSource(watchedStream, callbackScheduler, requestOn)))
                        .lift(new UnsubscribeOnOperator(callbackScheduler, 1));
            }
