package app.device2

import com.google.android.gms.internal.measurement.z3_2
import com.google.android.libraries.places.internal.eh0

import app.concurrent.futures.ForwardingFuture

import java.io.IOException

/**
 * Each method casts target to the one type it expects, so a method called on an adapter built for
 * a different kind throws ClassCastException. Methods that serve several kinds branch on kind.
 */
open class DeviceAdapter : x50.a_2, ble.product.ErrorCallback, listeners.SuccessListener, androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?> {

    val kind: Int
    var target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // Its other members are in DeviceAdapterLibraryCopies.kt and DeviceAdapterUnbuiltKinds.kt: the kinds files construct
    // (5 ForwardingFuture, 26 ProductCommandTask, 27 ReportBatch; 22 only in ConnectionCallable case 1, which only the
    // never-built case 0 builds) reach none of them.

    override fun onError(s: String?) {
        (target as eh0).deliverError(IOException(s))
    }

    override fun h(arg: Any?) {
        (target as eh0).deliverResult(null)
    }

    override fun onError(e: Throwable) {
        (target as eh0).deliverError(e)
    }

    // Kind 26 (ProductCommandTask's clear events): the product's success releases the waiting task.
    override fun onSuccess() {
        (target as eh0).deliverResult(null)
    }

    override fun attachCompleter(arg: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>): Any {
        val target = this.target as ForwardingFuture
        // The result may be set once. A second call fails the z3_2.K check while Y is already set.
        z3_2.K("The result can only set once!", target.listener == null)
        target.listener = arg
        val rhsValueGet = target
        return "FutureChain[$rhsValueGet]"
    }

}
