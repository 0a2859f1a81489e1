/*
 * Dispatches on a numeric action id. Id 0 tracks the details id, id 1 observes the ringtone
 * setting and forwards each change, and any other id fetches the device state.
 */
package app.jobs

import app.dalnora.info.DalnoraDetails

internal suspend fun RingtoneViewModel.suspendActionCoroutine(actionId: Int, details: DalnoraDetails) {
    when (actionId) {
        0 -> analytics.track(details.id)
        // collect suspends while the flow emits, so for id 1 this call does not return until the
        // flow completes or the coroutine is cancelled.
        1 -> settings.observeRingtone(details.id).collect { ringtone -> onRingtoneChanged(ringtone) }
        else -> deviceStore.fetchDalnoraState(details.id)
    }
}
