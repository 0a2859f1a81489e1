/*
 * Stateless static helpers live in a companion object, and each one stands alone. They clear array
 * slices, raise an SQLException from a code and message, map a nullable Boolean to and from a
 * byte, build a sign-in credential Bundle, copy Ktor headers, halve a packed float pair, and open
 * a named SharedPreferences file. They share no state and need no call order.
 */
package app.dalnora

import android.content.Context
import android.content.SharedPreferences
import android.database.SQLException
import android.os.Bundle

import io.ktor.http.HeadersBuilder

public abstract class DalnoraHelpers {
    public companion object {
        @JvmStatic
        public fun resetRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        @JvmStatic
        public fun throwSqlError(code: Int, message: String?) {
            val builder = StringBuilder()
            builder.append("Error code: $code")
            if (message != null) {
                builder.append(", message: $message")
            }
            val text: String = builder.toString()
            throw SQLException(text)
        }

        @JvmStatic
        public fun toByteNullable(value: Boolean?): Byte {
            if (value != null) {
                if (!value) {
                    return 0
                }
                return 1
            }
            return -1
        }

        @JvmStatic
        public fun createSiwgBundle(serverClientId: String?): Bundle {
            val bundle = Bundle()
            bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_SERVER_CLIENT_ID", serverClientId)
            bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_NONCE", null)
            bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_HOSTED_DOMAIN_FILTER", null)
            bundle.putBoolean("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_AUTO_SELECT_ENABLED", true)
            bundle.putString(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_GOOGLE_ID_TOKEN_SUBTYPE",
                "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL"
            )
            return bundle
        }

        @JvmStatic
        public fun toBooleanOrNull(value: Byte): Boolean? {
            if (value.toInt() != 0) {
                if (value.toInt() != 1) {
                    return null
                }
                return true
            }
            return false
        }

        @JvmStatic
        public fun appendAllFrom(target: HeadersBuilder, builder: HeadersBuilder) {
            for (entry in builder.entries()) {
                target.appendAll(entry.key, entry.value)
            }
        }

        @JvmStatic
        public fun halfSize(packedSize: Long): Long {
            val width: Float = Float.fromBits((packedSize shr 32).toInt()) / 2.0f
            val height: Float = Float.fromBits((packedSize and 0xffffffffL).toInt()) / 2.0f
            val widthBits: Long = width.toRawBits().toLong()
            return (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
        }

        @JvmStatic
        public fun isSharedPreferencesReady(context: Context): SharedPreferences {
            val applicationContext: Context? = context.applicationContext
            return (if (applicationContext != null) applicationContext else context)
                .getSharedPreferences("com.google.firebase.messaging", 0)
        }
    }
}
