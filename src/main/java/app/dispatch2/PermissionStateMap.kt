package app.dispatch2

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.permissions.PermissionState

/**
 * The state of each requested permission by name. Reads and writes go through a snapshot state
 * map, so composables that read it recompose when a permission's state changes.
 */
class PermissionStateMap private constructor(
    private val states: SnapshotStateMap<String, PermissionState>,
) : MutableMap<String, PermissionState> by states {
    constructor() : this(SnapshotStateMap())

    override fun toString(): String = states.toString()
}
