/*
 * Adapts one payload object to several callback interfaces. The map callbacks cap the GoogleMap's
 * maximum zoom at 20 when a camera action finishes or is cancelled, and the success and error
 * callbacks forward to the payload as an ErrorSink. Each callback casts payload to the type it
 * needs, so the payload must match the interface in use.
 */
package app.core

import ble.product.ErrorCallback
import com.google.android.libraries.places.internal.eh0 as ErrorSink
import com.google.android.gms.maps.GoogleMap.CancelableCallback as CancelCallback
import com.google.android.gms.maps.GoogleMap
import listeners.SuccessListener

class ValueHolder :
    ErrorCallback,
    CancelCallback,
    SuccessListener {
    val kind: Int
    val payload: Any?

    constructor(obj: Any?, kind: Int) {
        this.kind = kind
        this.payload = obj
    }

    /**
     * A map payload always gets kind 3.
     */
    constructor(map: GoogleMap, controller: Any) {
        this.kind = 3
        this.payload = map
    }

    override fun onFinish() {
        (payload as GoogleMap).setMaxZoomPreference(20f)
    }

    override fun onCancel() {
        (payload as GoogleMap).setMaxZoomPreference(20f)
    }

    override fun onError(th: Throwable?) {
        (payload as ErrorSink).deliverError(th)
    }

    override fun onSuccess() {
        (payload as ErrorSink).deliverResult(null)
    }
}
