/*
 * Holds a fixed integer kind and three untyped slots whose meaning depends on the constructor
 * used. As a future resolver, it places the incoming completer in the DelayedCallableFuture held
 * in arg3. Built from a State, it snapshots that state's value and links a parent holder, forming
 * a chain that isValid walks. Kind 0 reads the signed-in user's record off the main thread.
 */
package app.holder2

import androidx.compose.runtime.h3_2
import androidx.compose.runtime.State
import java.util.concurrent.Callable
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
import app.exec.DelayedCallableFuture
import app.database.NetUserRecord
import database.RealmFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import l50.SessionStoreRepository

class TaggedHolder : Resolver<Any?> {

    @JvmField
    val kind: Int

    @JvmField
    var arg3: Any? = null

    @JvmField
    var arg1: Any? = null

    @JvmField
    var arg2: Any? = null

    constructor(kind: Int, arg1: Any?, arg2: Any?, arg3: Any?, flag: Boolean) {
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(arg3: Any?, arg1: Any?, arg2: Any?, kind: Int) {
        this.kind = kind
        this.arg3 = arg3
        this.arg1 = arg1
        this.arg2 = arg2
    }

    constructor(state: State<Any?>, parent: TaggedHolder?) {
        // The snapshot taken here is what isValid later compares against by identity.
        this.kind = 6
        this.arg1 = state
        this.arg2 = parent
        this.arg3 = state.value
    }

    override fun attachCompleter(completer: Completer<Any?>): Any {
        // The cancellation listener runs on the executor returned by c0.c_2.m() and resets the
        // future's result slot to null, so a cancelled future stops holding the completer.
        completer.addCancellationListener(Runnable { (this.arg3 as DelayedCallableFuture).result.set(null) }, c0.c_2.m())
        (this.arg3 as DelayedCallableFuture).result.set(completer)
        return "HandlerScheduledFuture-" + (this.arg2 as Callable<*>).toString()
    }

    fun isValid(): Boolean {
        // An unchanged value defers to the parent, so the result is false only when every state up
        // to the parentless holder is unchanged; for example, a lone holder returns false until
        // its state's value changes, then true.
        if ((this.arg1 as h3_2<*>).value === this.arg3) {
            val parent = this.arg2 as TaggedHolder?
            if (parent == null || !parent.isValid()) {
                return false
            }
        }
        return true
    }

    /**
     * Kind 0 (the user auth interactor: [arg1] the session store, [arg2] the user commands): the
     * stored record of the signed-in user, read from Realm like the session itself, as an
     * unmanaged copy; null when no one is signed in or no user record is stored.
     */
    suspend fun searchBondedDalnora(): NetUserRecord? = withContext(Dispatchers.IO) {
        val session = (arg1 as SessionStoreRepository).current() ?: return@withContext null
        // The Realm is closed when use exits, so the fields are copied into a new record before
        // then.
        RealmFactory.getRealm().use { realm ->
            val record = realm.where(NetUserRecord::class.java).equalTo("id", session.userId.value).findFirst()
            record?.let {
                NetUserRecord().apply {
                    id = it.id
                    firstName = it.firstName
                    showNps = it.showNps
                    internal = it.internal
                    version = it.version
                }
            }
        }
    }

    override fun toString(): String {
        // Every kind reaches the else branch, so the default Object string is returned.
        when (this.kind) {
            else -> return super.toString()
        }
    }
}
