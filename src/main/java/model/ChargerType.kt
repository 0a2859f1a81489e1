package model

/**
 * How a rechargeable tracker is charged, shown in its idle detail state (null for trackers with a
 * replaceable battery): by cable or wirelessly, as the battery texts of the app tell them apart.
 */
enum class ChargerType {
    CABLE,
    WIRELESS,
}
