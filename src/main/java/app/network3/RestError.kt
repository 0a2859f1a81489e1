package app.network3

import app.update.g_2
import jo.c1_2

@g_2
data class RestError(
  val code: Int,
  val message: String,
) {
  companion object {
  }
  constructor(): this(-2, "Something went wrong")

  // Used when decoding; both fields must have been read.
  constructor(seen: Int, code: Int, message: String?) : this(
    code.also {
      // A value of 3 passes. Any missing field is reported and then throws.
      if (3 != (seen and 3)) {
        c1_2.l(seen, 3, RestErrorSerializer.d())
        throw NullPointerException()
      }
    },
    message!!,
  )
}
