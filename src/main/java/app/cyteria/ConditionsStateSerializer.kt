/*
 * Converts the conditions state to and from a structure of six boolean elements with
 * kotlinx.serialization. The descriptor fixes each element's name and index, and both serialize
 * and deserialize address elements by those indexes, so reordering the addElement calls changes
 * the encoded form. Every element is marked optional, so input may omit any of them, and a missing
 * field then decodes as false. deserialize keeps a bitmask of the elements it actually read and
 * passes that mask to the state's constructor along with the six values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.cyteria

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object ConditionsStateSerializer : GeneratedSerializer<ConditionsState> {
    /**
     * The 6 is the element count and must match the addElement calls and the index cases in
     * deserialize. The true argument marks each element optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.app.assistantnotification.CyteRiaConditionsState", this, 6).apply {
        addElement("areChipolosAbleToConnect", true)
        addElement("backgroundLocationPermission", true)
        addElement("showOutOfRangeAlertsLimitedFunctionality", true)
        addElement("areLocationPermissionsMissing", true)
        addElement("isXiaomiAutostartPermissionMissing", true)
        addElement("isLocationRequired", true)
    }

    /**
     * One serializer per element, in descriptor order, all of them for primitive booleans.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer())

    // Fields holding false are written only when the encoder asks for defaults.
    override fun serialize(encoder: Encoder, value: ConditionsState) {
        val state = value
        encoder.beginStructure(descriptor).run {
            // Each element is written under its descriptor index. For example, when defaults are
            // not requested, a state in which only index 3 is true encodes element 3 alone.
            if (shouldEncodeElementDefault(descriptor, 0) || state.areChipolosAbleToConnect) {
                encodeBooleanElement(descriptor, 0, state.areChipolosAbleToConnect)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || state.backgroundLocationPermission) {
                encodeBooleanElement(descriptor, 1, state.backgroundLocationPermission)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || state.showOutOfRangeAlertsLimitedFunctionality) {
                encodeBooleanElement(descriptor, 2, state.showOutOfRangeAlertsLimitedFunctionality)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || state.areLocationPermissionsMissing) {
                encodeBooleanElement(descriptor, 3, state.areLocationPermissionsMissing)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || state.isXiaomiAutostartPermissionMissing) {
                encodeBooleanElement(descriptor, 4, state.isXiaomiAutostartPermissionMissing)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || state.isLocationRequired) {
                encodeBooleanElement(descriptor, 5, state.isLocationRequired)
            }
            // Closes the composite opened by beginStructure, after every element write.
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): ConditionsState {

        // These are the values for omitted elements, and they stay false unless the input carries
        // the element.
        var areChipolosAbleToConnect = false
        var backgroundLocationPermission = false
        var showOutOfRangeAlertsLimitedFunctionality = false
        var areLocationPermissionsMissing = false
        var isXiaomiAutostartPermissionMissing = false
        var isLocationRequired = false

        // Bit n is set when element n appears in the input. For example, input holding elements 0
        // and 5 gives 1 or 32 = 33. If an element repeats, the same bit is set again and the later
        // value wins.
        var i = 0
        var hasMore = true
        decoder.beginStructure(descriptor).run {
            while (hasMore) {
                // Elements can arrive in any order, and DECODE_DONE marks the end of the
                // structure. Any index outside 0..5 throws UnknownFieldException.
                val index = decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        hasMore = false
                        continue
                    }
                    0 -> {
                        areChipolosAbleToConnect = decodeBooleanElement(descriptor, 0)
                        i = i or 1
                        continue
                    }
                    1 -> {
                        backgroundLocationPermission = decodeBooleanElement(descriptor, 1)
                        i = i or 2
                        continue
                    }
                    2 -> {
                        showOutOfRangeAlertsLimitedFunctionality = decodeBooleanElement(descriptor, 2)
                        i = i or 4
                        continue
                    }
                    3 -> {
                        areLocationPermissionsMissing = decodeBooleanElement(descriptor, 3)
                        i = i or 8
                        continue
                    }
                    4 -> {
                        isXiaomiAutostartPermissionMissing = decodeBooleanElement(descriptor, 4)
                        i = i or 16
                        continue
                    }
                    5 -> {
                        isLocationRequired = decodeBooleanElement(descriptor, 5)
                        i = i or 32
                        continue
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
        }
        // The mask comes first, ahead of the six values in descriptor order.
        return ConditionsState(
            i,
            areChipolosAbleToConnect,
            backgroundLocationPermission,
            showOutOfRangeAlertsLimitedFunctionality,
            areLocationPermissionsMissing,
            isXiaomiAutostartPermissionMissing,
            isLocationRequired
        )
    }
}
