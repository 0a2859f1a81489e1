/*
 * Gives a value that is defaultValue until a source is set and after that is the mapper applied to
 * that source's d(). setSource swaps sources, removing the previous one's entry from m and
 * unplugging its wrapper. Because the public l override throws, a source is registered with an
 * observer only through observeWith, which reaches super.l.
 */
package app.livedata

import androidx.lifecycle.j0
import androidx.lifecycle.l0_2
import androidx.lifecycle.m0_2
import androidx.lifecycle.n0_2
import androidx.lifecycle.o0_2
import app.callbacks2.CallbackDispatcher
import dispatch.DispatchObserver
import dispatch.DispatchRunnable
import androidx.arch.core.util.Function as ValueMapper
import threads.ThreadChecks as AppUtils

open class SwitchLiveData(val defaultValue: Any?, val mapper: ValueMapper<Any?, Any?>) : m0_2<Any?>(0) {
    /**
     * Null until setSource is first called; while null, d() returns defaultValue and the mapper is
     * not applied.
     */
    var currentSource: j0<*>? = null

    override fun d(): Any? {
        val source = currentSource ?: return defaultValue
        return mapper.apply(source.d())
    }

    override fun l(owner: j0<*>, observer: o0_2) {
        throw UnsupportedOperationException()
    }

    fun setSource(liveDataSource: n0_2<Any?>) {
        val current = currentSource
        if (current != null) {
            // Detach the previous source before switching
            @Suppress("UNCHECKED_CAST")
            val wrapper = (m as MutableMap<j0<*>, l0_2>).remove(current)
            wrapper?.unplug()
        }
        currentSource = liveDataSource
        AppUtils.runOnMainThread(DispatchRunnable(10, this, liveDataSource))
    }

    /** Sets the value of this live data (main thread). */
    fun updateValue(value: Any?) {
        k(value)
    }

    // Registers through the base implementation, since l is blocked here
    private fun addSourceToSuper(source: j0<*>, observer: o0_2) {
        super.l(source, observer)
    }

    companion object {
        @JvmStatic
        fun observeWith(liveData: SwitchLiveData, source: j0<*>) {
            val callbackDispatcher = CallbackDispatcher(liveData, 27)
            liveData.addSourceToSuper(source, DispatchObserver(callbackDispatcher, 1))
        }
    }
}
