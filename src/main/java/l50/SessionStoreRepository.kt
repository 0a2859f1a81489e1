package l50

import account.AccountState
import app.platform.PlatformToken
import app.session.SessionStore
import auth.Authentication
import database.RealmFactory
import io.realm.RealmModel
import io.realm.i1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import net.dalnora.domain.device.DeviceId
import net.dalnora.model.db.datasource.RealmTransactions

/**
 * The stored sessions (id 3): session records kept in Realm through [store], which maps them with
 * EntityMapper(12). It needs no HTTP client; the HTTP client provider is built on it.
 *
 * One session is kept at a time: the signed-in user's, or none. It is read from Realm once, on
 * first use, and then served from memory; every change is written to Realm before it is
 * published, so [accountState] and [current] follow what is stored.
 */
class SessionStoreRepository(@JvmField val store: RealmTransactions<*>) {

    private val sessions: MutableStateFlow<SessionStore?> by lazy { MutableStateFlow(readStored()) }

    private val accountStates: MutableStateFlow<AccountState> by lazy { MutableStateFlow(accountStateOf(sessions.value)) }

    /**
     * Whether an account is signed in: Assigned while a session of a user is stored. The stored session is read
     * when the state is first read or collected, not when the flow is handed on (the component builds its users
     * before the application opens Realm).
     */
    @OptIn(ExperimentalForInheritanceCoroutinesApi::class)
    val accountState: StateFlow<AccountState> = object : StateFlow<AccountState> {
        override val value: AccountState get() = accountStates.value
        override val replayCache: List<AccountState> get() = accountStates.replayCache
        override suspend fun collect(collector: FlowCollector<AccountState>): Nothing = accountStates.collect(collector)
    }

    /** The stored session, or null when no one is signed in. */
    val session: SessionStore?
        get() = current()

    /** The stored session, or null when no one is signed in. */
    fun current(): SessionStore? = sessions.value

    /** The session's auth token, or null without a session. */
    fun getAuthToken(): String? = current()?.token

    /** The id the server gave this phone in the session, or null without a session. */
    fun getDeviceId(): DeviceId? = current()?.deviceId

    /** Keeps [platformToken] in the stored session. Without a session there is nothing to update. */
    suspend fun update(platformToken: PlatformToken) {
        val session = current() ?: return
        write(
            SessionStore(
                session.userId,
                session.token,
                session.clientVersion,
                session.deviceId,
                session.email,
                session.authProviderId,
                session.providerType,
                platformToken,
            ),
        )
    }

    /** Removes the stored session: the user is signed out. */
    suspend fun clear() {
        write(null)
    }

    /** Publishes the session stored now, after a write outside this repository (the log-in's, DeviceManager). */
    fun reload() {
        val session = readStored()
        synchronized(this) {
            sessions.value = session
            accountStates.value = accountStateOf(session)
        }
    }

    /** Replaces the stored session with [session] (none when null) in one transaction, then publishes it. */
    private suspend fun write(session: SessionStore?) {
        withContext(Dispatchers.IO) {
            RealmFactory.getRealm().use { realm ->
                realm.executeTransaction {
                    it.delete(store.entityType.java)
                    if (session != null) {
                        it.insert(store.config.toRecord(session) as RealmModel)
                    }
                }
            }
        }
        synchronized(this) {
            sessions.value = session
            accountStates.value = accountStateOf(session)
        }
    }

    private fun readStored(): SessionStore? =
        RealmFactory.getRealm().use { realm ->
            val record = realm.where(store.entityType.java).findFirst()
            if (record != null) store.config.readRecord(record as i1_2) as SessionStore else null
        }

    private fun accountStateOf(session: SessionStore?): AccountState =
        if (Authentication.isLoggedIn(session)) AccountState.Assigned else AccountState.NotAssigned
}
