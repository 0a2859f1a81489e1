package util

import android.content.Context
import android.content.Intent
import android.net.Uri
import geo.Coordinates

object AppUtils {
    /** Opens directions to [coordinates] in the phone's maps app (a geo: view intent). */
    @JvmStatic
    fun openDirections(context: Context, coordinates: Coordinates) {
        val point = "${coordinates.latitude},${coordinates.longitude}"
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$point?q=$point")))
    }
}
