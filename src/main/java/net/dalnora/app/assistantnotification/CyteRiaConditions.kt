package net.dalnora.app.assistantnotification

import net.dalnora.app.ui.assistant.update

/**
 * The check CyteRiaConditionsCheckWorker runs on the control's scope: re-reads what the connection
 * assistant needs and shows or removes its notification ([update]). [checkLocationPerms] false
 * leaves the location permission out of the check.
 */
suspend fun checkCyteRiaConditions(control: CyteRiaNotificationControl, checkLocationPerms: Boolean) {
    control.update(withProgress = false, checkLocationPerms = checkLocationPerms)
}
