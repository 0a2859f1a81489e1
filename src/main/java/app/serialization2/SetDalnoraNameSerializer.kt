package app.serialization2

import app.dalnora.info.DalnoraIdSerializer
import app.update.b_2
import app.text.keys.g_2
import app.serialization.c_2
import jo.e0_2
import jo.e1_2
import kotlinx.serialization.UnknownFieldException
import net.dalnora.domain.dalnora.DalnoraId

object SetDalnoraNameSerializer : e0_2 {
	private val descriptor: g_2
	init {
		// Single required element "dalnoraId" at index 0. Both directions address it by that
		// index.
		val serialDescriptorBuilder = e1_2("net.dalnora.app.ui.add.chipolosetup.DalnoraSetupRoute.SetDalnoraName", this, 1)
		serialDescriptorBuilder.k("dalnoraId", false)
		descriptor = serialDescriptorBuilder
	}

	override fun a(encoder: com.google.android.play.core.appupdate.b_2, value: Any) {
		val setDalnoraName = value as SetDalnoraName
		val serialDesc = descriptor
		val output = encoder.p(serialDesc)
		(output as com.google.android.play.core.appupdate.b_2).O(serialDesc, 0, DalnoraIdSerializer, setDalnoraName.dalnoraId)
		output.a(serialDesc)
	}

	override fun b(decoder: c_2): Any {
		val serialDesc = descriptor
		val input = decoder.o(serialDesc)
		var dalnoraId: DalnoraId? = null
		var unknownFields = 0
		var complete = true
		// Loops until -1 ends the structure. Any other index throws UnknownFieldException.
		while (complete) {
			val elementIndex = input.y(serialDesc)
			when (elementIndex) {
				-1 -> complete = false
				0 -> {
					// Recording bit 0 lets the constructor check that dalnoraId was present.
					dalnoraId = input.C(serialDesc, 0, DalnoraIdSerializer, dalnoraId) as DalnoraId?
					unknownFields = 1
				}
				else -> throw UnknownFieldException(elementIndex)
			}
		}
		// Ended only after all elements are consumed.
		input.a(serialDesc)
		return SetDalnoraName(unknownFields, dalnoraId)
	}

	/**
	 * dalnoraId is the only child serializer.
	 */
	override fun c(): Array<b_2> = arrayOf(DalnoraIdSerializer)

	override fun d(): g_2 = descriptor
}
