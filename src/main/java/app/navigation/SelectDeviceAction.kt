/*
 * Reads a state object from the store, chosen by index, and passes its dalnoraId to the navigator;
 * invoke always returns Unit.
 */
package app.navigation

import app.coroutines.EffectHandler
import app.pairing.state.ChangeRingtone
import app.pairing.state.FindHub
import app.pairing.state.FirmwareUpdate
import app.pairing.state.Referral
import app.ui.func.ThunkFunction
import com.bumptech.glide.c_2
import f8.k

class SelectDeviceAction(
    val store: k,
    val navigator: EffectHandler,
    val index: Int,
) : ThunkFunction {
    override fun invoke(): Any {
        // Index 0 reads FindHub, 1 reads FirmwareUpdate and 2 reads Referral. Any other value,
        // including negative ones, falls through to ChangeRingtone; for example, index 7 reads
        // ChangeRingtone.
        when (index) {
            0 -> {
                // Each branch sends the navigator only the dalnoraId of the state it reads.
                val deviceId = c_2.F(store, FindHub::class).dalnoraId
                navigator.invoke(deviceId)
            }
            1 -> {
                val deviceId = c_2.F(store, FirmwareUpdate::class).dalnoraId
                navigator.invoke(deviceId)
            }
            2 -> {
                val deviceId = c_2.F(store, Referral::class).dalnoraId
                navigator.invoke(deviceId)
            }
            else -> {
                val deviceId = c_2.F(store, ChangeRingtone::class).dalnoraId
                navigator.invoke(deviceId)
            }
        }
        return Unit
    }
}
