package app.serialization2

import androidx.datastore.preferences.protobuf.j1_2
import jo.c1_2
import net.dalnora.domain.dalnora.DalnoraId
import app.lazy.o_2
import xk.s
import androidx.navigation.NavType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlin.reflect.KType
import kotlin.reflect.typeOf

@fo.g_2
class ChooseTag {
	val dalnoraId: DalnoraId

	/** Used when decoding; bit 0 of [seen] is set once [dalnoraId] was read. */
	constructor(seen: Int, dalnoraId: DalnoraId?) {
		// When bit 0 is unset, c1_2.l gets the mask, the expected bit and the descriptor.
		// Otherwise a null id fails at the !! below.
		if (1 != (seen and 1)) {
			c1_2.l(seen, 1, ChooseTagSerializer.descriptor)
		}
		this.dalnoraId = dalnoraId!!
	}

	constructor(dalnoraId: DalnoraId) {
		this.dalnoraId = dalnoraId
	}

	override fun toString(): String = "ChooseTag(dalnoraId=$dalnoraId)"

	/**
	 * Equality and hashCode depend on dalnoraId alone.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ChooseTag) return false
		if (dalnoraId != other.dalnoraId) return false
		return true
	}

	override fun hashCode(): Int = dalnoraId.hashCode()

	companion object {
		@JvmField
		val serializer: o_2 = j1_2.B(s(18))

		/** The route's serializer, as navigation looks it up. */
		fun serializer(): KSerializer<ChooseTag> = ChooseTagSerializer

		/** The navigation types of the route's arguments: dalnoraId travels as JSON. */
		@JvmField
		val typeMap: Map<KType, NavType<*>> = mapOf(typeOf<DalnoraId>() to DalnoraIdNavType(Json, 0))
	}
}
