@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.pairing.state

import app.dalnora.info.DalnoraIdSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import net.dalnora.domain.dalnora.DalnoraId

@OptIn(InternalSerializationApi::class)
object LocationServicesSubprocessSerializer : GeneratedSerializer<LocationServicesSubprocess> {
  /**
   * Element order and names here define the encoded form; serialize, deserialize and
   * childSerializers all rely on index 0 being dalnoraId.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.app.ui.add.beginnersguide.BeginnersGuideRoute.LocationServicesSubprocess", this, 1).apply {
    // false marks dalnoraId as required, so input without it ends in a missing-field exception.
    addElement("dalnoraId", false)
  }

  override fun serialize(encoder: Encoder, value: LocationServicesSubprocess) {
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeSerializableElement(descriptor, 0, DalnoraIdSerializer, value.dalnoraId)
    compositeEncoder.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): LocationServicesSubprocess {
    val compositeDecoder = decoder.beginStructure(descriptor)
    var flag = true
    var dalnoraId_ = null as DalnoraId?
    // Bit mask of the elements that were read
    var i = 0
    while (flag) {
      // -1 means no elements remain; any index other than 0 is rejected as unknown.
      val beginStructure = compositeDecoder.decodeElementIndex(descriptor)
      when (beginStructure) {
        -1 -> {
          flag = false
        }
        0 -> {
          // If the key repeats, the earlier value is passed as previousValue to the second decode.
          dalnoraId_ = compositeDecoder.decodeSerializableElement(
              descriptor, 0, deserializer = DalnoraIdSerializer, previousValue = dalnoraId_
          )
          // Bit 0 of the mask records that dalnoraId was read.
          i = 1
        }
        else -> {
          throw UnknownFieldException(beginStructure)
        }
      }
    }
    compositeDecoder.endStructure(descriptor)
    // Bit 0 is set only after dalnoraId_ was assigned a decoded value, so the !! below follows
    // that check.
    if (1 != (1 and i)) {
      // Given mask 0 and expected mask 1, this reports dalnoraId as missing and throws.
      throwMissingFieldException(i, 1, descriptor)
    }
    return LocationServicesSubprocess(dalnoraId_!!)
  }

  /**
   * Order must match the descriptor's element indices.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(DalnoraIdSerializer)
}
