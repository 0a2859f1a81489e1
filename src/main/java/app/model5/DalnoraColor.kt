package app.model5

/**
 * Unlike NetColor, the id here is a DalnoraColorId wrapping a Long.
 */
data class DalnoraColor(
    val id: DalnoraColorId,
    val rgb: Long,
    val rgbSecondary: Long,
    val name: String,
    val friendlyName: String)
