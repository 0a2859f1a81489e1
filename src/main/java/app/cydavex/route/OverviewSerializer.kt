/*
 * Converts Overview to and from a two-element structure. dalnoraId sits at index 0 and goes
 * through DalnoraIdSerializer; hideXiaomiAutostartPermission sits at index 1 as a primitive
 * boolean. Decoding takes elements in whatever order the decoder reports them and records each one
 * in a two-bit mask. That mask goes to Overview's secondary constructor, which builds the object
 * only when both bits are set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.cydavex.route

import app.dalnora.info.DalnoraIdSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import net.dalnora.domain.dalnora.DalnoraId

@OptIn(InternalSerializationApi::class)
object OverviewSerializer : GeneratedSerializer<Overview> {
  /**
   * Both elements are declared non-optional, so the constructor requires the mask value 3 (binary
   * 11).
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.app.ui.add.beginnersguide.screen.cydavex.CydaVexRoute.Overview", this, 2).apply {
    addElement("dalnoraId", isOptional = false)
    addElement("hideXiaomiAutostartPermission", isOptional = false)
  }

  override fun serialize(encoder: Encoder, `value`: Overview) {
    val output = encoder.beginStructure(descriptor)
    output.encodeSerializableElement(descriptor, 0, DalnoraIdSerializer, value.dalnoraId)
    // The boolean is written with a primitive call rather than a serializer, yet childSerializers
    // still lists Boolean.serializer() at the same index 1.
    output.encodeBooleanElement(descriptor, 1, value.hideXiaomiAutostartPermission)
    output.endStructure(descriptor)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf<KSerializer<*>>(
      DalnoraIdSerializer,
      Boolean.serializer()
    )
  }

  override fun deserialize(decoder: Decoder): Overview {
    var localchipoloId: DalnoraId? = null
    var localbitField0_: Int = 0
    // The value false is only a placeholder. If the key is absent, bit 1 stays clear and the
    // constructor throws, so this default never reaches an Overview.
    var localhideXiaomiAutostartPermission: Boolean = false
    val input = decoder.beginStructure(descriptor)
    var isDone = false
    loop@ while(!isDone) {
      // The index the decoder reports picks the branch, not the element's position in the input,
      // so either key may come first.
      when(val index = input.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          localchipoloId = input.decodeSerializableElement(descriptor, 0, DalnoraIdSerializer, localchipoloId)
          // Bit 0 (value 1) marks dalnoraId as decoded.
          localbitField0_ = localbitField0_ or 1
        }
        1 -> {
          localhideXiaomiAutostartPermission = input.decodeBooleanElement(descriptor, 1)
          // Example: input holding only dalnoraId leaves the mask at 1. Since 1 and 3 gives 1, not
          // 3, the constructor throws MissingFieldException for the absent element.
          localbitField0_ = localbitField0_ or 2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    return Overview(
      seen1 = localbitField0_,
      dalnoraId = localchipoloId,
      hideXiaomiAutostartPermission = localhideXiaomiAutostartPermission
    )
  }
}
