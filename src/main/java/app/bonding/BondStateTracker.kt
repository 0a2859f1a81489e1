/*
 * Tracks bond state per id and refreshes it on bond-change broadcasts. The receiver launches
 * syncBondStates in appScope. That method reads the valid bonded devices and marks each tracked
 * address Bonded or NotBonded. Changed entries are updated in place and announced on bondEvents.
 * Entries are only read and updated here, never added or removed.
 */
package app.bonding

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.dalnora.info.BondState
import app.savedstate3.SavedStateChecks.getValidBondedDevices
import app.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import net.dalnora.domain.dalnora.DalnoraId

class BondStateTracker(val context: Context, val appScope: CoroutineScope) {
    val deviceStore = Mutex()
    /**
     * Insertion order is kept, so a sync checks and emits entries in the order they were added.
     */
    val bondStates = LinkedHashMap<DalnoraId, AddressBondState>()
    /**
     * With no replay or buffer, emit suspends until current subscribers take the value, and a
     * value emitted with no subscribers is lost.
     */
    val bondEvents = MutableSharedFlow<Pair<DalnoraId, BondState?>>()

    private val bondHandler: () -> Unit = {
        appScope.launch {
            syncBondStates()
        }
    }

    /** Receiver of ACTION_BOND_STATE_CHANGED: every bond change re-syncs the tracked entries. */
    val bondStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            bondHandler()
        }
    }

    /**
     * If getValidBondedDevices returns null, the method returns early and no state changes or
     * events occur.
     */
    suspend fun syncBondStates() {
        // Without a set of bonded addresses there is nothing to compare against.
        val bondedDevices = context.getValidBondedDevices() ?: return

        bondStates.forEach { (id, state) ->
            val bondState = when (state.bluetoothAddress in bondedDevices) {
                true -> BondState.Bonded
                else -> BondState.NotBonded
            }
            updateBondState(id, state, bondState)
        }
    }

    private suspend fun updateBondState(id: DalnoraId, state: AddressBondState, bondState: BondState) {
        // A null initial state differs from both results, so the first sync emits once for every
        // entry. Later syncs emit only on real changes.
        if (state.bondState != bondState) {
            if (Logger.isLoggable(3)) {
                Logger.log(3, "Bond state for Trackly $id changed to $bondState", null)
            }
            state.bondState = bondState
            bondEvents.emit(id to bondState)
        }
    }
}
