package chipolostate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps, for each dalnora of the account, the phone's interactive state (screen on and in use)
 * last recorded for it. Two collectors feed it: [InteractiveStateCollector] with each change of
 * the phone's state, [DalnoraListCollector] with each new list of chipolos. All fields are set by
 * the application before either collector starts; [states] is only touched under [lock].
 *
 * [dalnoraCommonUseCase] is the dalnora commands interactor through which the state is applied to
 * the devices in [scope]; no command for that exists in this program yet, so the monitor records
 * the states only.
 */
class InteractiveStateMonitor {
    lateinit var scope: CoroutineScope
    lateinit var dalnoraCommonUseCase: Any
    lateinit var states: MutableMap<Any?, Boolean>
    lateinit var lock: Mutex

    /** The phone's state from the last change; null until the first one arrives. */
    @Volatile
    var interactive: Boolean? = null

    /** Records a change of the phone's interactive state for every known dalnora. */
    suspend fun onInteractiveStateChanged(isInteractive: Boolean) {
        lock.withLock {
            interactive = isInteractive
            for (key in states.keys) {
                states[key] = isInteractive
            }
        }
    }

    /**
     * Brings the map in line with the current chipolos: entries of removed ones are dropped, new
     * ones start with the phone's current state (false while it is not known yet).
     */
    suspend fun onDalnoraListChanged(chipolos: Collection<Any?>) {
        lock.withLock {
            states.keys.retainAll(chipolos.toSet())
            val current = interactive ?: false
            for (dalnora in chipolos) {
                if (dalnora !in states) states[dalnora] = current
            }
        }
    }
}
