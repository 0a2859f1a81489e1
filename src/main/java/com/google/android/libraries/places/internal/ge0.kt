package com.google.android.libraries.places.internal

import android.view.View
import androidx.fragment.app.Fragment
import app.dalnora.connection.Dalnora
import app.dalnora.connection.Device
import app.dalnora.connection.User
import app.dispatch.TaskDispatcher
import app.menu.MenuEffectCoroutine
import app.model.Customer
import app.model.DeviceShareRecord
import app.model.Settings2
import app.model.SyncTransaction
import database.RealmFactory
import io.realm.j0
import io.realm.k0_2
import kotlin.reflect.KProperty

/**
 * The program's merged holder, told apart by kind. Its slots hold what the building code passes
 * in, and callers read them back with casts:
 *
 * - ge0(value): a wrapper around one value (the token store, a FirebaseHelper), kept in Y.
 * - ge0(Y, Z, k0, kind): three collaborators in Y, Z and k0, in the order they are passed.
 * - ge0(kind, X, Y, Z, flag): kind 16 is the DeviceManager's database and the sync source of
 *   SyncTransaction: X the RealmFactory, Y the DeviceManager, Z the model store. Kind 26 is a read
 *   callback built from a config handler, the features to read and the deferred task.
 * - ge0(kind): kind 17 is the font request factory, kind 4 a plain holder.
 *
 * A fragment view binding held here keeps the fragment in Y, the binder (view to binding) in Z and
 * the current binding in k0; HostDestroyObserver clears k0 when the view is destroyed.
 */
class ge0 {
    @JvmField val kind: Int
    @JvmField var X: Any? = null
    @JvmField var Y: Any? = null
    @JvmField var Z: Any? = null
    @JvmField var k0: Any? = null
    @JvmField var flag: Boolean = false

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(value: Any?) {
        this.kind = 0
        this.Y = value
    }

    constructor(Y: Any?, Z: Any?, k0: Any?, kind: Int) {
        this.kind = kind
        this.Y = Y
        this.Z = Z
        this.k0 = k0
    }

    constructor(kind: Int, X: Any?, Y: Any?, Z: Any?, flag: Boolean) {
        this.kind = kind
        this.X = X
        this.Y = Y
        this.Z = Z
        this.flag = flag
    }

    // ---- kind 16: the DeviceManager's database ----

    /** Runs transaction in a realm from the RealmFactory in X and closes the realm afterwards. */
    private fun write(transaction: j0) {
        val realm = (X as RealmFactory).openRealm()
        try {
            realm.a0(transaction)
        } finally {
            realm.close()
        }
    }

    /**
     * Reads the model from the database: SyncTransaction fills the DeviceManager in Y from the
     * stored records. A full reload, and the first read after a session began ([flag], set by the
     * sign-in), counts as the initial pass, so shares seen in it are not collected as new. Failures go
     * to the caller, which drops the session. Each share it removed is then posted as removed (the
     * share lists, the item lists and the share updates hear of it).
     */
    fun D(fullReload: Boolean?) {
        val removedShares = ArrayList<Any?>()
        write(SyncTransaction(this, removedShares, ArrayList<Any?>(), fullReload == true || flag))
        flag = false
        val manager = Y as app.dalnora.connection.DeviceManager
        for (share in removedShares) {
            manager.eventBus.post(events.ShareRemovedEvent(share as app.dalnora.connection.Share))
        }
    }

    /** Saves a dalnora (TaskDispatcher kind 5 is the same write as a transaction). */
    fun G(dalnora: Dalnora) {
        write(j0 { realm -> F(realm, dalnora) })
    }

    /**
     * Saves the user's first name in the user's stored row (DeviceShareRecord, keyed by the user id
     * in deviceKey, as the sync stores a server user); a user with no row yet gets one.
     */
    fun saveUserName(userId: Long, name: String) {
        write(j0 { realm ->
            val record = realm.where(DeviceShareRecord::class.java).equalTo("deviceKey", userId).findFirst()
                ?: realm.T(DeviceShareRecord().apply { deviceKey = userId })
            record.name = name
        })
    }

    /** Saves a device through TaskDispatcher kind 6, which updates an existing device record. */
    fun H(device: Device) {
        write(TaskDispatcher(device, 6))
    }

    /** Saves the session (TaskDispatcher kind 7 is the same write as a transaction). */
    fun J(session: Any?) {
        write(j0 { realm -> K(realm, session) })
    }

    /**
     * The first store access at start (MainApplication.onCreate): opens a realm from the factory in
     * X and runs a transaction for [session], so a damaged Realm file shows up here. The stored
     * session record (written by K) is read back into the session (the DeviceManager's NodeStore),
     * so a signed-in user stays signed in; without a record the session is left as it is.
     */
    fun B(session: Any?) {
        write(j0 { realm ->
            val store = session as app.layout2.NodeStore
            val record = realm.where(app.model.ContentEntry::class.java).findFirst()
            if (record != null) {
                val stored = app.mapping.RealmObjectMapper(12).readRecord(record) as app.session.SessionStore
                store.userId = stored.userId.value
                store.token = stored.token
                store.clientVersion = stored.clientVersion
                store.deviceId = stored.deviceId.longId
                store.email = stored.email
                store.providerId = stored.authProviderId.longId
                store.providerType = stored.providerType
            }
        })
    }

    /**
     * Copies a stored dalnora (Settings2, the DbTracker row) into the dalnora, as F writes it: the
     * row keeps the server's dalnora (its secret in token, its firmware version in path), its data (name, options, out-of-range alerts, flashlight, lost
     * state) in the Profile link and its last location in the Rectangle link. The colour is looked
     * up among the DeviceManager's colours in Y. SyncTransaction reads the dalnora's previous lost
     * state before this call.
     */
    fun P(settings: Settings2, dalnora: Dalnora) {
        val manager = Y as app.dalnora.connection.DeviceManager
        dalnora.serialNumber = settings.host?.takeIf { it.isNotEmpty() }?.let { app.dalnora.entity.SerialNumber(it) }
        dalnora.bluetoothAddress = settings.baseUrl?.takeIf { it.isNotEmpty() }?.let { bluetooth.BluetoothAddress(it) }
        // The server's secret (hex) is the key the tracker's authentication is computed with.
        dalnora.encryptionKey = settings.token?.takeIf { it.isNotEmpty() }?.let { com.bumptech.glide.c_2.p(it) }
        // The server's firmware version ("major.minor.build"); its major is the tracker's hardware revision.
        settings.path?.split('.')?.mapNotNull { it.toIntOrNull() }?.takeIf { it.size == 3 }?.let {
            dalnora.firmwareVersion = app.dalnora.entity.DalnoraSettings(it[0], it[1], it[2])
        }
        dalnora.nickname = settings.userAgent
        dalnora.productId = net.dalnora.domain.dalnora.entity.DalnoraProductId(settings.flags.toUByte())
        dalnora.color = manager.pendingMap[settings.port] as app.dalnora.connection.DalnoraColor?
        dalnora.protocolVersion = settings.protocolVersion.toInt()
        dalnora.batteryLevel = settings.weight.toInt()
        dalnora.isSoundEnabled = settings.depth != 0
        dalnora.ownerUserId = settings.threshold
        dalnora.ownerSessionId = settings.window
        dalnora.ownershipState = settings.pageSize.toLong()
        dalnora.lastSeenAt = if (settings.timeout != 0L) java.util.Date(settings.timeout * 1000L) else null
        if (settings.deadline != 0L) {
            dalnora.createdAt = java.util.Date(settings.deadline * 1000L)
        }
        dalnora.batteryLow = settings.bufferSize != 0
        dalnora.batteryEmpty = settings.retries != 0
        dalnora.deprecated = settings.maxRetries != 0
        dalnora.lastSeenValidAtStart = settings.secure
        dalnora.outOfRangeNotified = settings.verbose
        dalnora.isShared = settings.debug
        val start = settings.minSize
        val end = settings.maxSize
        dalnora.setNearbyTimespan(start?.let { java.util.Date(it) }, end?.let { java.util.Date(it) })
        dalnora.wifiStateAtLastSeen = settings.logLevel?.let { label -> logging.LogLevel.entries.firstOrNull { it.name == label } }
            ?: logging.LogLevel.OFF
        dalnora.lastNetworkTimestamp = settings.offset
        dalnora.lastBleTimestamp = settings.interval
        // The server's renewal (DbRenewal: eligible in startTime, renewed in endTime).
        dalnora.renewal.d = settings.handler?.startTime
        dalnora.renewal.e = settings.handler?.endTime
        val data = settings.policy
        if (data != null) {
            dalnora.name = data.name
            dalnora.flags = data.weight
            dalnora.outOfRangeAlertsEnabled = data.age != 0
            dalnora.cydaVexFlashlightEnabled = data.score != 0
            dalnora.lostState = app.dalnora.info.LostState.entries.firstOrNull { it.name.equals(data.email, true) }
                ?: app.dalnora.info.LostState.Normal
        }
        val location = settings.shape
        if (location == null) {
            dalnora.location = null
        } else {
            val current = dalnora.location ?: app.dalnora.connection.Location2(dalnora.itemId)
            current.latitude = location.width
            current.longitude = location.height
            current.altitude = location.depth
            current.horizontalAccuracy = location.colorIndex
            current.verticalAccuracy = location.layer
            current.acquiredAt = java.util.Date(location.createdAt * 1000L)
            dalnora.location = current
        }
    }

    /**
     * Copies a stored device (Customer, the DbDevice row) into the device: the fields TaskDispatcher
     * kind 6 writes, the owner's id in parentId, the name and position in the owner Tag
     * (DbDeviceData) and the last location in the Ellipse (DbDeviceLocation).
     */
    fun Q(customer: Customer, device: Device) {
        device.name = customer.name
        device.model = customer.email
        device.firmware = customer.address
        device.appVersion = customer.age
        device.color = customer.note
        device.sortOrder = customer.quota
        device.isShared = customer.ranking == 1
        device.uiTheme = customer.code
        val details = customer.owner
        if (details != null) {
            device.position = details.kind
        }
        val location = customer.location
        if (location == null) {
            device.location = null
        } else {
            val current = device.location ?: app.dalnora.connection.Location2(device.itemId)
            current.latitude = location.width
            current.longitude = location.height
            current.altitude = location.depth
            current.horizontalAccuracy = location.colorIndex
            current.verticalAccuracy = location.layer
            current.acquiredAt = java.util.Date(location.createdAt * 1000L)
            device.location = current
        }
    }

    /**
     * Receives the ids of shares first seen in a sync pass, keyed by dalnora or device id.
     * SyncTransaction passes both maps on every run, even when empty. Each such share (with its
     * item and users, as the share lists map it) is posted as accepted.
     */
    fun y(newShares: java.util.LinkedHashMap<*, *>) {
        val manager = Y as app.dalnora.connection.DeviceManager
        for (shareId in newShares.values.flatMap { it as List<*> }) {
            val share = com.google.android.gms.internal.measurement.b5_2.X(manager.shares[shareId]) ?: continue
            manager.eventBus.post(events.ShareAcceptedEvent(share))
        }
    }

    // ---- suspending members; their bodies are shown by no caller ----

    /** The suspending load behind LocationSource.load / awaitInteraction. */
    suspend fun d(): Any? = Unit

    /** The suspending call that PlacesContinuation re-enters. */
    suspend fun z(arg: Any?): Any? = Unit

    /** Takes an event or collector handed on by a view model. */
    fun m(event: Any?) {
    }

    /** Passes a transport target on (called with 1 and false for every loaded target). */
    fun L(target: Any?, attempt: Int, flag: Boolean) {
    }

    /**
     * The bonded devices as a flow: MenuEffectCoroutine kind 1 checks the Bluetooth permissions
     * with the context in Y and starts the scan through the holder in k0. Callers run this on the
     * dispatcher in Z.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun bondedDevices(flag: Boolean): Any? {
        val body = MenuEffectCoroutine(this, flag, null, 1) as (suspend (Any?) -> Any?)
        return body(null)
    }

    // ---- fragment view binding ----

    /**
     * The binding of the fragment in Y: the one held in k0, or a new one bound by the binder in Z
     * from the fragment's view and kept in k0 until the view is destroyed.
     */
    @Suppress("UNCHECKED_CAST")
    fun w(thisRef: Any?, property: KProperty<*>): Any? {
        val current = k0
        if (current != null) {
            return current
        }
        val fragment = Y as Fragment
        val binding = (Z as (View) -> Any?).invoke(fragment.requireView())
        k0 = binding
        return binding
    }

    companion object {
        /**
         * Writes the session to the realm after SyncTransaction updated its email and name. The
         * stored fields are shown by no caller.
         * The session (the DeviceManager's NodeStore) replaces the stored session record, mapped as
         * RealmObjectMapper kind 12 maps the session store (SessionStoreRepository reads it back);
         * the platform token of the record it replaces is kept.
         */
        @JvmStatic
        fun K(realm: k0_2, session: Any?) {
            val store = session as app.layout2.NodeStore
            val previous = realm.where(app.model.ContentEntry::class.java).findFirst()?.linkUrl
            val record = app.mapping.RealmObjectMapper(12).toRecord(
                app.session.SessionStore(
                    app.user.UserId(store.userId),
                    store.token as String? ?: "",
                    store.clientVersion,
                    net.dalnora.domain.device.DeviceId(store.deviceId),
                    store.email as String? ?: "",
                    app.auth.AuthProviderId(store.providerId),
                    store.providerType as String? ?: "",
                    null,
                ),
            ) as app.model.ContentEntry
            record.linkUrl = previous
            realm.delete(app.model.ContentEntry::class.java)
            realm.insert(record)
        }

        /**
         * Copies a stored user (DeviceShareRecord, the DbUser row: first name in name, "show_nps" in
         * shareStatus, "internal" in version) into the user.
         */
        @JvmStatic
        fun S(record: DeviceShareRecord, user: User) {
            user.firstName = record.name
            user.isActive = record.shareStatus != 0
            user.isAdmin = record.version != 0
        }

        /**
         * Removes deleted settings from the realm, as the customer branch of SyncTransaction
         * removes a deleted customer; the dalnora itself is removed by the caller.
         */
        @JvmStatic
        fun r(settings: Settings2) {
            settings.o()
        }

        /**
         * Writes a dalnora to its stored row (Settings2), the fields P reads, and marks the row
         * "updatedRecord" so the sync sends it; as for a device (TaskDispatcher kind 6), a dalnora
         * with no stored row is not written.
         */
        @JvmStatic
        fun F(realm: k0_2, dalnora: Any?) {
            val item = dalnora as Dalnora
            val settings = realm.where(Settings2::class.java).equalTo("id", item.itemId).findFirst()
            if (settings == null) {
                app.logging.AppLog.logErrorThrowable(
                    IllegalStateException("Attempted to save a dalnora that does not exist in db. Ignoring."),
                    "com.google.android.libraries.places.internal.ge0"
                )
                return
            }
            settings.updateStatus = net.dalnora.model.model.RecordStatus.updatedRecord.name
            settings.host = item.serialNumber?.value
            settings.baseUrl = item.bluetoothAddress?.address
            settings.userAgent = item.nickname
            item.productId?.let { settings.flags = it.id.toShort() }
            item.color?.let { settings.port = it.value }
            settings.protocolVersion = item.protocolVersion.toShort()
            settings.weight = item.batteryLevel.toShort()
            settings.depth = if (item.isSoundEnabled) 1 else 0
            settings.threshold = item.ownerUserId
            settings.window = item.ownerSessionId
            settings.pageSize = item.ownershipState.toInt()
            settings.timeout = (item.lastSeenAt?.time ?: 0L) / 1000L
            settings.deadline = (item.createdAt?.time ?: 0L) / 1000L
            settings.bufferSize = if (item.batteryLow) 1 else 0
            settings.retries = if (item.batteryEmpty) 1 else 0
            settings.secure = item.lastSeenValidAtStart
            settings.verbose = item.outOfRangeNotified
            settings.debug = item.isShared
            val span = item.nearbyTimespan
            settings.minSize = (span?.lower as java.util.Date?)?.time
            settings.maxSize = (span?.upper as java.util.Date?)?.time
            settings.logLevel = app.common.util.StateLabels.wifiStateLabel(item.wifiStateAtLastSeen ?: logging.LogLevel.OFF)
            settings.offset = item.lastNetworkTimestamp
            settings.interval = item.lastBleTimestamp
            if (settings.policy == null) {
                settings.policy = realm.T(app.model.Profile().apply { id = item.itemId }) as app.model.Profile
            }
            val data = settings.policy!!
            data.name = item.name ?: ""
            data.weight = item.flags
            data.age = if (item.outOfRangeAlertsEnabled) 1 else 0
            data.score = if (item.cydaVexFlashlightEnabled) 1 else 0
            data.email = item.lostState.name.lowercase()
            val location = item.location
            if (location != null) {
                if (settings.shape == null) {
                    settings.shape = realm.T(app.model.Rectangle().apply { id = item.itemId }) as app.model.Rectangle
                }
                I(settings.shape, location)
            } else if (settings.shape != null) {
                settings.shape!!.o()
                settings.shape = null
            }
        }

        /**
         * Copies a location (Location2) into its stored location record: a device's Ellipse
         * (DbDeviceLocation) or a dalnora's Rectangle (DbTrackerLocation), latitude in width,
         * longitude in height, altitude in depth, the accuracies in colorIndex and layer and the
         * time in whole seconds in createdAt (as TaskDispatcher kind 6 compares them).
         */
        @JvmStatic
        fun I(record: Any?, status: Any?) {
            val location = status as app.dalnora.connection.Location2
            val seconds = (location.acquiredAt?.time ?: 0L) / 1000L
            when (record) {
                is app.model.Ellipse -> {
                    record.width = location.latitude
                    record.height = location.longitude
                    record.depth = location.altitude
                    record.colorIndex = location.horizontalAccuracy
                    record.layer = location.verticalAccuracy
                    record.createdAt = seconds
                }
                is app.model.Rectangle -> {
                    record.width = location.latitude
                    record.height = location.longitude
                    record.depth = location.altitude
                    record.colorIndex = location.horizontalAccuracy
                    record.layer = location.verticalAccuracy
                    record.createdAt = seconds
                }
            }
        }
    }
}
