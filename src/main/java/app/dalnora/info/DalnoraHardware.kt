package app.dalnora.info

/**
 * A dalnora's hardware: generation is the firmware major version (BleDalnoraConfig.getHardwareRevision(),
 * 5 or higher = POP), modelCode the item model code (0 = derived from the product type), revision the
 * hardware revision number.
 */
class DalnoraHardware(
    val generation: Int,
    val modelCode: Long,
    val revision: Int,
)
