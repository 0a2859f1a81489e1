/*
 * Serializes an EventRecord as a structure of two nested objects: user, handled by
 * UserParametersSerializer from the record's key, and device, handled by NewDeviceSerializer from
 * its value. Both directions hand each element whole to those serializers, so the layout of each
 * nested object is defined there. deserialize collects whichever elements arrive, tracks them in a
 * two-bit mask and passes the mask, user and device to the EventRecord constructor. Either of user
 * and device may still be null if its element was missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import app.device.NewDevice
import app.device.NewDeviceSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object NewUserRequestSerializer : GeneratedSerializer<EventRecord> {
    override val descriptor: SerialDescriptor =
       buildClassSerialDescriptor("net.dalnora.data.net.request.NewUserRequest") {
            // The nested descriptors are reused directly, so changing the element list of
            // UserParametersSerializer or NewDeviceSerializer changes this structure too.
            element("user", UserParametersSerializer.descriptor)
            element("device", NewDeviceSerializer.descriptor)
       }

    override fun serialize(encoder: Encoder, value: EventRecord) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, UserParametersSerializer,  value.key)
            encodeSerializableElement(descriptor, 1, NewDeviceSerializer, value.value)
        }
    }

    override fun deserialize(decoder: Decoder): EventRecord =
        decoder.decodeStructure(descriptor) {
            var index = 0
            // bit mask of the elements present in the input
            var seen = 0
            // Both locals start null, since nothing guarantees that the input contains either
            // element.
            var user: RegisterRequest? = null
            var device: NewDevice? = null
            loop@ while (index != DECODE_DONE) {
                when(val i = decodeElementIndex(descriptor)) {
                    0 -> {
                        // The previously decoded user is passed as the old value; a repeated user
                        // element is decoded again by UserParametersSerializer and replaces it.
                        user = decodeSerializableElement(descriptor, i, UserParametersSerializer, user)
                        seen = seen or 1
                    }
                    1 -> {
                        device = decodeSerializableElement(descriptor, i, NewDeviceSerializer, device)
                        // seen ends as 3 when both elements arrived, and as 1 or 2 when only user
                        // or only device did.
                        seen = seen or 2
                    }
                    DECODE_DONE -> index = DECODE_DONE
                    else -> throw kotlinx.serialization.UnknownFieldException(i)
                }
            }
            EventRecord(seen, user, device)
        }

    /**
     * Order must match the descriptor: user at 0, device at 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(  UserParametersSerializer, NewDeviceSerializer)
}
