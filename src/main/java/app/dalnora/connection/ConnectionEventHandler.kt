/*
 * Translates raw timed events into typed connection events and hands each one to a single optional
 * listener. onEvent picks a branch by the event's runtime type. TimedEventA becomes an automatic
 * connection attempt, TimedEventB becomes a direct attempt that includes a connect-start duration,
 * and TimedEventD becomes a disconnect with a reason. The listener field is the only state; it can
 * be assigned or cleared between calls, and events that arrive while it is null are dropped.
 */
package app.dalnora.connection

import app.dispatch2.ActionHandler
import app.event.EventBase
import app.event.TimedEventA
import app.event.TimedEventB
import app.event.TimedEventD
import camera.FormatUtil
import kotlin.NoWhenBranchMatchedException
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ConnectionEventHandler {
    /**
     * Read on every call to onEvent, so a listener assigned later receives only the events from
     * then on; nothing is buffered.
     */
    var listener: ActionHandler? = null

    /**
     * Maps the three connection event types to a DalnoraConnectionEvent. Any other event yields
     * null and reaches no listener.
     */
    fun onEvent(event: EventBase) {
        val connectionEvent: DalnoraConnectionEvent? = when(event) {
           is TimedEventA -> {
               // A priority of 0 yields a null failureStage, and any nonzero value goes to
               // FailureStage.forCode; for example, priority 0 with active true gives a successful
               // attempt with no failure stage.
               val failureReason = if (event.priority == 0) {
                   null
               } else {
                   FailureStage.forCode(event.priority)
               }

               // A null timestamp stays null rather than becoming a zero duration; otherwise the
               // value is read as milliseconds, so 1500 becomes 1.5s.
               val timeSinceDisconnect = if (event.timestamp == null) {
                   null
               } else {
                   (event.timestamp as Long).toDuration(DurationUnit.MILLISECONDS)
               }

               // Auto attempts never carry a connect-start time and are never marked as happening
               // during add-new.
               DalnoraConnectionAttempt(
                   dalnora = event.account,
                   success = event.active,
                   connectType = ConnectType.AUTO,
                   isDuringAddNew = false,
                   timeSinceConnectStart = null,
                   timeSinceDisconnect = timeSinceDisconnect,
                   failureStage = failureReason,
               )
           }
           is TimedEventB -> {
               // Uses the same zero-gives-null rule as the auto branch, applied here to retries.
               val failureReason = if (event.retries == 0) {
                   null
               } else {
                   FailureStage.forCode(event.retries)
               }

               val timeSinceDisconnect = if (event.endTime == null) {
                   null
               } else {
                   (event.endTime as Long).toDuration(DurationUnit.MILLISECONDS)
               }

               // Unlike the auto branch, this branch always converts startTime to a duration, and
               // recurring supplies isDuringAddNew.
               DalnoraConnectionAttempt(
                   dalnora = event.account,
                   success = event.enabled,
                   connectType = ConnectType.DIRECT,
                   isDuringAddNew = event.recurring,
                   timeSinceConnectStart = event.startTime.toDuration(DurationUnit.MILLISECONDS),
                   timeSinceDisconnect = timeSinceDisconnect,
                   failureStage = failureReason,
               )
           }
           is TimedEventD -> {
               // timeSinceConnect is always set here, even though DalnoraDisconnect accepts null.
               DalnoraDisconnect(
                   dalnora = event.account,
                   timeSinceConnect = event.deadline.toDuration(DurationUnit.MILLISECONDS),
                   reason = when (FormatUtil.ordinal(event.attempts)) {
                       // FormatUtil.ordinal(attempts) must fall in 0..10, and each value picks one
                       // reason in this fixed order; for example, 7 gives DISCONNECTED_TIMEOUT.
                       // Any other value throws NoWhenBranchMatchedException, which escapes
                       // onEvent before the listener is called.
                       0 -> DisconnectReason.DISCONNECT_REQUESTED_BY_OPERATION
                       1 -> DisconnectReason.DISCONNECT_REQUESTED_ON_ERROR
                       2 -> DisconnectReason.DISCONNECTED_BLUETOOTH_OFF
                       3 -> DisconnectReason.DISCONNECTED_TERMINATE_LOCAL_HOST
                       4 -> DisconnectReason.DISCONNECTED_TERMINATE_PEER_USER
                       5 -> DisconnectReason.DISCONNECTED_AUTO_CONNECT_LINK_LOSS
                       6 -> DisconnectReason.DISCONNECTED_SERVICE_NOT_FOUND
                       7 -> DisconnectReason.DISCONNECTED_TIMEOUT
                       8 -> DisconnectReason.DISCONNECTED_UNKNOWN
                       9 -> DisconnectReason.CONNECT_CANCELED
                       10 -> DisconnectReason.CONNECT_TIMEOUT
                        else -> throw NoWhenBranchMatchedException()
                   },
               )
           }
           else -> null
       }

        // This null check is needed because unmatched events yield null; listener?.invoke then
        // also tolerates a missing listener.
        if (connectionEvent != null) {
            listener?.invoke(connectionEvent)
        }
    }
}
