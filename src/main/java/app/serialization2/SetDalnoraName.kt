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
class SetDalnoraName {
	val dalnoraId: DalnoraId

	/** Used when decoding; bit 0 of [seen] is set once [dalnoraId] was read. */
	constructor(seen: Int, dalnoraId: DalnoraId?) {
		// Without bit 0, c1_2.l is called with the mask, expected bit and descriptor. A null id
		// would otherwise fail at !!.
		if (1 != (seen and 1)) {
			c1_2.l(seen, 1, SetDalnoraNameSerializer.descriptor)
		}
		this.dalnoraId = dalnoraId!!
	}

	constructor(dalnoraId: DalnoraId) {
		this.dalnoraId = dalnoraId
	}

	override fun toString(): String = "SetDalnoraName(dalnoraId=$dalnoraId)"

	/**
	 * Two instances are equal exactly when their dalnoraId values are equal, matching hashCode.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SetDalnoraName) return false
		if (dalnoraId != other.dalnoraId) return false
		return true
	}

	override fun hashCode(): Int = dalnoraId.hashCode()

	companion object {
		@JvmField
		val serializer: o_2 = j1_2.B(s(19))

		/** The route's serializer, as navigation looks it up. */
		fun serializer(): KSerializer<SetDalnoraName> = SetDalnoraNameSerializer

		/** The navigation types of the route's arguments: dalnoraId travels as JSON. */
		@JvmField
		val typeMap: Map<KType, NavType<*>> = mapOf(typeOf<DalnoraId>() to DalnoraIdNavType(Json, 1))
	}
}
