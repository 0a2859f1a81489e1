@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package textinput

import android.view.View
import ble.commands.CompletionCallback
import app.device2.ProtocolV4Auth
import androidx.core.view.SoftwareKeyboardControllerCompat
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import app.dalnora.storage.PreferencesStore as KeyValueLocalDataSource
import app.logging.DalnoraUiHelpers

// [kind] selects which of the behaviours below an instance provides; [value] holds its state.
class MultiTypeHolder(initialValue: Any?, @JvmField val kind: Int) :
    CompletionCallback {

    /**
     * The initial value comes from initialValueFor, so kinds 7, 21, 23 and 27 get their own
     * containers and every other kind gets an empty list.
     */
    constructor(kind: Int) : this(initialValueFor(kind), kind)

    /**
     * Kind 19: the view's soft keyboard controller. The library picks the API 30 controller or the
     * older one by SDK level.
     */
    constructor(view: View) : this(SoftwareKeyboardControllerCompat(view), 19)

    @JvmField
    var value: Any? = initialValue

    /** Kind 16: the key-value store it holds. */
    val source: KeyValueLocalDataSource get() = value as KeyValueLocalDataSource

    public override fun onComplete() {
        when (kind) {
            2 -> DalnoraUiHelpers.logDebug("jx.b", "Passkey written.")
            3 -> DalnoraUiHelpers.logDebug("jx.h", "Trackit characteristic notifications enabled.")
            else -> DalnoraUiHelpers.logDebug("jx.m", "Wrote play sound.")
        }
    }

    /**
     * value must match kind: ProtocolV4Auth for 2, NotificationEnabler for 3, PlaySoundWriter
     * otherwise. Every branch completes the callback with 2 (FAILED); kind 2 cancels the writer's
     * timeout first.
     */
    public override fun onError(t: Exception) {
        when (kind) {
            2 -> {
                DalnoraUiHelpers.logErrorThrowableFormatted("jx.b", "Error writing passkey.", t)
                val writer = value as ProtocolV4Auth
                writer.cancel()
                writer.callback.requestConnectionPriority(2)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * compareAndSet makes release take effect once: only the first call sets the flag and
     * notifies. Both methods synchronize on this, so the notify reaches a thread waiting in
     * awaitRelease.
     */
    @Synchronized
    public fun release() {
        if ((value as AtomicBoolean).compareAndSet(false, true)) {
            (this as Object).notify()
        }
    }

    override fun toString(): String {
        when (kind) {
            else -> return super.toString()
        }
    }

    companion object {
        private fun initialValueFor(kind: Int): Any? = when (kind) {
            7 -> ConcurrentHashMap<Any, Any>(16)
            23 -> AtomicBoolean(false)
            27 -> ByteArray(0)
            else -> ArrayList<Any>()
        }
    }

    /**
     * flag is ignored and the value starts as null.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)
    constructor(keyValueLocalDataSource: KeyValueLocalDataSource) : this(keyValueLocalDataSource, 16)
}
