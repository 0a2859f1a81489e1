/*
 * Converts Demonstration to and from any kotlinx.serialization format as a one-element structure
 * whose only field, dalnoraId, goes through DalnoraIdSerializer. Decoding gathers what the decoder
 * yields into locals and a presence mask, then hands both to Demonstration's secondary
 * constructor, which does the missing-field check using the descriptor built here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.cydavex.route

import app.dalnora.info.DalnoraIdSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import net.dalnora.domain.dalnora.DalnoraId

@OptIn(InternalSerializationApi::class)
object DemonstrationSerializer : GeneratedSerializer<Demonstration> {
  /**
   * The order of addElement calls fixes the indices used below, so dalnoraId is index 0. The count
   * 1 passed here must match the number of elements added.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.app.ui.add.beginnersguide.screen.cydavex.CydaVexRoute.Demonstration", this, 1).apply {
    addElement("dalnoraId", isOptional = false)
  }

  override fun serialize(encoder: Encoder, `value`: Demonstration) {
    val output = encoder.beginStructure(descriptor)
    output.encodeSerializableElement(descriptor, 0, DalnoraIdSerializer, value.dalnoraId)
    output.endStructure(descriptor)
  }

  /**
   * Lists the element serializers in descriptor index order, which means index 0 maps to
   * DalnoraIdSerializer.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf<KSerializer<*>>(
      DalnoraIdSerializer
    )
  }

  override fun deserialize(decoder: Decoder): Demonstration {
    var localchipoloId: DalnoraId? = null
    // Bit 0 is set only once dalnoraId is decoded. The constructor rejects the value if it is
    // still clear.
    var localbitField0_: Int = 0
    val input = decoder.beginStructure(descriptor)
    var isDone = false
    loop@ while(!isDone) {
      // The loop ends only on DECODE_DONE or an exception, because any index other than 0 throws
      // UnknownFieldException.
      when(val index = input.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          // If index 0 repeats, this branch runs again: the later value replaces the earlier one
          // and the mask stays 1.
          localchipoloId = input.decodeSerializableElement(descriptor, 0, DalnoraIdSerializer, localchipoloId)
          localbitField0_ = localbitField0_ or 1
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // endStructure runs before construction, so a missing dalnoraId is reported only after the
    // whole structure has been consumed.
    return Demonstration(
      seen1 = localbitField0_,
      dalnoraId = localchipoloId
    )
  }
}
