package app.serialization2

import android.net.Uri
import android.os.Bundle
import f8.m0_2
import app.json.t_2
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Both typeFlag branches behave the same. A DalnoraId travels as JSON text in bundles and as
 * URI-encoded JSON in routes.
 */
class DalnoraIdNavType(
    val json: t_2,
    val typeFlag: Int
) : m0_2<DalnoraId>(true) {

	override fun a(key: String, bundle: Bundle): DalnoraId? {
		when (typeFlag) {
			0 -> {
				val arg = bundle.getString(key)
				// A missing key yields null instead of attempting a parse.
				return if (arg == null) null else d(arg)
			}
			else -> {
				val arg = bundle.getString(key)
				return if (arg == null) null else d(arg)
			}
		}
	}

	override fun d(value: String): DalnoraId {
		return when (typeFlag) {
			0 -> {
				val serializer = DalnoraId.Companion.serializer()
				json.b(serializer, value)
			}
			else -> {
				val serializer = DalnoraId.Companion.serializer()
				json.b(serializer, value)
			}
		}
	}

	override fun e(bundle: Bundle, key: String, value: DalnoraId) {
		when (typeFlag) {
			0 -> {
				val serializer = DalnoraId.Companion.serializer()
				bundle.putString(key, json.c(serializer, value))
			}
			else -> {
				val serializer = DalnoraId.Companion.serializer()
				bundle.putString(key, json.c(serializer, value))
			}
		}
	}

	override fun f(value: DalnoraId): String {
		return when (typeFlag) {
			0 -> {
				val serializer = DalnoraId.Companion.serializer()
				// Encoded so quotes, braces and other reserved JSON characters survive inside a
				// navigation route.
				Uri.encode(json.c(serializer, value))
			}
			else -> {
				val serializer = DalnoraId.Companion.serializer()
				Uri.encode(json.c(serializer, value))
			}
		}
	}
}
