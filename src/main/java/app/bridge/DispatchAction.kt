package app.bridge

import androidx.lifecycle.MediatorLiveData

import app.ble.task.CustomizeDalnoraViewModel

import requests.RequestStatus as RequestState

/**
 * Each kind is one behavior. cap1, cap2 and arg are cast to the types that kind needs, so passing
 * values of the wrong type for a kind throws ClassCastException.
 */
class DispatchAction(
    val kind: Int,
    val cap1: Any?,
    val cap2: Any?
) : (Any?) -> Any?, dn.c_2 {
    override fun h(p1: Any?): Any? = invoke(p1)

    override fun invoke(arg: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (kind) {
            // Settings are reloaded only on Success and only when the view model has a dalnora.
            // The state is posted to liveData in every case, after any reload has been started.
            5 -> {
                val vm = cap1 as CustomizeDalnoraViewModel
                val liveData = cap2 as MediatorLiveData<Any?>
                val state = arg as RequestState
                if (state == RequestState.Success) {
                    val currentSettingsItem = vm.dalnoraSelection
                    if (currentSettingsItem != null) {
                        val payload = currentSettingsItem.id
                        vm.loadDalnora(payload!!, vm.settingsOpenFrom!!)
                    }
                }
                liveData.value = state
                Unit
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
