// Copies of library internals that no code of the program calls, moved out of JsonElementSerializer.kt; left out of the build.
package app.json

import app.di2.NavGraphLambda
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.play.core.appupdate.b_2

/**
 * Holds no state, so one instance serves every JsonElement value.
 */
internal object JsonElementSerializer : fo.b_2<JsonElement> {
    @JvmField
    val descriptor: ho.h_2 =
        z3_2.C("kotlinx.serialization.json.JsonElement", ho.c_2.f, emptyArray(), NavGraphLambda(26))

    public override fun a(
        encoder: b_2,
        value: JsonElement,
    ) {
        fe.e_2.g(encoder)
        // Each element kind is written through its own serializer, chosen by the value's runtime
        // type.
        when (value) {
            is JsonPrimitive -> encoder.P(JsonPrimitiveSerializer, value)
            is JsonArray -> encoder.P(JsonArraySerializer, value)
            is JsonObject -> encoder.P(JsonObjectSerializer, value)
        }
    }

    /**
     * Decoding reads one whole element instead of dispatching on its type.
     */
    public override fun b(decoder: io.c_2): JsonElement = fe.e_2.i(decoder).l()

    override fun d(): ho.g_2 = descriptor
}
