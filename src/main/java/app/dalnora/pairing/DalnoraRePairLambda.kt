/*
 * Builds two suspending blocks that turn the callback-driven re-pair manager of the flow's BLE
 * service into coroutine calls. The re-pair block gives a result callback the continuation,
 * cancels any running session and installs a new one as the manager's current session. It then
 * pauses the connection maintainer and starts that session. The cleanup block acts on that shared
 * current session: it closes and cleans up at once if the session is already disconnected, or
 * disconnects it and leaves cleanup to its finish hook. The block resumes only through the
 * callback handed to cleanup.
 */
package app.dalnora.pairing

import cleanup.CleanupAction
import app.ble.config.BleDalnoraConfig
import connectionstate.Disconnected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.AppLogger
import logging.TagLogger
import pairingflow.DalnoraPairingFlow
import results.RePairResultCallback
import resume.CancelHandler
import resume.ResumeCallback
import sessioncallbacks.SessionCallback

/** Disconnects [dalnora] and cleans up the current re-pair session, suspending until done. */
internal fun disconnectAndCleanupBlock(
    flow: DalnoraPairingFlow,
    dalnora: BleDalnoraConfig
): suspend CoroutineScope.() -> Unit = {
    if (AppLogger.isLoggable(3)) {
        AppLogger.log(3, "Disconnect and cleanup", null)
    }
    val bleService = flow.bleService
    suspendCancellableCoroutine<Unit> { cont ->
        val rePairManager = bleService.rePairManager
        // The continuation resumes only through this callback. It is passed to cleanup on both the
        // immediate and the deferred path.
        val callback = ResumeCallback(cont, 0)
        TagLogger.info("yw.p", "disconnectAndCleanup $dalnora")
        val current = rePairManager.currentSession
        if (current != null) {
            // Set before either branch, so a disconnect started below finishes into cleanup with
            // the same callback.
            current.onFinished = CleanupAction(rePairManager, dalnora, callback, 18)
            // Already disconnected: clean up right away, otherwise after the disconnect finishes
            if (current.connection.state.currentValue() is Disconnected) {
                current.close()
                rePairManager.cleanup(dalnora, callback)
            } else {
                current.disconnect(1)
            }
        } else {
            TagLogger.warn("yw.p", "rePairBleDalnora is null")
            // With no session there is nothing to disconnect, so cleanup runs directly and still
            // resumes through callback.
            rePairManager.cleanup(dalnora, callback)
        }
    }
}

/** Starts a new re-pair session for [dalnora], cancelling any one in progress, and suspends until its result. */
internal fun rePairDalnoraBlock(
    flow: DalnoraPairingFlow,
    dalnora: BleDalnoraConfig
): suspend CoroutineScope.() -> Any? = {
    val bleService = flow.bleService
    suspendCancellableCoroutine { cont ->
        val rePairManager = bleService.rePairManager
        // Installed before the new session starts, so that session's result reaches this
        // continuation.
        rePairManager.resultCallback = RePairResultCallback(18, bleService, cont, false)
        // Registered first so cancelling the caller at any later step still runs CancelHandler for
        // dalnora.
        cont.invokeOnCancellation(CancelHandler(bleService, dalnora, 0))
        TagLogger.info("yw.p", "rePairDalnora $dalnora")
        if (rePairManager.currentSession != null) {
            TagLogger.error(
                IllegalStateException("rePairDalnora already in progress. Canceling the previous one."),
                "yw.p"
            )
            // Cancelled by its handle while it is still currentSession, before it is replaced
            // below.
            rePairManager.cancel(rePairManager.currentSession!!.handle)
        }
        val session = rePairManager.sessionFactory.w(dalnora, rePairManager.sessionParams)
        // This becomes the session that disconnectAndCleanupBlock later disconnects or closes.
        rePairManager.currentSession = session
        session.onFinished = SessionCallback(rePairManager, 20)
        session.dalnoraCallback = SessionCallback(dalnora, 21)
        val maintainer = rePairManager.maintainer
        // The maintainer's reconnect attempt is stopped, its watchdog reset and the maintainer
        // paused before the session starts.
        maintainer.reconnector.cancel()
        maintainer.watchdog.reset()
        maintainer.pause(8)
        TagLogger.debug("yw.i", "rePair")
        // Set before start(false), so the flag is already true when the session begins.
        session.isRePairing = true
        session.start(false)
    }
}
