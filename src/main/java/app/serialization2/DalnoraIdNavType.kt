/*
 * A navigation argument type for DalnoraId, passed to NavType as nullable. put and get carry the
 * value as a JSON string under a bundle key, and get decodes it through parseValue.
 * serializeAsValue produces the same JSON, escaped for use in a route string.
 */
package app.serialization2

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import app.dalnora.info.DalnoraIdSerializer
import kotlinx.serialization.json.Json
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Both typeFlag branches behave the same. A DalnoraId travels as JSON text in bundles and as
 * URI-encoded JSON in routes.
 */
class DalnoraIdNavType(
    val json: Json,
    val typeFlag: Int
) : NavType<DalnoraId>(true) {

	override fun get(bundle: Bundle, key: String): DalnoraId? {
		when (typeFlag) {
			0 -> {
				val arg = bundle.getString(key)
				// A missing key yields null. A present but malformed string makes parseValue
				// throw.
				return if (arg == null) null else parseValue(arg)
			}
			else -> {
				val arg = bundle.getString(key)
				return if (arg == null) null else parseValue(arg)
			}
		}
	}

	/**
	 * Any JSON decoding failure propagates to the caller.
	 */
	override fun parseValue(value: String): DalnoraId {
		return when (typeFlag) {
			0 -> {
				val serializer = DalnoraIdSerializer
				json.decodeFromString(serializer, value)
			}
			else -> {
				val serializer = DalnoraIdSerializer
				json.decodeFromString(serializer, value)
			}
		}
	}

	override fun put(bundle: Bundle, key: String, value: DalnoraId) {
		when (typeFlag) {
			0 -> {
				val serializer = DalnoraIdSerializer
				bundle.putString(key, json.encodeToString(serializer, value))
			}
			else -> {
				val serializer = DalnoraIdSerializer
				bundle.putString(key, json.encodeToString(serializer, value))
			}
		}
	}

	/**
	 * Uri.encode escapes quotes, braces and other reserved characters so the JSON can sit inside a
	 * route.
	 */
	override fun serializeAsValue(value: DalnoraId): String {
		return when (typeFlag) {
			0 -> {
				val serializer = DalnoraIdSerializer
				Uri.encode(json.encodeToString(serializer, value))
			}
			else -> {
				val serializer = DalnoraIdSerializer
				Uri.encode(json.encodeToString(serializer, value))
			}
		}
	}
}
