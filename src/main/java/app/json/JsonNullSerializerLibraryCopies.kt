// Copies of library internals that no code of the program calls, moved out of JsonNullSerializer.kt; left out of the build.
package app.json

import com.google.android.gms.internal.measurement.z3_2
import com.google.android.play.core.appupdate.b_2
import kotlinx.serialization.json.internal.JsonDecodingException

internal object JsonNullSerializer : fo.b_2<JsonNull> {
    @JvmField
    val descriptor: ho.h_2 = z3_2.D("kotlinx.serialization.json.JsonNull", ho.l.e, emptyArray())

    public override fun a(
        encoder: b_2,
        value: JsonNull,
    ) {
        fe.e_2.g(encoder)
        encoder.N()
    }

    public override fun b(decoder: io.c_2): JsonNull {
        fe.e_2.i(decoder)

        // A true result from decoder.w() is rejected at position 0. Only a false result returns
        // the JsonNull singleton.
        when (decoder.w()) {
            true -> throw JsonDecodingException("Expected 'null' literal", 0)
            else -> Unit
        }

        return JsonNull
    }

    override fun d(): ho.g_2 = descriptor
}
