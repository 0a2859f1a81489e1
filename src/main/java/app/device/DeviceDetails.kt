package app.device

/** The details of a device that are read to rank it: its current [status]. */
interface DeviceDetails {
  val status: Status

  /** A device status; a higher [level] is more urgent. */
  interface Status {
    val level: Int
  }
}
