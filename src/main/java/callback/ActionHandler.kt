/*
 * Adapts a no-argument handler to a DeviceSettingType callback; the type is ignored.
 */
package callback

import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.c_2

import app.guide.actions.DeviceSettingType

class ActionHandler(
    internal val handler: c_2
) : (DeviceSettingType) -> Unit {
    override fun invoke(type: DeviceSettingType) {
        handler.invoke()
    }
}
