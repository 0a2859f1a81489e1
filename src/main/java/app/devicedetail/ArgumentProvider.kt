/*
 * Lazily supplies one of two values for DeviceDetailFragment, chosen by kind. Kind 0 looks up the
 * DeviceId stored under "arg_device_id" through b_2.d0. Any other kind builds a
 * NetworkStateMonitor whose callback is an EventHandler of kind 3.
 */
package app.devicedetail

import android.os.Parcelable
import com.google.android.gms.location.b_2
import sync.NetworkStateMonitor
import net.dalnora.domain.device.DeviceId

class ArgumentProvider(
    val owner: DeviceDetailFragment,
    val kind: Int
) : () -> Any?
{
    override fun invoke(): Any?
    {
        when (kind)
        {
            0    ->
            {
                val parcelable = b_2.d0(
                    owner.Y(),
                    "arg_device_id",
                    DeviceId::class.java
                ) as Parcelable?
                return parcelable!! as DeviceId
            }

            else -> return NetworkStateMonitor(
                owner.Z(),
                EventHandler(owner, 3)
            )
        }
    }
}
