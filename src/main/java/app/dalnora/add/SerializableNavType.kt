/*
 * Converts navigation arguments to and from JSON strings, choosing one of several
 * kotlinx.serialization serializers by the integer kind given at construction. put stores the
 * encoded JSON in a Bundle, get reads that String back and passes it to parseValue, and
 * serializeAsValue produces a URI-escaped form for routes. All three methods must map each kind to
 * the same serializer, or a value written by one cannot be read by another.
 */
package app.dalnora.add

import app.guide.actions.DeviceSettingType
import app.analytics2.DalnoraState as DeviceState
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import app.ui.cards.CardStyle
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import net.dalnora.app.ui.add.SelectedProductInfo
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom
import net.dalnora.domain.dalnora.DalnoraId
import app.dalnora.info.DalnoraIdSerializer
import app.serial.LocationPermissionContext as SerialWrapper
import app.serial.SerializableMarker

/** Navigation argument type that passes its value as JSON; [kind] selects the serializer. */
@Suppress("UNCHECKED_CAST")
class SerializableNavType(
    val json: Json,
    val kind: Int
) : NavType<Any?>(isNullableAllowed = true) {
    /**
     * Stores the JSON text rather than the object, so get can rebuild the value through parseValue
     * with the matching serializer. The cast to SerializationStrategy<Any?> only widens the static
     * type, so value must be an instance of the type that kind selects.
     */
    override fun put(bundle: android.os.Bundle, key: String, value: Any?) {
        when (kind) {
            26 -> {
                bundle.putString(key, json.encodeToString(serializer<StartedFrom>() as SerializationStrategy<Any?>, value))
            }
            0 -> {
                bundle.putString(key, json.encodeToString(serializer<SelectedProductInfo>() as SerializationStrategy<Any?>, value))
            }
            21 -> {
                // Only kind 21 wraps its serializer in nullable, so a null value is written here
                // as JSON null; the other branches expect a non-null value.
                bundle.putString(key, json.encodeToString(SerializableMarker.Companion.serializer().nullable as SerializationStrategy<Any?>, value))
            }
            // Paired kinds such as 11 and 20 share one serializer, so they produce identical JSON
            // and can read each other's output.
            11, 20 -> {
                bundle.putString(key, json.encodeToString(DeviceSettingType.serializer() as SerializationStrategy<Any?>, value))
            }
            12, 22 -> {
                bundle.putString(key, json.encodeToString(DeviceState.Companion.serializer() as SerializationStrategy<Any?>, value))
            }
            13, 19 -> {
                bundle.putString(key, json.encodeToString(SerialWrapper.serializer() as SerializationStrategy<Any?>, value))
            }
            16, 17 -> {
                bundle.putString(key, json.encodeToString(CardStyle.Companion.serializer() as SerializationStrategy<Any?>, value))
            }
            2 -> {
                bundle.putString(key, json.encodeToString(FetchType.serializer() as SerializationStrategy<Any?>, value))
            }
            else -> {
                // Any kind not listed above falls through to DalnoraId. A new kind needs a branch
                // in all three methods, or it will silently use this one.
                bundle.putString(key, json.encodeToString(DalnoraIdSerializer as SerializationStrategy<Any?>, value))
            }
        }
    }
    /**
     * A missing key, or a key holding something other than a String, yields null without calling
     * parseValue; otherwise the stored JSON is decoded with the kind's serializer.
     */
    override fun get(bundle: Bundle, key: String): Any? =
        (bundle[key] as? String)?.let { parseValue(it) }

    /**
     * Decodes plain JSON with the serializer chosen by kind. Malformed text, or JSON that does not
     * fit that type, makes kotlinx.serialization throw instead of returning null.
     */
    override fun parseValue(value: String): Any? {
        return when (kind) {
            26 -> {
                json.decodeFromString(serializer<StartedFrom>(), value)
            }
            0 -> {
                json.decodeFromString(serializer<SelectedProductInfo>(), value)
            }
            21 -> {
                // Decoding the literal null here returns null, matching what put writes for a null
                // value.
                json.decodeFromString(SerializableMarker.Companion.serializer().nullable, value)
            }
            11, 20 -> {
                json.decodeFromString(DeviceSettingType.serializer(), value)
            }
            12, 22 -> {
                json.decodeFromString(DeviceState.Companion.serializer(), value)
            }
            13, 19 -> {
                json.decodeFromString(SerialWrapper.serializer(), value)
            }
            16, 17 -> {
                json.decodeFromString(CardStyle.Companion.serializer(), value)
            }
            2 -> {
                json.decodeFromString(FetchType.serializer(), value)
            }
            else -> {
                json.decodeFromString(DalnoraIdSerializer, value)
            }
        }
    }

    /**
     * Encodes the same way as put, then Uri.encode percent-escapes the JSON so it can sit inside a
     * navigation route string; for example, a quote becomes %22 and an opening brace becomes %7B.
     */
    override fun serializeAsValue(value: Any?): String {
        return when (kind) {
            26 -> {
                Uri.encode(json.encodeToString(serializer<StartedFrom>() as SerializationStrategy<Any?>, value))
            }
            0 -> {
                Uri.encode(json.encodeToString(serializer<SelectedProductInfo>() as SerializationStrategy<Any?>, value))
            }
            21 -> {
                 Uri.encode(json.encodeToString(SerializableMarker.Companion.serializer().nullable as SerializationStrategy<Any?>, value))
            }
            11, 20 -> {
                 Uri.encode(json.encodeToString(DeviceSettingType.serializer() as SerializationStrategy<Any?>, value))
            }
            12, 22 -> {
                 Uri.encode(json.encodeToString(DeviceState.Companion.serializer() as SerializationStrategy<Any?>, value))
            }
            13, 19 -> {
                 Uri.encode(json.encodeToString(SerialWrapper.serializer() as SerializationStrategy<Any?>, value))
            }
            16, 17 -> {
                 Uri.encode(json.encodeToString(CardStyle.Companion.serializer() as SerializationStrategy<Any?>, value))
            }
            2 -> {
                 Uri.encode(json.encodeToString(FetchType.serializer() as SerializationStrategy<Any?>, value))
            }
            else -> {
                 Uri.encode(json.encodeToString(DalnoraIdSerializer as SerializationStrategy<Any?>, value))
            }
        }
    }
}
