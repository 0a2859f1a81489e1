package app.units

/**
 * Unit of a packed [Sp] value, kept in bits 32..39 of the packed long: 0 unspecified,
 * 1 shl 32 sp, 2 shl 32 em.
 */
@JvmInline
value class UnitType(val type: Long) {
    override fun toString(): String = when (type) {
        0L -> "Unspecified"
        4294967296L -> "Sp"
        8589934592L -> "Em"
        else -> "Invalid"
    }
}
