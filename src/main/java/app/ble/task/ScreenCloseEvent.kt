package app.ble.task

/** State of the customize screen telling it to close (the activity finishes). */
object ScreenCloseEvent : TaskOwner()
