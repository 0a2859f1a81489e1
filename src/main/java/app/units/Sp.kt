package app.units

/**
 * A text length packed in one long: the unit type in bits 32..39 and the float value's bits in
 * the low 32 bits.
 */
@JvmInline
value class Sp(val packedValue: Long) {
    /** The unit of this length. */
    val type: UnitType
        get() = UnitType(packedValue and 0xFF00000000L)

    /** The length in its unit. */
    val value: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    override fun toString(): String = when (type) {
        UnitType(4294967296L) -> "$value.sp"
        UnitType(8589934592L) -> "$value.em"
        else -> "Unspecified"
    }

    companion object {
        /** Packs [value] with the unit [type]. */
        @JvmStatic
        fun pack(type: Long, value: Float): Sp = Sp(type or (value.toRawBits().toLong() and 0xFFFFFFFFL))
    }
}
