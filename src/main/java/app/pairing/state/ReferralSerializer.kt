/*
 * Encodes and decodes Referral as a one-element structure that holds dalnoraId at index 0 through
 * DalnoraIdSerializer. serialize writes that element inside a beginStructure/endStructure pair.
 * deserialize reads indices until decodeElementIndex returns -1, sets bit 0 of a mask when
 * dalnoraId arrives, and throws if it never did. Encoded data must match the descriptor's serial
 * name and element index, and all three methods use index 0.
 */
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
object ReferralSerializer : GeneratedSerializer<Referral> {
  /**
   * Encoded data is matched by this serial name rather than the class name, and 1 is the element
   * count.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.app.ui.add.beginnersguide.BeginnersGuideRoute.Referral", this, 1).apply {
    addElement("dalnoraId", false)
  }

  override fun serialize(encoder: Encoder, value: Referral) {
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeSerializableElement(descriptor, 0, DalnoraIdSerializer, value.dalnoraId)
    compositeEncoder.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): Referral {
    val compositeDecoder = decoder.beginStructure(descriptor)
    var flag = true
    var dalnoraId_ = null as DalnoraId?
    // Bit mask of the elements that were read
    var i = 0
    while (flag) {
      val beginStructure = compositeDecoder.decodeElementIndex(descriptor)
      when (beginStructure) {
        -1 -> {
          flag = false
        }
        0 -> {
          // If dalnoraId appears more than once, the later decode receives the earlier value as
          // previousValue, and its result replaces that value.
          dalnoraId_ = compositeDecoder.decodeSerializableElement(
              descriptor, 0, deserializer = DalnoraIdSerializer, previousValue = dalnoraId_
          )
          // Setting bit 0 marks dalnoraId as present for the check after the loop.
          i = 1
        }
        else -> {
          // Any index other than 0 or the end marker -1 is an element unknown to the descriptor,
          // so decoding stops.
          throw UnknownFieldException(beginStructure)
        }
      }
    }
    compositeDecoder.endStructure(descriptor)
    // With bit 0 set, dalnoraId_ was assigned a decoded value before the !! below.
    if (1 != (1 and i)) {
      // Throws, naming dalnoraId as absent.
      throwMissingFieldException(i, 1, descriptor)
    }
    return Referral(dalnoraId_!!)
  }

  /**
   * Serializers are listed in descriptor index order, so entry 0 matches dalnoraId.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(DalnoraIdSerializer)
}
