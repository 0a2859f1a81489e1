/*
 * Encodes SinglePermissionSubprocess as a class of five named elements and rebuilds it on decode.
 * The descriptor, serialize, deserialize and childSerializers all take element serializers from
 * SinglePermissionSubprocess.fieldSerializers by index, so index i must mean the same property in
 * every one of them. Building the descriptor when the object initializes forces all five lazies.
 * Decoding accepts elements in any order, records each one in a bit mask and fails unless all five
 * were seen. The file-level suppression lets the code use kotlinx.serialization's internal
 * helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.pairing.state

import app.analytics2.DalnoraState

import app.guide.actions.DeviceSettingType

import app.serial.LocationPermissionContext

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

import net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature
import net.dalnora.app.ui.add.beginnersguide.screen.permissionsubprocess.SinglePermissionSubprocessContext

/**
 * UNCHECKED_CAST is suppressed for the casts from KSerializer<*> to each element's typed
 * serializer in serialize and deserialize.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object SinglePermissionSubprocessSerializer :
    GeneratedSerializer<SinglePermissionSubprocess> {

    /**
     * Decoding relies on this serial name and on the element names below. Renaming any of them
     * breaks data already stored in that form.
     */
    override val descriptor = buildClassSerialDescriptor(
        "net.dalnora.app.ui.add.beginnersguide.BeginnersGuideRoute.SinglePermissionSubprocess"
    ) {
        // Declaration order fixes the indices 0 to 4 that serialize and deserialize use.
        element(
            elementName = "beginnersGuideFeature",
            descriptor = SinglePermissionSubprocess.fieldSerializers[0].value.descriptor,
        )
        element(
            elementName = "permission",
            descriptor = SinglePermissionSubprocess.fieldSerializers[1].value.descriptor,
        )
        element(
            elementName = "singlePermissionSubprocessContext",
            descriptor = SinglePermissionSubprocess.fieldSerializers[2].value.descriptor,
        )
        element(
            elementName = "permissionAnalyticsContext",
            descriptor = SinglePermissionSubprocess.fieldSerializers[3].value.descriptor,
        )
        element(
            elementName = "locationPermissionContext",
            descriptor = SinglePermissionSubprocess.fieldSerializers[4].value.descriptor,
        )
    }

    /**
     * Writes all five elements in index order. Each cast is unchecked and holds only while the
     * fieldSerializers slot matches the property's type.
     */
    override fun serialize(encoder: Encoder, value: SinglePermissionSubprocess) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = SinglePermissionSubprocess.fieldSerializers[0].value as KSerializer<BeginnersGuideFeature>,
            value = value.beginnersGuideFeature,
        )
        encodeSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = SinglePermissionSubprocess.fieldSerializers[1].value as KSerializer<DeviceSettingType>,
            value = value.permission,
        )
        encodeSerializableElement(
            descriptor = descriptor,
            index = 2,
            serializer = SinglePermissionSubprocess.fieldSerializers[2].value
                as KSerializer<SinglePermissionSubprocessContext>,
            value = value.singlePermissionSubprocessContext,
        )
        // The property permissionAnalyticsContext is written with the DalnoraState serializer
        // taken from slot 3.
        encodeSerializableElement(
            descriptor = descriptor,
            index = 3,
            serializer = SinglePermissionSubprocess.fieldSerializers[3].value as KSerializer<DalnoraState>,
            value = value.permissionAnalyticsContext,
        )
        encodeSerializableElement(
            descriptor = descriptor,
            index = 4,
            serializer = SinglePermissionSubprocess.fieldSerializers[4].value as KSerializer<LocationPermissionContext>,
            value = value.locationPermissionContext,
        )
    }

    /**
     * Elements may arrive in any order; each branch stores its value and sets the bit for its
     * index.
     */
    override fun deserialize(decoder: Decoder): SinglePermissionSubprocess = decoder.decodeStructure(descriptor) {
        // Bit mask of the elements read so far, one bit per element index.
        var decodeCount = 0
        // A null marks an element not yet read. Each local is passed back as previousValue if its
        // element arrives again.
        var beginnersGuideFeature: BeginnersGuideFeature? = null
        var permission: DeviceSettingType? = null
        var singlePermissionSubprocessContext: SinglePermissionSubprocessContext? = null
        var permissionAnalyticsContext: DalnoraState? = null
        var locationPermissionContext: LocationPermissionContext? = null

        // Runs until the decoder reports DECODE_DONE; any index beyond 4 throws
        // UnknownFieldException.
        while (true) when (val index = decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> break

            0 -> {
                beginnersGuideFeature = decodeSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    deserializer = SinglePermissionSubprocess.fieldSerializers[0].value
                        as KSerializer<BeginnersGuideFeature>,
                    previousValue = beginnersGuideFeature,
                )
                // Element 0 sets bit value 1, and the other elements set 2, 4, 8 and 16. Together
                // these sum to 31.
                decodeCount = decodeCount or (1 shl 0)
            }
            1 -> {
                permission = decodeSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    deserializer = SinglePermissionSubprocess.fieldSerializers[1].value
                        as KSerializer<DeviceSettingType>,
                    previousValue = permission,
                )
                decodeCount = decodeCount or (1 shl 1)
            }
            2 -> {
                singlePermissionSubprocessContext = decodeSerializableElement(
                    descriptor = descriptor,
                    index = 2,
                    deserializer = SinglePermissionSubprocess.fieldSerializers[2].value
                        as KSerializer<SinglePermissionSubprocessContext>,
                    previousValue = singlePermissionSubprocessContext,
                )
                decodeCount = decodeCount or (1 shl 2)
            }
            3 -> {
                permissionAnalyticsContext = decodeSerializableElement(
                    descriptor = descriptor,
                    index = 3,
                    deserializer = SinglePermissionSubprocess.fieldSerializers[3].value
                        as KSerializer<DalnoraState>,
                    previousValue = permissionAnalyticsContext,
                )
                decodeCount = decodeCount or (1 shl 3)
            }
            4 -> {
                locationPermissionContext = decodeSerializableElement(
                    descriptor = descriptor,
                    index = 4,
                    deserializer = SinglePermissionSubprocess.fieldSerializers[4].value
                        as KSerializer<LocationPermissionContext>,
                    previousValue = locationPermissionContext,
                )
                decodeCount = decodeCount or (1 shl 4)
            }

            else -> throw UnknownFieldException(index)
        }

        // All five elements are required.
        if ((decodeCount and 31) != 31) {
            // For example, with permission missing the mask is 31 - 2 = 29, and 29 and 31 gives
            // 29, not 31. This throws with the seen mask, the required mask and the descriptor.
            throwMissingFieldException(decodeCount, 31, descriptor)
        }

        // After the mask check, each local has been assigned by a decode call. requireNotNull
        // narrows them to non-null types and throws if any of them still holds null.
        SinglePermissionSubprocess(
            beginnersGuideFeature = requireNotNull(beginnersGuideFeature),
            permission = requireNotNull(permission),
            singlePermissionSubprocessContext = requireNotNull(singlePermissionSubprocessContext),
            permissionAnalyticsContext = requireNotNull(permissionAnalyticsContext),
            locationPermissionContext = requireNotNull(locationPermissionContext),
        )
    }

    /**
     * Returns the same five serializers in index order, creating any that have not been built yet.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        SinglePermissionSubprocess.fieldSerializers[0].value,
        SinglePermissionSubprocess.fieldSerializers[1].value,
        SinglePermissionSubprocess.fieldSerializers[2].value,
        SinglePermissionSubprocess.fieldSerializers[3].value,
        SinglePermissionSubprocess.fieldSerializers[4].value,
    )
}
