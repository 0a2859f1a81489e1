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
     * stored records. A full reload counts as the initial pass, so shares seen in it are not
     * collected as new. Failures go to the caller, which drops the session.
     */
    fun D(fullReload: Boolean?) {
        write(SyncTransaction(this, ArrayList<Any?>(), ArrayList<Any?>(), fullReload == true))
    }

    /** Saves a dalnora (TaskDispatcher kind 5 is the same write as a transaction). */
    fun G(dalnora: Dalnora) {
        write(j0 { realm -> F(realm, dalnora) })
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
     * X and runs a transaction for [session], so a damaged Realm file shows up here. The session's
     * stored fields are shown by no caller (as in K), so nothing more is read.
     */
    fun B(session: Any?) {
        write(j0 { realm -> K(realm, session) })
    }

    /**
     * Copies stored settings into a dalnora. SyncTransaction reads the dalnora's previous lost
     * state before this call; the field mapping itself is shown by no caller.
     */
    fun P(settings: Settings2, dalnora: Dalnora) {
    }

    /** Copies a stored customer row into a device. The field mapping is shown by no caller. */
    fun Q(customer: Customer, device: Device) {
    }

    /**
     * Receives the ids of shares first seen in a sync pass, keyed by dalnora or device id.
     * SyncTransaction passes both maps on every run, even when empty. What follows is shown by no
     * caller.
     */
    fun y(newShares: java.util.LinkedHashMap<*, *>) {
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

        /** Copies a stored share record into a user. The field mapping is shown by no caller. */
        @JvmStatic
        fun S(record: DeviceShareRecord, user: User) {
        }

        /**
         * Removes deleted settings from the realm, as the customer branch of SyncTransaction
         * removes a deleted customer; the dalnora itself is removed by the caller.
         */
        @JvmStatic
        fun r(settings: Settings2) {
            settings.o()
        }

        /** Writes a dalnora to the realm. The stored fields are shown by no caller. */
        @JvmStatic
        fun F(realm: k0_2, dalnora: Any?) {
        }

        /** Copies a device status into its stored status record. Shown by no caller in types. */
        @JvmStatic
        fun I(record: Any?, status: Any?) {
        }
    }
}
