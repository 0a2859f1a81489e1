/*
 * Maps SyncRecord to and from a fifteen-element structure whose element names differ from the
 * Kotlin property names: for example, recordId is written as id, subtitle as title_loc_key,
 * imageUrl as body, position as notification_show and timeRange as data. serialize always writes
 * the four non-null elements and writes each nullable one only when it is set or when the format
 * encodes defaults. deserialize collects elements in whatever order the input gives, tracks them
 * in a bit mask, checks that the four required ones arrived, then builds SyncRecord with the mask
 * as its first argument.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.remote

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object NetAppMessageSerializer : GeneratedSerializer<SyncRecord> {
    /**
     * The index order set here is the contract for the when branches, the encode calls and
     * childSerializers; inserting an element shifts every later index and every bit in the seen
     * mask.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("net.dalnora.data.net.response.userstate.NetAppMessage",this, 15).apply {
        addElement("id", false)
        addElement("title", false)
        addElement("title_loc_key", true)
        addElement("body", false)
        addElement("body_loc_key", true)
        addElement("body_image", true)
        addElement("button_label", true)
        addElement("button_label_loc_key", true)
        addElement("button_link", true)
        addElement("notification_show", false)
        addElement("notification_title", true)
        addElement("notification_title_loc_key", true)
        addElement("notification_body", true)
        addElement("notification_body_loc_key", true)
        // data is the last element, and its value type is TimeRange, the same type
        // NetAppMessageChildrenOnly uses.
        addElement("data", true)
    }

    /**
     * Elements are emitted in index order; each nullable string goes through StringSerializer, so
     * a null can be represented when it is written.
     */
    override fun serialize(encoder: Encoder, value: SyncRecord) = encoder.encodeStructure(descriptor) {
        var recordId = value.recordId
        var timeRange = value.timeRange
        var locale = value.locale
        var category = value.category
        var tag = value.tag
        var externalId = value.externalId
        var deepLink = value.deepLink
        var contentUrl = value.contentUrl
        var sourceUrl = value.sourceUrl
        var thumbnailUrl = value.thumbnailUrl
        var subtitle = value.subtitle
        var position = value.position
        encodeLongElement(descriptor, 0, recordId)
        // title and imageUrl are non-null Strings on SyncRecord and are written as plain string
        // elements at indices 1 and 3.
        encodeStringElement(descriptor, 1, value.title)
        // When subtitle is null and the format skips defaults, title_loc_key is absent from the
        // output, and decoding leaves it null.
        if (shouldEncodeElementDefault(descriptor, 2) || subtitle != null) {
            encodeNullableSerializableElement(descriptor, 2, StringSerializer, subtitle)
        }
        encodeStringElement(descriptor, 3, value.imageUrl)
        if (shouldEncodeElementDefault(descriptor, 4) || thumbnailUrl != null) {
            encodeNullableSerializableElement(descriptor, 4, StringSerializer, thumbnailUrl)
        }
        if (shouldEncodeElementDefault(descriptor, 5) || sourceUrl != null) {
            encodeNullableSerializableElement(descriptor, 5, StringSerializer, sourceUrl)
        }
        if (shouldEncodeElementDefault(descriptor, 6) || contentUrl != null) {
            encodeNullableSerializableElement(descriptor, 6, StringSerializer, contentUrl)
        }
        if (shouldEncodeElementDefault(descriptor, 7) || deepLink != null) {
            encodeNullableSerializableElement(descriptor, 7, StringSerializer, deepLink)
        }
        if (shouldEncodeElementDefault(descriptor, 8) || externalId != null) {
            encodeNullableSerializableElement(descriptor, 8, StringSerializer, externalId)
        }
        // position is an Int that is written as notification_show on every call, whatever its
        // value.
        encodeIntElement(descriptor, 9, position)
        if (shouldEncodeElementDefault(descriptor, 10) || tag != null) {
            encodeNullableSerializableElement(descriptor, 10, StringSerializer, tag)
        }
        if (shouldEncodeElementDefault(descriptor, 11) || category != null) {
            encodeNullableSerializableElement(descriptor, 11, StringSerializer, category)
        }
        if (shouldEncodeElementDefault(descriptor, 12) || locale != null) {
            encodeNullableSerializableElement(descriptor, 12, StringSerializer, locale)
        }
        // summary is read directly from value and written at index 13 as
        // notification_body_loc_key.
        if (shouldEncodeElementDefault(descriptor, 13) || value.summary != null) {
            encodeNullableSerializableElement(descriptor, 13, StringSerializer, value.summary)
        }
        // timeRange is delegated to NetAppMessageDataSerializer, the same serializer that
        // NetAppMessageChildrenOnlySerializer uses for its data element.
        if (shouldEncodeElementDefault(descriptor, 14) || timeRange != null) {
            encodeNullableSerializableElement(
                descriptor,
                14,
                NetAppMessageDataSerializer,
                timeRange
            )
        }
    }

    override fun deserialize(decoder: Decoder): SyncRecord = decoder.decodeStructure(descriptor) {
        // title and imageUrl start as null and are set only by their branches; the mask check
        // below is what makes the later non-null assertions hold.
        var isDone = false
        // Bit n of seen stands for element index n, so 0x1 is id, 0x200 is notification_show and
        // 0x4000 is data.
        var seen = 0
        var recordId = 0L
        var title: String? = null
        var subtitle: String? = null
        var imageUrl: String? = null
        var thumbnailUrl: String? = null
        var sourceUrl: String? = null
        var contentUrl: String? = null
        var deepLink: String? = null
        var externalId: String? = null
        var position = 0
        var tag: String? = null
        var category: String? = null
        var locale: String? = null
        var summary: String? = null
        var timeRange: TimeRange? = null
        while (!isDone) {
            // The decoder chooses the order; a repeated element overwrites the earlier value, and
            // nullable elements receive the current value as the previous-value argument.
            val index = decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> isDone = true
                0 -> {
                    // recordId stays 0 until this branch runs; the mask, not the value, records
                    // whether id arrived, so an explicit 0 and a missing id can be told apart.
                    recordId = decodeLongElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    title = decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    subtitle = decodeNullableSerializableElement(
                        descriptor, 2, StringSerializer, subtitle
                    )
                    seen = seen or 0x4
                }
                3 -> {
                    imageUrl = decodeStringElement(descriptor, 3)
                    seen = seen or 0x8
                }
                4 -> {
                    thumbnailUrl = decodeNullableSerializableElement(
                        descriptor, 4, StringSerializer, thumbnailUrl
                    )
                    seen = seen or 0x10
                }
                5 -> {
                    sourceUrl = decodeNullableSerializableElement(
                        descriptor, 5, StringSerializer, sourceUrl
                    )
                    seen = seen or 0x20
                }
                6 -> {
                    contentUrl = decodeNullableSerializableElement(
                        descriptor, 6, StringSerializer, contentUrl
                    )
                    seen = seen or 0x40
                }
                7 -> {
                    deepLink = decodeNullableSerializableElement(
                        descriptor, 7, StringSerializer, deepLink
                    )
                    seen = seen or 0x80
                }
                8 -> {
                    externalId = decodeNullableSerializableElement(
                        descriptor, 8, StringSerializer, externalId
                    )
                    seen = seen or 0x100
                }
                9 -> {
                    // position also defaults to 0; without the 0x200 bit, the mask check rejects
                    // the input rather than accepting that 0.
                    position = decodeIntElement(descriptor, 9)
                    seen = seen or 0x200
                }
                10 -> {
                    tag = decodeNullableSerializableElement(
                        descriptor, 10, StringSerializer, tag
                    )
                    seen = seen or 0x400
                }
                11 -> {
                    category = decodeNullableSerializableElement(
                        descriptor, 11, StringSerializer, category
                    )
                    seen = seen or 0x800
                }
                12 -> {
                    locale = decodeNullableSerializableElement(
                        descriptor, 12, StringSerializer, locale
                    )
                    seen = seen or 0x1000
                }
                13 -> {
                    summary = decodeNullableSerializableElement(
                        descriptor, 13, StringSerializer, summary
                    )
                    seen = seen or 0x2000
                }
                14 -> {
                    // A null data element and an absent one both yield a null timeRange, but only
                    // a present one sets bit 0x4000.
                    timeRange = decodeNullableSerializableElement(
                        descriptor, 14, NetAppMessageDataSerializer, timeRange
                    )
                    seen = seen or 0x4000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // id, title, body and notification_show are required
        if ((seen and 0x20B) != 0x20B) {
            // 0x20B is 0x200 + 0x8 + 0x2 + 0x1; input with id, title and body but no
            // notification_show gives 0x00B, so it fails the test and the missing element is
            // reported through the descriptor.
            throwMissingFieldException(seen, 0x20B, descriptor)
        }
        // seen is passed first so the constructor receives the presence mask; title!! and
        // imageUrl!! cannot throw here because bits 0x2 and 0x8 were checked above.
        SyncRecord(
            seen,
            recordId,
            title!!,
            subtitle,
            imageUrl!!,
            thumbnailUrl,
            sourceUrl,
            contentUrl,
            deepLink,
            externalId,
            position,
            tag,
            category,
            locale,
            summary,
            timeRange,
        )
    }

    /**
     * Entries line up with descriptor indices: non-null serializers at 0, 1, 3 and 9, nullable
     * ones elsewhere, and NetAppMessageDataSerializer at 14.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        StringSerializer,
        StringSerializer.nullable,
        StringSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        NetAppMessageDataSerializer.nullable,
    )
}
