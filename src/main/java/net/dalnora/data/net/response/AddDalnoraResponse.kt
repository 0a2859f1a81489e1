@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package net.dalnora.data.net.response

import app.model2.AddDalnoraResponseSerializer
import app.model3.DeviceInfoDto
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/** Answer of adding a Dalnora to the account: the new tracker under the required "dalnora" key. */
@Serializable(with = AddDalnoraResponseSerializer::class)
class AddDalnoraResponse(val dalnora: DeviceInfoDto) {
    /** Decoding constructor: dalnora (bit 1) is required. */
    constructor(seen: Int, dalnora: DeviceInfoDto?) : this(
        kotlin.run {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, AddDalnoraResponseSerializer.descriptor)
            }
            dalnora!!
        }
    )

    override fun toString(): String = "AddDalnoraResponse(dalnora=$dalnora)"

    companion object {
        fun serializer(): KSerializer<AddDalnoraResponse> = AddDalnoraResponseSerializer
    }
}
