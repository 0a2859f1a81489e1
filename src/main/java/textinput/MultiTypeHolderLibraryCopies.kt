// Copies of library internals that no code of the program calls, moved out of MultiTypeHolder; left out of the build.
// Moved by K15 (session 5). MultiTypeHolder is built only as kinds 2 (ProtocolV4Auth), 13 and 16 (ComponentProvider,
// SwitchingProvider), 19 (FoundBottomSheetDialog) and 27 (EventReport); nothing builds kinds 7, 11, 21, 23, 26 and the
// kinds 14/15 are built only in ble/ConnectionCallableLibraryCopies.java. The class also listed the supertypes
// CompleterResolver<Any?>, InstanceProvider<Any?>, SubscribeAction, RemoteInvocation, FloatSpecs, ObjectFactory<Any?>.

package textinput

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.widget.TextView
import androidx.camera.core.ImageCaptureException
import androidx.compose.animation.core.AnimationVector as AnimVector
import androidx.compose.animation.core.FloatAnimationSpec as FloatSpec
import androidx.compose.animation.core.Animations as FloatSpecs
import androidx.compose.animation.core.FloatSpringSpec as SpringFloatSpec
import appcontext.ContextFactory
import appmodules.AppModules
import bindings.IndexedBinding
import bleconnection.ConnectionOperation
import bleconnection.ConnectionTimeout
import bleconnection.DisposeAction
import bleoperations.IndexedCallable
import bleoperations.OperationEntry
import callables.IndexedTask
import checks.InternalChecks
import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest
import connstate.ConnectionState
import core.IndexedProvider
import factories.IndexedFactory
import filestore.FileStore
import futurelist.ListFutureImpl
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver as CompleterResolver
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer as ResultCompleter
import futures.ResultFuture
import javax.inject.Provider as InstanceProvider
import com.google.gson.internal.UnsafeAllocator as InstanceAllocator
import com.google.gson.internal.ObjectConstructor as ObjectFactory
import java.io.File
import java.io.FileInputStream
import layout.NodeComparators
import layout.NodeTreeSet
import layout.TreeNode
import logging.Logger
import net.dalnora.app.MainApplication
import net.dalnora.model.db.datasource.RealmDao
import org.json.JSONObject
import reactive.ObservableStream
import reactive.SubscriptionEmitter
import reactiveimpl.CreateEmitter
import reactiveimpl.IndexedPredicate
import reactivesource.SubscribeAction
import remote.RemoteInvocation
import restorecredential.RestoreCredentialCallback
import com.google.android.gms.auth.blockstore.restorecredential.RestoreCredentialClient
import restorecredential.RestoreCredentialServiceProxy
import rxble.BleLogger
import rxschedulers.SchedulerPool
import serialdesc.Descriptor
import serialkeys.DescriptorKey
import settingsutil.StreamUtils
import tasks.TaskCompletion
import textstate.StateHolder
import textviews.TextViewHelper
import threads.ThreadChecks

// MultiTypeHolder.attachCompleter (androidx ListFuture, CompleterResolver supertype):
    /**
     * The check that no completer is set runs before the assignment, so an existing completer is
     * checked before it would be replaced.
     */
    public override fun attachCompleter(result: ResultCompleter<Any?>): Any {
        val listFuture = value as ListFutureImpl
        com.google.android.gms.internal.measurement.z3_2.K(
            "The result can only set once!", listFuture
                .completer == null
        )
        listFuture.completer = result
        return "ListFuture[$this]"
    }


// MultiTypeHolder.toFuture:
    public fun toFuture(input: Any?): ResultFuture {
        ThreadChecks.checkMainThread()
        return com.google.android.gms.internal.measurement.z3_2.S(IndexedTask(21, this, input))
    }


// MultiTypeHolder.awaitRelease (RxAndroidBle queue semaphore):
    /**
     * Needs an AtomicBoolean value (kind 23). The loop re-checks the flag after every wake-up, so
     * the wait ends only once release has run. An interrupt is logged while unreleased and waiting
     * resumes.
     */
    @Synchronized
    public fun awaitRelease() {
        while (!(value as AtomicBoolean).get()) {
            try {
                (this as Object).wait()
            } catch (e: InterruptedException) {
                if (!(value as AtomicBoolean).get()) {
                    BleLogger.log(
                        5,
                        e,
                        "Queue's awaitRelease() has been interrupted abruptly while it wasn't released by the release() method."
                    )
                }
            }
        }
    }


// MultiTypeHolder.lookup (kotlinx.serialization descriptor cache):
    /**
     * Returns null when either the descriptor or the key is absent.
     */
    public fun lookup(descriptor: Descriptor, key: DescriptorKey?): Any? {
        val map = (value as ConcurrentHashMap<Any, Map<Any?, Any?>>)[descriptor]
        val result = map?.get(key)
        if (result == null) {
            return null
        }
        return result
    }


// MultiTypeHolder.get() (InstanceProvider supertype; kinds 14 and 15 are built only in ble/ConnectionCallableLibraryCopies.java):
    /**
     * Kind 14 returns a ConnectionTimeout of 30 on the default scheduler after the scheduler is
     * checked. Other kinds call the provider, drop its result and return a new OperationEntry.
     */
    public override fun get(): Any {
        when (kind) {
            14 -> {
                val scheduler = SchedulerPool.defaultScheduler()
                dagger.internal.Preconditions.checkNotNull(
                    scheduler,
                    "Cannot return null from a non-@Nullable @Provides method"
                )
                return ConnectionTimeout(30L, scheduler)
            }
            else -> {
                (value as InstanceProvider<*>).get()
                return OperationEntry()
            }
        }
    }


// MultiTypeHolder.subscribe (RxAndroidBle connect, SubscribeAction supertype):
    /**
     * The merged stream is subscribed and its disposable set before connectGatt is called, so a
     * callback or disconnect error raised during the call is already being listened for. take(1)
     * ends it after the first result or error.
     */
    public override fun subscribe(emitter: Any?) {
        val subscriptionEmitter = emitter as SubscriptionEmitter
        val connect = ObservableStream.fromCallable(IndexedCallable(this, 2))
        val operation = value as ConnectionOperation
        val callbacks = operation.callbackHolder
        val subscription = ObservableStream.merge(
            connect.delaySubscription(
                callbacks.callbackSource.listen(callbacks.gattSubject).filter(IndexedPredicate(5)).take(1)
            ),
            callbacks.disconnectSource.errors(),
        ).take(1).subscribeWith(subscriptionEmitter)
        (subscriptionEmitter as CreateEmitter).setDisposable(DisposeAction(subscription, 0))
        operation.stateHolder.relay.publish(ConnectionState.CONNECTING)
        val contextHolder = operation.contextHolder
        val device = operation.device
        val autoConnect = operation.autoConnect
        val gattCallback = callbacks.gattCallback
        BleLogger.log(2, null, "Connecting without reflection")
        // Transport 2 is BluetoothDevice.TRANSPORT_LE.
        val gatt = device.connectGatt(contextHolder.X, autoConnect, gattCallback, 2)
        val gattRef = operation.gattHolder.gattRef
        // The store is retried only while the reference is still null. If another value is already
        // present, this gatt is not stored.
        while (!gattRef.compareAndSet(null, gatt) && gattRef.get() == null) {
        }
    }


// MultiTypeHolder.readCachedSettings (Crashlytics cached settings):
    /**
     * Returns null when the file is missing or reading or parsing fails. The finally block also
     * runs when no stream was opened.
     */
    public fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var stream: FileInputStream? = null
        try {
            val file = value as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            stream = FileInputStream(file)
            return JSONObject(StreamUtils.readFully(stream))
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            StreamUtils.closeOrLog(stream, "Error while closing settings cache file.")
        }
    }


// MultiTypeHolder.construct (Gson ObjectConstructor supertype):
    /**
     * Any allocation failure is rethrown as a RuntimeException naming the type.
     */
    public override fun construct(): Any? {
        val type = value as Class<*>
        try {
            return InstanceAllocator.INSTANCE.newInstance(type)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of " + type +
                    ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                e
            )
        }
    }


// MultiTypeHolder.accept (Play services restore-credential call, RemoteInvocation supertype):
    /**
     * The parcel order must match the service: interface token, 1 as the presence marker for the
     * request, the request, then the callback binder. The call uses transaction code 4.
     */
    override fun accept(p1: Any?, p2: Any?) {
        val request: Parcelable = value as ClearRestoreCredentialRequest
        val client = p1 as RestoreCredentialClient
        val completion = p2 as TaskCompletion
        val callback = RestoreCredentialCallback(0, completion)
        val service = client.n() as RestoreCredentialServiceProxy
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken("com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService")
        parcel.writeInt(1)
        request.writeToParcel(parcel, 0)
        parcel.writeStrongBinder(callback)
        service.transact(parcel, 4)
    }


// MultiTypeHolder.get(index) (Compose FloatAnimationSpecs, FloatSpecs supertype):
    /**
     * index must be below the vector size used when the specs were built (kind 26).
     */
    public override operator fun get(index: Int): FloatSpec {
        return (value as Array<SpringFloatSpec>)[index]
    }


// MultiTypeHolder.add/remove (Compose DepthSortedSet, kind 21):
    /**
     * An unattached node is rejected before the set is touched. remove applies the same rule.
     */
    public fun add(node: TreeNode) {
        if (!node.isAttached()) InternalChecks.illegalState("DepthSortedSet.add called on an unattached node")
        (value as NodeTreeSet).add(node)
    }

    public fun remove(node: TreeNode): Boolean {
        if (!node.isAttached()) InternalChecks.illegalState("DepthSortedSet.remove called on an unattached node")
        return (value as NodeTreeSet).remove(node)
    }


// MultiTypeHolder.toString, kind 21 branch:
            21 -> return (value as NodeTreeSet).toString()

// MultiTypeHolder.companion initialValueFor, kind 21 branch:
            21 -> NodeTreeSet(NodeComparators.DEPTH)

// MultiTypeHolder.companion buildSpringSpecs:
        /**
         * One spec per vector component, each sharing first and second.
         */
        private fun buildSpringSpecs(first: Float, second: Float, vector: AnimVector): Array<SpringFloatSpec> {
            val size = vector.size
            val specs = Array(size) { j ->
                SpringFloatSpec(first, second, vector.get(j))
            }
            return specs
        }

// MultiTypeHolder.constructor(store: FileStore), kind 11:
    constructor(store: FileStore) : this(
        File(store.filesDir as File, "com.crashlytics.settings.json"),
        11,
    )


// MultiTypeHolder.constructor(first, second, vector), kind 26:
    constructor(first: Float, second: Float, vector: AnimVector) : this(
        buildSpringSpecs(first, second, vector),
        26,
    )

