package firmwareevents

import firmwareupdate.FailureReason

/**
 * A step of a running firmware update (FirmwareRepository.update), as the update screen's job
 * (SuspendWorker kind 18) turns them into its state: Preparing before the upload, Progress while
 * the image goes to the tracker, Applying while the tracker checks and starts it, then Completed
 * or Failed.
 */
sealed interface FirmwareUpdateEvent

/** Nothing is running. */
data object UpdateIdle : FirmwareUpdateEvent

/** The update starts: the tracker is looked up and the upload is set up. */
data object UpdatePreparing : FirmwareUpdateEvent

/** The upload runs; [progress] is the part sent, from 0 to 1. */
data class UpdateProgress(val progress: Float) : FirmwareUpdateEvent

/** The image is sent; the tracker validates and starts it. */
data object UpdateApplying : FirmwareUpdateEvent

/** The tracker runs the new firmware. */
data object UpdateCompleted : FirmwareUpdateEvent

/** The update stopped for [reason]. */
data class UpdateFailed(val reason: FailureReason) : FirmwareUpdateEvent
