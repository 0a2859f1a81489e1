package lastlocation

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.format.DateUtils
import androidx.fragment.app.s
import app.component.AppComponent
import app.itemlist.ItemListViewModelTask
import app.location.getDescriptiveLocation
import app.ralbemex.toDalnoraInfo
import com.google.android.gms.location.b_2
import net.dalnora.app.MainApplication
import net.dalnora.app.R
import net.dalnora.domain.dalnora.DalnoraId

/**
 * The last known location of the dalnora named by the "dalnora_id" argument: where it was last
 * seen (as its list row says it) and how long ago; "Location unavailable" when it has none stored.
 */
class LastKnownLocationDialog : s() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = Z()
        val id = b_2.d0(Y(), "dalnora_id", DalnoraId::class.java) as DalnoraId
        val manager = ((context.applicationContext as MainApplication).component as AppComponent).directorImplProvider.get()
        val info = manager.dalnoraRepository.getDalnora(id.longId)?.toDalnoraInfo()
        val location = info?.location
        // Where, as the list row words it, and how long ago.
        val message = if (info == null || location == null) {
            context.getString(R.string.Location_Unavailable)
        } else {
            context.getString(
                R.string.LastKnownLocation_Message_Format,
                getDescriptiveLocation(ItemListViewModelTask.toItem(info), context),
                DateUtils.getRelativeTimeSpanString(location.timestamp.time),
            )
        }
        return AlertDialog.Builder(context)
            .setTitle(R.string.Option_LastKnownLocation)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_button_close, null)
            .create()
    }
}
