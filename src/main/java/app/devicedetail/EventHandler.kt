/*
 * Callback for DeviceDetailFragment whose behaviour is chosen by kind. Kind 0 applies new device
 * info or, on null, clears the selected item. Kind 1 shows a toast for a ring result. Kind 2 opens
 * a URL in a custom tab with a slide-up transition. Any other kind relaunches a location refresh.
 * Every branch returns Unit.
 */
package app.devicedetail

import android.widget.Toast
import androidx.lifecycle.a1_2
import net.dalnora.app.R
import deviceinfo.DeviceInfoWithLocation
import kotlinx.coroutines.launch
import app.mainscreen.MainLayoutViewModel
import app.social.LinkOpener
import app.social.TransitionType as TransitionStyle

class EventHandler(val owner: DeviceDetailFragment, val kind: Int) :
    (Any?) -> Any?
{
    override fun invoke(value: Any?): Any?
    {
        when (kind)
        {
            0    ->
            {
                val info = value as DeviceInfoWithLocation?
                if (info != null) owner.updateDeviceInfo(info)
                else (owner.mapViewModel.value as MainLayoutViewModel).selectedItem.j(null)
                return Unit
            }

            1    ->
            {
                val success = value as Boolean?
                val res = when (success)
                {
                    true  -> R.string.remote_device_is_ringing
                    false -> R.string.ActionSheet_RalriNexNotAccessible_Message
                    else  -> null
                }
                if (res != null) Toast.makeText(
                    owner.Z(),
                    res,
                    Toast.LENGTH_LONG
                ).show()
                return Unit
            }

            2    ->
            {
                val url = value as String?
                if (url != null && url.isNotEmpty()) LinkOpener.openCustomTab(
                    owner.X(),
                    url,
                    TransitionStyle.SLIDE_UP
                )
                return Unit
            }

            else ->
            {
                // The cast throws if the value is null or not a Boolean.
                value as Boolean

                // refreshLocation runs inside a launched coroutine, so invoke returns Unit before
                // the refresh finishes.
                a1_2.h(owner).launch {
                    owner.refreshLocation()
                }
                return Unit
            }
        }
    }
}
