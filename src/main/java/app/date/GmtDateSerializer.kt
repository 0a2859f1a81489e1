@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.date

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer of [GmtDate]: its nine properties in declaration order, all required. The serial
 * names are those of the date type this one mirrors, so encoded dates stay interchangeable.
 */
@OptIn(InternalSerializationApi::class)
object GmtDateSerializer : GeneratedSerializer<GmtDate> {
    private val dayOfWeekSerializer: KSerializer<DayOfWeek> =
        createSimpleEnumSerializer("io.ktor.util.date.WeekDay", DayOfWeek.values())
    private val monthSerializer: KSerializer<Month> =
        createSimpleEnumSerializer("io.ktor.util.date.Month", Month.values())

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("io.ktor.util.date.GMTDate", this, 9).apply {
            addElement("seconds", false)
            addElement("minutes", false)
            addElement("hours", false)
            addElement("dayOfWeek", false)
            addElement("dayOfMonth", false)
            addElement("dayOfYear", false)
            addElement("month", false)
            addElement("year", false)
            addElement("timestamp", false)
        }

    override fun serialize(encoder: Encoder, value: GmtDate) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.seconds)
        output.encodeIntElement(descriptor, 1, value.minutes)
        output.encodeIntElement(descriptor, 2, value.hours)
        output.encodeSerializableElement(descriptor, 3, dayOfWeekSerializer, value.dayOfWeek)
        output.encodeIntElement(descriptor, 4, value.dayOfMonth)
        output.encodeIntElement(descriptor, 5, value.dayOfYear)
        output.encodeSerializableElement(descriptor, 6, monthSerializer, value.month)
        output.encodeIntElement(descriptor, 7, value.year)
        output.encodeLongElement(descriptor, 8, value.timestamp)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GmtDate {
        var seconds = 0
        var minutes = 0
        var hours = 0
        var dayOfWeek: DayOfWeek? = null
        var dayOfMonth = 0
        var dayOfYear = 0
        var month: Month? = null
        var year = 0
        var timestamp = 0L
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            when (index) {
                0 -> seconds = input.decodeIntElement(descriptor, 0)
                1 -> minutes = input.decodeIntElement(descriptor, 1)
                2 -> hours = input.decodeIntElement(descriptor, 2)
                3 -> dayOfWeek = input.decodeSerializableElement(descriptor, 3, dayOfWeekSerializer, dayOfWeek)
                4 -> dayOfMonth = input.decodeIntElement(descriptor, 4)
                5 -> dayOfYear = input.decodeIntElement(descriptor, 5)
                6 -> month = input.decodeSerializableElement(descriptor, 6, monthSerializer, month)
                7 -> year = input.decodeIntElement(descriptor, 7)
                8 -> timestamp = input.decodeLongElement(descriptor, 8)
                else -> throw UnknownFieldException(index)
            }
            // Bit i marks element i as read.
            seen = seen or (1 shl index)
        }
        input.endStructure(descriptor)
        // All nine elements are required.
        if ((seen and 0x1FF) != 0x1FF) throwMissingFieldException(seen, 0x1FF, descriptor)
        return GmtDate(seconds, minutes, hours, dayOfWeek!!, dayOfMonth, dayOfYear, month!!, year, timestamp)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(), Int.serializer(), Int.serializer(), dayOfWeekSerializer,
        Int.serializer(), Int.serializer(), monthSerializer, Int.serializer(), Long.serializer(),
    )
}
