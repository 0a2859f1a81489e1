// Copies of library internals that no code of the program calls, moved out of SuspendActionImpl; left out of the build.
// Moved unchanged from app/devicedetail/SuspendActionImpl.kt (their branches of invoke, r and v): kind 7 (OkHttp
// DiskLruCache cleanup: trimToSize, journal rebuild at 2000 redundant ops, blackhole sink on failure) and kind 16
// (Compose text field TextClassificationSession for "edittext"/"textview"). Files construct
// app.devicedetail.SuspendActionImpl only with kinds 2 (ItemListHandler), 4 (SwitchingProvider) and 12
// (MainScreenActivity), and r() copies keep the kind, so neither of these runs.

package app.devicedetail

// Imports these lines use in SuspendActionImpl.kt:
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import java.io.IOException
import app.compat2.s1_2
import kotlin.NoWhenBranchMatchedException
import om.z_2

// Branches of invoke(value, continuation) `when (kind)`:
            7 -> return (r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl).v(z_2.a)
            16 -> return (r(value, continuation as sm.c_2<Any?>?) as SuspendActionImpl).v(z_2.a)
// Branches of r(value, completion) `when (kind)`:
            7 -> return SuspendActionImpl(owner, completion, 7)
            16 -> return SuspendActionImpl(owner, completion, 16)
// Branches of v(result) `when (kind)`:
            7 -> {
                s1_2.K(result)
                val cache = owner as la.d_2
                // The check and both steps run under the cache.o0 lock. Nothing happens unless t0
                // is set and u0 is clear.
                synchronized(cache.o0) {
                    if (!cache.t0 || cache.u0) {
                        return z_2.a
                    }
                    // A failing N() only sets v0, so T() is still tried afterwards.
                    try {
                        cache.N()
                    } catch (e: IOException) {
                        cache.v0 = true
                    }
                    try {
                        // T() runs only once q0 reaches 2000; at 1999 it is skipped.
                        if (cache.q0 >= 2000) {
                            cache.T()
                        }
                    } catch (e: IOException) {
                        // On failure w0 is set and r0 replaced, and the error does not leave this
                        // block.
                        cache.w0 = true
                        cache.r0 = x60.b_2.b(x60.d_2())
                    }
                }
                return z_2.a
            }
            16 -> {
                s1_2.K(result)
                val classifier = owner as z2.p_2
                val context = classifier.b
                val widgetType = classifier.c
                // The !! throws NullPointerException when the service is unavailable.
                val systemService = context.getSystemService(TextClassificationManager::class.java)!!
                val ordinal = widgetType.ordinal
                val type: String
                // Ordinal 0 maps to "edittext" and 1 to "textview". Any further constant throws
                // NoWhenBranchMatchedException until it gets a branch here.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                    type = "textview"
                } else {
                    type = "edittext"
                }
                val session = systemService.createTextClassificationSession(
                    TextClassificationContext.Builder(context.packageName, type).build()
                )
                // The new session replaces whatever classifier.f held, and it is also returned.
                classifier.f = session
                return session
            }
