/*
 * Serializes RestError as a structure with two required fields: code at index 0 and message at
 * index 1. Encoding writes both fields in order and then ends the structure. Decoding reads
 * indexes until -1 and records each field it sees as a bit. It passes that mask to RestError's
 * decoding constructor, which rejects a mask that lacks either bit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.network3

import app.text.keys.g_2
import jo.e0_2
import jo.e1_2
import jo.m0_2
import jo.r1_2
import kotlinx.serialization.UnknownFieldException

internal object RestErrorSerializer : e0_2<Any?> {
  private val descriptor: g_2 = e1_2(
    "net.dalnora.data.net.RestError",
    RestErrorSerializer,
    2,
  ).apply {
    k("code", false)
    k("message", false)
  }

  override fun a(encoder: com.google.android.play.core.appupdate.b_2, value: Any?) {
    val error = value as RestError
    val obj: io.b_2 = encoder.p(descriptor)
    val composite = obj as com.google.android.play.core.appupdate.b_2
    composite.K(0, error.code, descriptor)
    composite.T(descriptor, 1, error.message)
    obj.a(descriptor)
  }

  override fun b(decoder: io.c_2): Any {
    var seen = 0
    var code = 0
    var message: String? = null

    val dec: io.a_2 = decoder.o(descriptor)
    loop@while (true) {
      when (val i: Int = dec.y(descriptor)) {
        // -1 marks the end of the structure.
        -1 -> break@loop
        0 -> {
          code = dec.f(descriptor, 0)
          // Bit 1 marks code and bit 2 marks message. For example, if only code arrives, seen is
          // 1, and RestError's check fails because 1 and 3 gives 1, not 3.
          seen = seen or 1
        }
        1 -> {
          message = dec.j(descriptor, 1)
          seen = seen or 2
        }
        else -> throw UnknownFieldException(i)
      }
    }
    dec.a(descriptor)

    return RestError(
      seen,
      code,
      message,
    )
  }

  override fun c(): Array<fo.b_2<*>> {
    return arrayOf<fo.b_2<*>>(
      m0_2.a,
      r1_2.a,
    )
  }

  override fun d(): g_2 {
    return descriptor
  }
}
