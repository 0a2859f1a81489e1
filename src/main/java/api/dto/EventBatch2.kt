/*
 * EventBatch2 holds a list of EventHeader entries and is serialized by
 * AddAppEventsRequestSerializer. Its secondary constructor checks a seen-element mask before
 * accepting a decoded list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package api.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = AddAppEventsRequestSerializer::class)
class EventBatch2(
    val events: List<EventHeader>
) : EventMarker {

    /**
     * Deserialization path: bit 1 (events) is required.
     */
    constructor(seen: Int, events: List<EventHeader>?) : this(
        kotlin.run {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, AddAppEventsRequestSerializer.descriptor)
            }
            // Bit 0 being set means the list was decoded, so !! expects a non-null value here.
            events!!
        }
    )

    companion object {
        /**
         * One slot per property, in property order: the list serializer of events.
         */
        @JvmField
        val eventSerializers: Array<Lazy<KSerializer<List<EventHeader>>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                // PUBLICATION lets racing threads each build the list serializer, while only one
                // result is kept and returned from then on.
                @Suppress("UNCHECKED_CAST")
                ListSerializer(EventHeader.Companion.serializer() as KSerializer<EventHeader>)
            }
        )

        fun serializer(): KSerializer<EventBatch2> = AddAppEventsRequestSerializer
    }
}
