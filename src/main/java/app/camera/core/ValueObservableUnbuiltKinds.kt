// Kinds of ValueObservable that no file constructs, moved out unchanged so the rest can build; left out of the build.
package app.camera.core

import app.collections.ItemVector
import app.concurrent.futures.ImmediateFutures
import app.concurrent.futures.ImmediateFutureError
import app.diff.DiffOwner
import app.node.DiffNode
import app.node.NodeItem
import app.dalnora.ui.b0_2
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/**
 * The two constructors give the Any-typed fields different roles, and each method casts them back.
 * The first uses them for an observable value; the second stores vectors that only areItemsSame
 * reads.
 */
class ValueObservable<T> : ObservableValue<T> {
    @JvmField
    var lock: Any
    @JvmField
    val observers: Any
    @JvmField
    var value: Any
    @JvmField
    var wrappers: Any
    @JvmField
    var version: Int
    @JvmField
    var dispatching: Boolean
    
    constructor(data: T) {
        lock = Any()
        version = 0
        dispatching = false
        wrappers = HashMap<Any?, Any?>()
        observers = CopyOnWriteArraySet<Any?>()
        value = AtomicReference(data)
    }
    
    /**
     * Returns whether the item at [oldIndex] of the old vector and the item at [newIndex] of the
     * new vector, both shifted by [version], are equal or of the same class.
     */
    fun areItemsSame(oldIndex: Int, newIndex: Int): Boolean {
        // Works only on instances built with the second constructor. Version is an offset here, so
        // with version 2, oldIndex 0 reads items[2].
        val oldItems = value as ItemVector
        val offset = version
        val oldItem = oldItems.items[oldIndex + offset] as NodeItem?
        val newItem = (wrappers as ItemVector).items[offset + newIndex] as NodeItem?
        return oldItem == newItem || oldItem!!.javaClass == newItem!!.javaClass
    }
    
    /**
     * Does not lock on its own; observe and removeObserver call it while holding lock.
     */
    fun unregisterObserver(observer: ValueObserver<T>?) {
        var wrapper: ObserverWrapper<T>? =
            (wrappers as HashMap<Any?, Any?>).remove(observer) as ObserverWrapper<T>?
        if (wrapper != null) {
            // A dispatch pass may still hold this wrapper through its iterator snapshot, so the
            // flag is cleared before removal.
            wrapper.active.set(false)
            (observers as CopyOnWriteArraySet<Any?>).remove(wrapper)
        }
    }
    
    /**
     * Set the value.
     *
     * If called with a new value, this updates the observers.
     *
     * @param value New value.
     */
    fun setValue(value: T?) {
        var versionWhenStarted: Int
        var iterator: Iterator<Any?>
        synchronized(lock) {
            // Swaps first, then compares. An equal value returns without bumping version or
            // notifying anyone.
            if ((this.value as AtomicReference<T?>).getAndSet(value) == value) {
                return
            }
            // Bumped even while another thread dispatches, so that thread sees the change when it
            // checks again.
            versionWhenStarted = ++version
            // Only one dispatch loop runs at a time; the running loop delivers this newer value.
            if (dispatching) {
                return
            }
            dispatching = true
            iterator = (observers as CopyOnWriteArraySet<Any?>).iterator()
        }
        while (true) {
            if (iterator.hasNext()) {
                (iterator.next() as ObserverWrapper<T>).dispatch(versionWhenStarted)
                continue
            }
            synchronized(lock) {
                // If version moved during the pass, another pass runs with the newest version. For
                // example, a pass started at 3 with two sets during it runs again at 5.
                if (version == versionWhenStarted) {
                    dispatching = false
                    return
                }
                iterator = (observers as CopyOnWriteArraySet<Any?>).iterator()
                versionWhenStarted = version
            }
        }
    }
    
    /**
     * Adds the observer, replacing any earlier registration of it, and dispatches the current
     * value to it.
     * @param executor the executor which will be used for sending events.
     * @param observer the observer to add.
     */
    override fun observe(executor: Executor, observer: ValueObserver<T>) {
        var wrapper: ObserverWrapper<T>
        synchronized(lock) {
            // Removes any earlier wrapper first, so one observer never has two active wrappers.
            this.unregisterObserver(observer)
            wrapper = ObserverWrapper(this.value as AtomicReference<T>, executor, observer)
            (wrappers as HashMap<Any?, Any?>).put(observer, wrapper)
            (observers as CopyOnWriteArraySet<Any?>).add(wrapper)
        }
        // The first delivery happens outside the lock, after registration, so a concurrent
        // setValue may also reach this wrapper.
        wrapper.dispatch(0)
    }
    
    /**
     * Obtain the current value.
     *
     * An [ErrorValue] gives a failed future.
     *
     * @return The current value.
     */
    override fun getCurrentState(): b0_2<T?> {
        val value: Any? = (this.value as AtomicReference<*>).get()
        // An ErrorValue produces a failed future instead of being returned as a value.
        if (value is ErrorValue) {
            return ImmediateFutureError(null, 1)
        }
        return ImmediateFutures.of(value)
    }
    
    /**
     * Removes the observer, so that it receives no further values.
     * @param observer The observer to remove.
     */
    override fun removeObserver(observer: ValueObserver<T>) {
        synchronized(lock) {
            this.unregisterObserver(observer)
        }
    }
    
    constructor(observers: DiffOwner, lock: DiffNode, version: Int, value: ItemVector, wrappers: ItemVector, dispatching: Boolean) {
        this.observers = observers
        this.lock = lock
        this.version = version
        this.value = value
        this.wrappers = wrappers
        this.dispatching = dispatching
    }
}
