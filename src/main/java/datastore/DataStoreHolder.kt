/*
 * Builds a preference key-value store for the named file when constructed and offers a blocking
 * edit. The init block wires up several parts: a corruption fallback and a migration producer
 * built from HolderFunction with indices 0 and 1, a supervisor scope on the IO scheduler, and a
 * PrefStoreDelegate. The store is built at most once for that delegate through double-checked
 * locking, and dataStore then reads it back. update wraps the caller's block in an EditBlock and
 * runs it through CoroutineLauncher.blockingRun on the empty context.
 */
package datastore

import adapters.IndexedLambda

import android.content.Context

import app.ui.func.UnaryFunction

import contexts.ContextOps

import coroutine.EmptyContext

import corruption.FileCorruptionFallback

import files.StoreFileLocator

import coroutinelaunch.CoroutineLauncher

import lists.ListFactory

import migration.MigrationRunner

import prefs.PrefSerializer
import prefs.PrefStore
import prefs.PreferenceMap

import prefsdelegate.PrefStoreDelegate

import scheduling.IoScheduler

import store.FileBackedStorage
import store.FileDataStore
import store.KeyValueStore
import store.ProcessCoordinatorFactory

import transactions.EditBlock

public class DataStoreHolder(
    context: Context,
    public val name: String,
) {

    public val threadLocal: ThreadLocal<Any?> = ThreadLocal()

    public val dataStore: KeyValueStore

    init {
        val corruptionHandler = FileCorruptionFallback(HolderFunction(this, 0))
        val produceMigrations: UnaryFunction<Any?, Any?> = HolderFunction(this, 1)
        val scope = CoroutineLauncher.createScope(
            ContextOps.combine(IoScheduler.instance, CoroutineLauncher.newSupervisorJob())
        )
        val delegate = PrefStoreDelegate(name, corruptionHandler, produceMigrations, scope)

        // The store is created once, under the delegate's lock.
        dataStore = delegate.instance as PrefStore? ?: synchronized(delegate.lock) {
            // This second check inside the lock lets a thread that waited here reuse the store
            // another thread has just set, instead of building a second one.
            if ((delegate.instance as PrefStore?) == null) {
                val applicationContext = context.applicationContext
                // Migrations are produced from the application context, not from the context that
                // was passed in.
                val migrations = produceMigrations.invoke(applicationContext) as List<*>
                val fileLocator = StoreFileLocator(10, applicationContext, delegate)
                val storage = FileBackedStorage(
                    PrefSerializer.shared,
                    ProcessCoordinatorFactory.instance,
                    IndexedLambda(fileLocator, 24)
                )
                val initializers = ListFactory.listOfOne(MigrationRunner(migrations, null, 18))
                val storeImpl = FileDataStore(storage, initializers, corruptionHandler, scope)
                // The file store is wrapped in two PrefStore layers before it is published to the
                // delegate.
                delegate.instance = PrefStore(PrefStore(storeImpl))
            }
            (delegate.instance as PrefStore?)!!
        }
    }

    public fun update(block: UnaryFunction<Any?, Any?>) {
        val editBlock = EditBlock(this, block, null, 3)
        val updated = CoroutineLauncher.blockingRun(EmptyContext.instance, editBlock) as PreferenceMap?
    }
}
