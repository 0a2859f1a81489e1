package app.dalnora.entity

/** Serial number printed on a tracker, kept as the text it reports. */
data class SerialNumber(val value: String) {
    fun asString(): String = value

    override fun toString(): String = value
}
