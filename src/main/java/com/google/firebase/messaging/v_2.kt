package com.google.firebase.messaging

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.flow.EventFlowFactory
import app.flow.MutableRingState
import app.flow.RingStateHolder
import app.guide.actions.DeviceSettingType
import app.guide.actions.InitialState
import app.guide.actions.PermissionDeniedType
import app.guide.actions.SettingsItem
import app.sync2.PermissionPresenter

/**
 * Permission manager of the screens that ask for several permissions and settings in turn
 * (OutOfRangeViewModel, CydaVexOverviewViewModel): one PermissionPresenter per listed type, in the
 * listed order. [l0_3] holds the map type -> current PermissionMarker of every listed type and is
 * refreshed after each step. The types whose request is still waiting for its result are kept in
 * the saved state, so a screen rebuilt after process death still waits for them.
 */
class v_2(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    permissions: List<DeviceSettingType>,
) {
    private val presenters: Map<DeviceSettingType, PermissionPresenter> =
        LinkedHashMap<DeviceSettingType, PermissionPresenter>().apply {
            for (permission in permissions) {
                put(permission, PermissionPresenter(application, permission))
            }
        }

    private val state: MutableRingState

    /** The markers of all listed types, keyed by type (a Map<DeviceSettingType, PermissionMarker>). */
    val l0_3: RingStateHolder

    init {
        val waiting = savedStateHandle.get<ArrayList<String>>(KEY_WAITING).orEmpty()
        for ((type, presenter) in presenters) {
            if (type.title in waiting && presenter.getSink().value is InitialState) {
                presenter.reset()
            }
        }
        state = EventFlowFactory.create(markers())
        l0_3 = RingStateHolder(state)
    }

    /** bind: the settings page of [item] is being opened (Requesting). */
    fun c(item: SettingsItem?) {
        presenters.getValue(item!!).onRationaleShown()
        refresh()
    }

    /** start: the request of [type] was sent; its result is awaited. */
    fun p(type: DeviceSettingType) {
        presenters.getValue(type).reset()
        setWaiting(type, true)
        refresh()
    }

    /** configure: [type] was found denied, [permissionDeniedType] says how it can be asked again. */
    fun r(type: DeviceSettingType?, permissionDeniedType: PermissionDeniedType) {
        presenters.getValue(type!!).setListener(permissionDeniedType)
        setWaiting(type, false)
        refresh()
    }

    /** stop: [type] was granted by the user. */
    fun t(type: DeviceSettingType?) {
        presenters.getValue(type!!).close()
        setWaiting(type, false)
        refresh()
    }

    private fun markers(): Map<DeviceSettingType, Any?> =
        LinkedHashMap<DeviceSettingType, Any?>().apply {
            for ((type, presenter) in presenters) {
                put(type, presenter.getSink().value)
            }
        }

    private fun refresh() {
        state.updateState(null, markers())
    }

    private fun setWaiting(type: DeviceSettingType, waiting: Boolean) {
        val saved = ArrayList(savedStateHandle.get<ArrayList<String>>(KEY_WAITING).orEmpty())
        saved.remove(type.title)
        if (waiting) {
            saved.add(type.title)
        }
        savedStateHandle[KEY_WAITING] = saved
    }

    private companion object {
        const val KEY_WAITING = "permissions_waiting_for_result"
    }
}
