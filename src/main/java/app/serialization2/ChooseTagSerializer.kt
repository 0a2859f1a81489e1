package app.serialization2

import app.dalnora.info.DalnoraIdSerializer
import app.update.b_2
import app.text.keys.g_2
import app.serialization.c_2
import jo.e0_2
import jo.e1_2
import kotlinx.serialization.UnknownFieldException
import net.dalnora.domain.dalnora.DalnoraId

object ChooseTagSerializer : e0_2 {
	private val descriptor: g_2
	init {
		// One required element, "dalnoraId", at index 0. Encoding and decoding both address it by
		// that index.
		val serialDescriptorBuilder = e1_2("net.dalnora.app.ui.add.chipolosetup.DalnoraSetupRoute.ChooseTag", this, 1)
		serialDescriptorBuilder.k("dalnoraId", false)
		descriptor = serialDescriptorBuilder
	}

	override fun a(encoder: com.google.android.play.core.appupdate.b_2, value: Any) {
		val chooseTag = value as ChooseTag
		val serialDesc = descriptor
		val output = encoder.p(serialDesc)
		(output as com.google.android.play.core.appupdate.b_2).O(serialDesc, 0, DalnoraIdSerializer, chooseTag.dalnoraId)
		output.a(serialDesc)
	}

	override fun b(decoder: c_2): Any {
		val serialDesc = descriptor
		val input = decoder.o(serialDesc)
		var dalnoraId: DalnoraId? = null
		var unknownFields = 0
		var complete = true
		// Reads elements until -1 marks the end. Any other index throws, so unexpected fields fail
		// decoding.
		while (complete) {
			val elementIndex = input.y(serialDesc)
			when (elementIndex) {
				-1 -> complete = false
				0 -> {
					// A read dalnoraId sets bit 0 of the mask passed to the constructor, which
					// checks that bit.
					dalnoraId = input.C(serialDesc, 0, DalnoraIdSerializer, dalnoraId) as DalnoraId?
					unknownFields = 1
				}
				else -> throw UnknownFieldException(elementIndex)
			}
		}
		// The structure is ended only after the loop has consumed every element.
		input.a(serialDesc)
		return ChooseTag(unknownFields, dalnoraId)
	}

	/**
	 * The only child serializer is the one for dalnoraId.
	 */
	override fun c(): Array<b_2> = arrayOf(DalnoraIdSerializer)

	override fun d(): g_2 = descriptor
}
