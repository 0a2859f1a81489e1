package app.dalnora.ui

import android.util.TypedValue
import android.view.View
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable

/**
 * Shared helpers of the UI layer. The serializer builders are used by the request serializers and
 * by the reflective serializer lookup; they wrap the library's built-in serializers.
 */
object UiHelpers {

    /**
     * Serializer that also accepts null; a serializer that already does is returned as it is.
     */
    @JvmStatic
    fun <T : Any> makeNullableSerializer(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable

    /**
     * Serializer of a list whose elements use elementSerializer.
     */
    @JvmStatic
    fun <E> listSerializer(elementSerializer: KSerializer<E>): KSerializer<List<E>> = ListSerializer(elementSerializer)

    /**
     * Serializer of a map with keySerializer for keys and valueSerializer for values.
     */
    @JvmStatic
    fun <K, V> mapSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): KSerializer<Map<K, V>> =
        MapSerializer(keySerializer, valueSerializer)

    /**
     * Color of the theme attribute attr in the theme of view's context.
     */
    @JvmStatic
    fun resolveThemeColor(view: View, attr: Int): Int {
        val typedValue = TypedValue()
        view.context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }
}
