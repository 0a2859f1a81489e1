package app.jobs

/**
 * The ringtone transfer states that carry no data, posted to RingtoneViewModel.events next to
 * ProgressState and ErrorState. RingtoneTransferFragment resets the progress on Idle and Starting,
 * shows the ringing controls on Completed and closes the screen on Finished.
 */
object Idle : TransferState()

object Starting : TransferState()

object Completed : TransferState()

object Finished : TransferState()
