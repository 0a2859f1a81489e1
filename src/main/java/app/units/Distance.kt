package app.units

/**
 * A distance in whole meters; distances compare by length.
 */
class Distance(val meters: Long) : Comparable<Distance> {

    override fun compareTo(other: Distance): Int = meters.compareTo(other.meters)

    override fun equals(other: Any?): Boolean = other is Distance && other.meters == meters

    override fun hashCode(): Int = meters.hashCode()

    override fun toString(): String = "$meters m"
}
