/*
 * Tracks one device permission as a state held in a MutableRingState and exposed through a
 * RingStateHolder sink. The starting state comes from PermissionChecker. The transition methods
 * onRationaleShown, reset, flush and close each require an InitialState and replace it with a new
 * state that keeps its permissionDeniedType. setListener maps the loading and waiting states to
 * denied ones.
 */
package app.sync2

import android.app.Application
import app.guide.actions.DeniedAtStart
import app.guide.actions.Denied as DeniedState
import app.guide.actions.DeviceSettingType
import app.guide.actions.Granted
import app.guide.actions.GrantedByUser
import app.guide.actions.InitialState
import app.guide.actions.LoadingMissingInitialState
import app.guide.actions.PermissionDeniedType
import app.guide.actions.PermissionMarker
import app.guide.actions.RequestFailed
import app.guide.actions.RequestedAndWaitingForResult
import app.guide.actions.Requesting
import app.permission3.PermissionPolicy
import app.permissions.PermissionChecker
import app.flow.EventFlowFactory
import app.flow.MutableRingState
import app.flow.RingStateHolder

class PermissionPresenter(application: Application, private val permission: DeviceSettingType) : SyncSession {

    private val stateFlow: MutableRingState

    private val sink: RingStateHolder

    init {
        // A null result is treated like true, so only an explicit false starts in
        // LoadingMissingInitialState with the policy for this permission.
        val statusState: PermissionMarker = when (PermissionChecker.isGranted(application, permission)) {
            null, true -> Granted
            false -> LoadingMissingInitialState(PermissionPolicy.toBackgroundPermissionPolicy(permission))
        }
        stateFlow = EventFlowFactory.create(statusState)
        sink = RingStateHolder(stateFlow)
    }

    override fun getSink(): RingStateHolder = sink

    override fun getSource(): DeviceSettingType = permission

    fun onRationaleShown() {
        // A state that is not an InitialState makes error throw IllegalStateException; reset,
        // flush and close open with the same guard.
        val permissionDeniedType = (stateFlow.value as? InitialState)?.permissionDeniedType
                ?: error("Can only be called in Missing state.")
        stateFlow.updateState(null, Requesting(permissionDeniedType))
    }

    override fun reset() {
        val permissionDeniedType = (stateFlow.value as? InitialState)?.permissionDeniedType
                ?: error("Can only be called in Missing state.")
        stateFlow.updateState(null, RequestedAndWaitingForResult(permissionDeniedType))
    }

    override fun flush() {
        val permissionDeniedType = (stateFlow.value as? InitialState)?.permissionDeniedType
                ?: error("Can only be called in Missing state.")
        stateFlow.updateState(null, RequestFailed(permissionDeniedType))
    }

    override fun close() {
        val permissionDeniedType = (stateFlow.value as? InitialState)?.permissionDeniedType
                ?: error("Can only be called in Missing state.")
        stateFlow.updateState(null, GrantedByUser(permissionDeniedType))
    }

    override fun setListener(permissionDeniedType: PermissionDeniedType) {
        val current = stateFlow.value
        // LoadingMissingInitialState becomes DeniedAtStart and RequestedAndWaitingForResult
        // becomes Denied, both taking the passed type rather than the stored one. Any other state
        // is written back unchanged, and one that is not an InitialState makes the cast throw
        // ClassCastException.
        val update = when (current) {
            is LoadingMissingInitialState -> DeniedAtStart(permissionDeniedType)
            is RequestedAndWaitingForResult -> DeniedState(permissionDeniedType)
            // Any other state must already be the Missing state.
            else -> current as InitialState
        }
        stateFlow.updateState(null, update)
    }
}
