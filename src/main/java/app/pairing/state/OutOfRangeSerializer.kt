/*
 * Encodes and decodes OutOfRange as a two-element structure, with dalnoraId at index 0 through
 * DalnoraIdSerializer and hideXiaomiAutostartPermission at index 1 as a Boolean. serialize writes
 * both elements in index order inside one beginStructure/endStructure pair. deserialize asks
 * decodeElementIndex for indices until it returns -1, records each element it reads in a bit mask,
 * and then rejects input that lacked either one. All three methods depend on the descriptor's
 * indices, so reordering the addElement calls changes the encoded form.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.pairing.state

import app.dalnora.info.DalnoraIdSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import net.dalnora.domain.dalnora.DalnoraId

@OptIn(InternalSerializationApi::class)
object OutOfRangeSerializer : GeneratedSerializer<OutOfRange> {
  /**
   * Encoded data is matched by this serial name, not by the Kotlin class name, and 2 is the
   * element count.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.app.ui.add.beginnersguide.BeginnersGuideRoute.OutOfRange", this, 2).apply {
    addElement("dalnoraId", false)
    // The Boolean is required too, so input without it fails instead of defaulting to false.
    addElement("hideXiaomiAutostartPermission", false)
  }

  override fun serialize(encoder: Encoder, value: OutOfRange) {
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeSerializableElement(descriptor, 0, DalnoraIdSerializer, value.dalnoraId)
    compositeEncoder.encodeBooleanElement(descriptor, 1, value.hideXiaomiAutostartPermission)
    compositeEncoder.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): OutOfRange {
    val compositeDecoder = decoder.beginStructure(descriptor)
    var flag = true
    // This false start value never reaches the result on its own, because the mask check rejects
    // input missing index 1.
    var hideXiaomiAutostartPermission_ = false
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
          dalnoraId_ = compositeDecoder.decodeSerializableElement(
              descriptor, 0, deserializer = DalnoraIdSerializer, previousValue = dalnoraId_
          )
          // dalnoraId sets bit 0 (value 1).
          i = 1 or i
        }
        1 -> {
          hideXiaomiAutostartPermission_ = compositeDecoder.decodeBooleanElement(descriptor, 1)
          // hideXiaomiAutostartPermission sets bit 1 (value 2).
          i = i or 2
        }
        else -> {
          throw UnknownFieldException(beginStructure)
        }
      }
    }
    compositeDecoder.endStructure(descriptor)
    // Both read gives 1 or 2 = 3. Only dalnoraId read gives 1, and 3 and 1 = 1, which is not 3, so
    // decoding fails.
    if (3 != (3 and i)) {
      // Receives the mask that was seen and the required mask 3, so the exception can name
      // whichever elements are absent.
      throwMissingFieldException(i, 3, descriptor)
    }
    return OutOfRange(dalnoraId_!!, hideXiaomiAutostartPermission_)
  }

  /**
   * Index 0 is DalnoraIdSerializer and index 1 is the Boolean serializer, matching the descriptor.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(DalnoraIdSerializer, Boolean.serializer())
}
