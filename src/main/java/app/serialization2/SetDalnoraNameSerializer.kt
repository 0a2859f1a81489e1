@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.serialization2

import app.dalnora.info.DalnoraIdSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import net.dalnora.domain.dalnora.DalnoraId

object SetDalnoraNameSerializer : GeneratedSerializer<SetDalnoraName> {
	// Single required element "dalnoraId" at index 0. Both directions address it by that
	// index.
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("net.dalnora.app.ui.add.chipolosetup.DalnoraSetupRoute.SetDalnoraName", this, 1).apply {
			addElement("dalnoraId", false)
		}

	override fun serialize(encoder: Encoder, value: SetDalnoraName) {
		val output = encoder.beginStructure(descriptor)
		output.encodeSerializableElement(descriptor, 0, DalnoraIdSerializer, value.dalnoraId)
		output.endStructure(descriptor)
	}

	override fun deserialize(decoder: Decoder): SetDalnoraName {
		val input = decoder.beginStructure(descriptor)
		var dalnoraId: DalnoraId? = null
		var seen = 0
		var complete = true
		// Reads elements until DECODE_DONE marks the end. Any other index throws, so unexpected
		// fields fail decoding.
		while (complete) {
			when (val elementIndex = input.decodeElementIndex(descriptor)) {
				CompositeDecoder.DECODE_DONE -> complete = false
				0 -> {
					// A read dalnoraId sets bit 0 of the mask passed to the constructor, which
					// checks that bit.
					dalnoraId = input.decodeSerializableElement(descriptor, 0, DalnoraIdSerializer, dalnoraId)
					seen = 1
				}
				else -> throw UnknownFieldException(elementIndex)
			}
		}
		// The structure is ended only after the loop has consumed every element.
		input.endStructure(descriptor)
		return SetDalnoraName(seen, dalnoraId)
	}

	/**
	 * The only child serializer is the one for dalnoraId.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(DalnoraIdSerializer)
}
