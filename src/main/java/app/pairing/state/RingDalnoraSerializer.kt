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
object RingDalnoraSerializer : GeneratedSerializer<RingDalnoraRoute> {
  /**
   * The serial name ends in RingDalnora while the class is RingDalnoraRoute; encoded data follows
   * the descriptor's name.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.app.ui.add.beginnersguide.BeginnersGuideRoute.RingDalnora", this, 1).apply {
    addElement("dalnoraId", false)
  }

  override fun serialize(encoder: Encoder, value: RingDalnoraRoute) {
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeSerializableElement(descriptor, 0, DalnoraIdSerializer, value.dalnoraId)
    compositeEncoder.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): RingDalnoraRoute {
    val compositeDecoder = decoder.beginStructure(descriptor)
    var flag = true
    var dalnoraId_ = null as DalnoraId?
    // Bit mask of the elements that were read
    var i = 0
    while (flag) {
      // -1 means the structure is finished; only index 0 is known.
      val beginStructure = compositeDecoder.decodeElementIndex(descriptor)
      when (beginStructure) {
        -1 -> {
          flag = false
        }
        0 -> {
          // Duplicate keys are decoded again with the earlier value supplied as previousValue.
          dalnoraId_ = compositeDecoder.decodeSerializableElement(
              descriptor, 0, deserializer = DalnoraIdSerializer, previousValue = dalnoraId_
          )
          // Bit 0 set means dalnoraId was present in the input.
          i = 1
        }
        else -> {
          throw UnknownFieldException(beginStructure)
        }
      }
    }
    compositeDecoder.endStructure(descriptor)
    // When bit 0 is set, dalnoraId_ was assigned a decoded value before the !! below.
    if (1 != (1 and i)) {
      // Input lacking dalnoraId ends here with a missing-field exception.
      throwMissingFieldException(i, 1, descriptor)
    }
    return RingDalnoraRoute(dalnoraId_!!)
  }

  /**
   * Must list serializers in descriptor index order.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(DalnoraIdSerializer)
}
