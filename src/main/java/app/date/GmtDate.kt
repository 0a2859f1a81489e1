/*
 * Holds a broken-down GMT date and time plus its millisecond timestamp. It is serializable and
 * ordered by that timestamp alone.
 */
package app.date

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

@Serializable
data class GmtDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: DayOfWeek,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Month,
    val year: Int,
    val timestamp: Long
) : Comparable<GmtDate> {
    companion object {
        fun serializer(): KSerializer<GmtDate> = GmtDateSerializer
    }


    /**
     * Orders by timestamp only, so two instances with equal timestamps but different fields
     * compare as 0 while equals still says they differ.
     */
    override fun compareTo(other: GmtDate): Int =
        timestamp.compareTo(other.timestamp)

    override fun toString(): String =
        "GMTDate(seconds=" + seconds + ", minutes=" + minutes + ", hours=" + hours +
            ", dayOfWeek=" + dayOfWeek + ", dayOfMonth=" + dayOfMonth +
            ", dayOfYear=" + dayOfYear + ", month=" + month + ", year=" + year +
            ", timestamp=" + timestamp + ")"
}
