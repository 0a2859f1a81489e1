package l3

import android.os.Looper

/** a is the id of the main thread, or -1 when there is no main looper. */
object l {
    @JvmField
    val a: Long = try {
        Looper.getMainLooper().thread.id
    } catch (e: Exception) {
        -1L
    }
}
