package androidx.fragment.app

import android.os.Bundle

/**
 * Receives the result a fragment or dialog sets under [requestKey]: [d] is called with the
 * result bundle.
 */
interface f1_2 {
    fun d(requestKey: String, bundle: Bundle)
}
