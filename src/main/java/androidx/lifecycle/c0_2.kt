package androidx.lifecycle

/**
 * The lifecycle of one owner: its current state [d] and its observers. Observers are either
 * event observers ([y_2], told every event) or [h_2] observers (told when the owner starts and when
 * it is destroyed). A newly added observer is brought up to the current state at once.
 */
class c0_2(private val owner: a0_2) {
    /** The current state. */
    @JvmField
    var d: Lifecycle.State = Lifecycle.State.INITIALIZED

    /** Each observer with the state it has been told about so far. */
    private val observers = LinkedHashMap<Any, Lifecycle.State>()

    /** Adds observer and replays the events up to the current state; adding twice does nothing. */
    fun a(observer: Any) {
        if (observers.containsKey(observer)) {
            return
        }
        val initial = if (d == Lifecycle.State.DESTROYED) Lifecycle.State.DESTROYED else Lifecycle.State.INITIALIZED
        observers[observer] = initial
        sync(observer)
    }

    /** Removes observer; it is told nothing more. */
    fun f(observer: Any) {
        observers.remove(observer)
    }

    /** Moves to the state after event and tells every observer, in the order they were added. */
    fun handleLifecycleEvent(event: s) {
        d = event.targetState()
        for (observer in observers.keys.toList()) {
            if (observers.containsKey(observer)) {
                sync(observer)
            }
        }
        if (d == Lifecycle.State.DESTROYED) {
            observers.clear()
        }
    }

    private fun sync(observer: Any) {
        var state = observers[observer] ?: return
        while (state < d) {
            val event = s.upTo(nextUp(state)) ?: break
            state = event.targetState()
            observers[observer] = state
            dispatch(observer, event)
        }
        while (state > d) {
            val event = s.downFrom(state) ?: break
            state = event.targetState()
            observers[observer] = state
            dispatch(observer, event)
        }
    }

    private fun nextUp(state: Lifecycle.State): Lifecycle.State = when (state) {
        Lifecycle.State.DESTROYED, Lifecycle.State.INITIALIZED -> Lifecycle.State.CREATED
        Lifecycle.State.CREATED -> Lifecycle.State.STARTED
        Lifecycle.State.STARTED, Lifecycle.State.RESUMED -> Lifecycle.State.RESUMED
    }

    private fun dispatch(observer: Any, event: s) {
        when (observer) {
            is y_2 -> observer.k(owner, event)
            is h_2 -> when (event) {
                s.ON_START -> observer.i(owner)
                s.ON_DESTROY -> observer.onDestroy(owner)
                else -> {}
            }
        }
    }
}
