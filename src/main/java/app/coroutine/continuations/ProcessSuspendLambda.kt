/*
 * Builds a coroutine body that casts simpleHolder to TaggedHolder, which throws on any other type,
 * then calls rescanBondedChipolos.
 */
package app.coroutine.continuations

import app.crashreporting.CrashReportManager
import app.holder2.TaggedHolder
import kotlinx.coroutines.CoroutineScope

fun CrashReportManager.processSuspendLambda(): suspend CoroutineScope.() -> Unit = {
    (simpleHolder as TaggedHolder).rescanBondedChipolos()
}
