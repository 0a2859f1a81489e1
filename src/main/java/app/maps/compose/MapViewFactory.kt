/*
 * Builds a MapView from a context and optional map options, usable wherever a two-argument
 * function is expected.
 */
package app.maps.compose

import android.content.Context
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView

internal object MapViewFactory : (Context, GoogleMapOptions?) -> MapView {
    override fun invoke(context: Context, options: GoogleMapOptions?): MapView {
        return MapView(context, options)
    }
}
