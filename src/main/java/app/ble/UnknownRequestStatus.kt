package app.ble

/** A failure whose status code has no named [RequestStatus]; the code is kept as given. */
class UnknownRequestStatus(val code: Int) : RequestStatus("Unknown($code)") {
  override fun equals(other: Any?): Boolean = other is UnknownRequestStatus && other.code == code

  override fun hashCode(): Int = code
}
