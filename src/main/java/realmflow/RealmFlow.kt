package realmflow

import database.RealmFactory
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.k0_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

/**
 * The result of query, emitted once when collection starts and again after every write
 * transaction committed on the Realm's store. The Realm is opened from realmFactory on dispatcher
 * when collection starts and closed when collection ends; query runs on that Realm.
 */
fun <R> realmFlow(
    realmFactory: RealmFactory,
    dispatcher: CoroutineDispatcher,
    query: (k0_2) -> R,
): Flow<R> = callbackFlow {
    val realm = realmFactory.getRealm()
    val listener = RealmChangeListener<Realm> { trySend(query(realm)) }
    try {
        // Registered before the first result, so no commit between the two goes unreported.
        realm.addChangeListener(listener)
        send(query(realm))
    } catch (e: Throwable) {
        realm.removeChangeListener(listener)
        realm.close()
        throw e
    }
    awaitClose {
        realm.removeChangeListener(listener)
        realm.close()
    }
}.flowOn(dispatcher)
