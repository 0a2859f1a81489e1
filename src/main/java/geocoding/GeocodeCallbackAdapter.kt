package geocoding

import android.location.Address
import android.location.Geocoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * An implementation of [Geocoder.GeocodeListener] that resumes a [Continuation] with the first
 * geocoded address, to turn this into a suspending call.
 */
internal class GeocodeCallbackAdapter(
    private val continuation: Continuation<Address?>,
) : Geocoder.GeocodeListener {
    /**
     * An error surfaces as an exception from the suspended call.
     */
    override fun onError(errorMessage: String?) {
        continuation.resumeWithException(Exception("Geocoder error: $errorMessage"))
    }

    /**
     * An empty list resumes with null instead of failing.
     */
    override fun onGeocode(addresses: MutableList<Address>) {
        continuation.resume(addresses.firstOrNull())
    }
}
