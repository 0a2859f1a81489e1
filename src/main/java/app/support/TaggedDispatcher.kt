/*
 * Routes Bluetooth read and write callbacks, permission-route checks and a color sync through a
 * single class whose integer kind decides how its two untyped fields, target and payload, are
 * read. Each constructor fixes kind and fills the fields with the objects that kind needs, and
 * every method casts them back on use, so a method called on the wrong kind fails at the cast.
 * During device authentication, onRead takes a 4-byte challenge, signs it, restarts the timeout
 * and writes the answer back. Write results come back through onComplete or onError, which log and
 * then run, notify or disconnect based on kind.
 */
package app.support

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler

import androidx.recyclerview.widget.k2_2

import com.google.android.gms.internal.measurement.x3_2

import app.util.AppHelpers
import app.connectivity.NoInternetRoute
import app.connectivity.Permission

import app.analytics2.Connectivity as DefaultDestination

import bx.HlvPacket as Hlv

import ble.commands.ReadCallback
import ble.commands.CompletionCallback as WriteCallback

import app.guide.actions.RuntimePermission as Grant
import app.guide.actions.NearbyDevices as NearbyDevicesGrant
import app.guide.actions.Notifications as NotificationGrant

import http.TaggedHandler

import inject.Provider

import java.util.Collections

import logging.Logger
import logging.AppLog as Logcat
import colors.ColorSync
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import net.dalnora.model.db.datasource.RealmDataSource
import y40.DalnoraColorQueryInteractor

import net.dalnora.app.ui.connectivity.ConnectivityRoute

import app.permission3.PermissionRequestTracker as PermissionRepository

import app.ble.connection.ControlCallback
import app.bonding.state.CharacteristicValue
import app.device2.AuthCallback
import app.device2.ConfigHandlerV4
import app.device2.ConfigHandlerV5
import app.device2.ProtocolV4Auth

import app.serial.LocationPermissionContext as LocationReason
import app.serial.NotificationPermissionContext

import app.activityresult.RegistryOwner
import relay.WriteRelay


import app.connectivity.BluetoothRoute
import app.connectivity.ForegroundLocationPermissionRoute as LocationPermissionRoute
import app.connectivity.LocationServicesRoute


import app.tasks2.DispatchRunnable as TimeoutTask

import app.bonding.state.CharacteristicId
import app.ble.connection.BleUuids

import util.Toolbox
import app.util7.SharedHelpers

class TaggedDispatcher : WriteCallback, ReadCallback, Provider {
    /**
     * Fixed at construction; onComplete and onError branch on it, and the kind values themselves
     * are set only in the constructors.
     */
    val kind: Int
    /**
     * Holds a different type per kind, such as a Runnable, a ControlCallback, an AuthCallback, a
     * Context or an interactor.
     */
    var target: Any? = null
    var payload: Any? = null

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = payload
        this.payload = target
    }

    /**
     * Every kind gets a TaggedHandler(15) and a k2_2(16).
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            else -> {
                target = TaggedHandler(15)
                payload = k2_2(16)
            }
        }
    }

    /**
     * The marker is ignored, and first and second are stored in that order.
     */
    constructor(kind: Int, first: Any?, second: Any?, marker: Boolean) {
        this.kind = kind
        target = first
        payload = second
    }

    /**
     * Kind 8 wraps its HashMap with Collections.synchronizedMap, so each single map call is
     * serialized across threads.
     */
    constructor(owner: RegistryOwner) {
        kind = 8
        payload = Collections.synchronizedMap(HashMap<Any?, Any?>())
        target = owner
    }

    /**
     * Kind 29 supplies the Context and repository that checkPermissionRoute casts target and
     * payload to.
     */
    constructor(context: Context, repository: PermissionRepository) {
        kind = 29
        target = context
        payload = repository
    }

    /**
     * Both fields stay null, so only paths that tolerate null work, such as onComplete's else
     * branch, which then does nothing.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 10 runs target unconditionally, kind 11 clears the handler's callback before reporting
     * success, and every other kind runs target only if it is non-null.
     */
    override fun onComplete() {
        when (kind) {
            10 -> {
                Logger.debug("jx.f", "Wrote options and connection interval.")
                (target as Runnable).run()
            }
            11 -> {
                Logger.debug("jx.h", "Wrote unpair.")
                (payload as ConfigHandlerV5).callback = null
                (target as ControlCallback).notifyObserver(true)
            }
            else -> {
                Logger.debug("jx.h", "Wrote options.")
                (target as Runnable?)?.run()
            }
        }
    }

    /**
     * Throws for every kind, naming the kind in the message.
     */
    override fun get(): Any? {
        // Kind 22's StoreRepository and the other kinds' DefaultService (over two Providers) are in
        // TaggedDispatcherUnbuiltKinds.kt; no file builds a TaggedDispatcher over a Store or two Providers.
        throw IllegalStateException("No value for kind $kind")
    }

    /**
     * Kind 0 (AppComponent.createDalnoraQueryCommands): the Dalnora with [id] from the query
     * interactor's scan results, as TrackerRequestFactory (createLocationCache) reads it.
     */
    fun observeDalnora(id: net.dalnora.domain.dalnora.DalnoraId): kotlinx.coroutines.flow.Flow<app.dalnora.info.DalnoraInfo> =
        app.dalnora.actions.TrackerRequestFactory(target as app.ralbemex.DalnoraScanListener).observeDalnora(id)

    suspend fun syncColorsIfNeeded() {
        // first() takes a single snapshot of the stored list rather than collecting updates.
        val list = ((target as DalnoraColorQueryInteractor).dataSource as RealmDataSource<*>).observeAll().first()
        // Syncs when nothing is stored locally.
        if (list.isEmpty()) {
            if (Logcat.isLoggable(3)) {
                Logcat.log(3, "Acme colors not available locally, syncing them.", null)
            }
            val sync = payload as ColorSync
            (sync.scope as CoroutineScope).async(sync.dispatcher as CoroutineContext) { sync.syncFromRemote() }.await()
        }
    }

    /**
     * Checks run in a fixed order and the first failing one picks the route; null means every
     * check passed.
     */
    fun checkPermissionRoute(activity: Activity): ConnectivityRoute? {
        val context = target as Context
        if (!AppHelpers.isNetworkAvailable(context)) {
            return NoInternetRoute.INSTANCE
        }
        val sdk = Build.VERSION.SDK_INT
        // API 31 and above check Nearby Devices (through d_2.e) instead of location, and only API
        // 33 and above add a notification check.
        if (sdk >= 31) {
            if (!com.bumptech.glide.d_2.e(context)) {
                return Permission(NearbyDevicesGrant.INSTANCE, null, DefaultDestination.INSTANCE, false, false)
            }
            if (!SharedHelpers.isBluetoothEnabled(context)) {
                return BluetoothRoute.INSTANCE
            }
            if (sdk >= 33 && !com.bumptech.glide.d_2.y(context)) {
                val grant: Grant = NotificationGrant.INSTANCE
                // first() throws NoSuchElementException if the grant lists no permissions.
                val str = grant.permissions.first() as String
                // For example, with notifications denied, the route is returned if the permission
                // was never requested or if a rationale should be shown; if it was requested and
                // no rationale applies, the check falls through to null.
                if (!(payload as PermissionRepository).isPermissionRequested(str) || activity.shouldShowRequestPermissionRationale(str)) {
                    return Permission(grant, NotificationPermissionContext.BeginnersGuide, DefaultDestination.INSTANCE, false, false)
                }
            }
        } else {
            // Below API 31 the order is: location permission, then location services, then
            // Bluetooth, with no notification check.
            if (!com.bumptech.glide.d_2.x(context)) {
                return LocationPermissionRoute(LocationReason.LastPhoneLocationAndOOR)
            }
            if (!com.google.android.play.core.appupdate.b_2.l0(context)) {
                return LocationServicesRoute.INSTANCE
            }
            if (!SharedHelpers.isBluetoothEnabled(context)) {
                return BluetoothRoute.INSTANCE
            }
        }
        return null
    }

    override fun onError(error: Exception) {
        // Each listed kind logs and enqueues a disconnect with 2 on its handler's connection;
        // other kinds ignore the error.
        when (kind) {
            9 -> {
                Logger.warn("jx.b", "Error reading challenge.", error)
                (payload as ProtocolV4Auth).connection.disconnectEnqueue(2)
            }
            10 -> {
                Logger.warn("jx.f", "Error writing options and connection interval.", error)
                (payload as ConfigHandlerV4).connection.disconnectEnqueue(2)
            }
            11 -> {
                Logger.warn("jx.h", "Error writing unpair.", error)
                (payload as ConfigHandlerV5).connection.disconnectEnqueue(2)
                (target as ControlCallback).notifyObserver(false)
            }
            12 -> {
                Logger.warn("jx.h", "Error writing options.", error)
                (payload as ConfigHandlerV5).connection.disconnectEnqueue(2)
            }
        }
    }

    override fun onRead(data: CharacteristicValue) {
        val operation = payload as ProtocolV4Auth
        val bArr = data.value
        // Any length other than 4 asks target for connection priority 2 and stops, leaving the
        // stored secret unchanged.
        if (bArr.size != 4) {
            (target as AuthCallback).requestConnectionPriority(2)
            return
        }
        // The raw challenge is saved on the connection before the reply is built.
        operation.connection.secret = bArr
        // The reply is computed from the challenge and the config's device secret.
        val response = Toolbox.signChallenge(bArr, operation.config.deviceSecret)
        val hlv = Hlv(2.toByte(), response)
        val handler: Handler = operation.connection.handler
        val timeout = operation.timeoutTask as TimeoutTask
        // Removing the pending timeout before posting it again restarts the 10000 ms window from
        // this write instead of queuing a second run.
        handler.removeCallbacks(timeout)
        operation.connection.handler.postDelayed(timeout, 10000L)
        // The signed reply goes to the AUTHENTICATION characteristic, with a WriteRelay built from
        // this dispatcher and 28 as the write's callback.
        operation.transport.write(CharacteristicId(BleUuids.AUTHENTICATION), CharacteristicValue(x3_2.I(hlv)), WriteRelay(this, 28))
    }

}
