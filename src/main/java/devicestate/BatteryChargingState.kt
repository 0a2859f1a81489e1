package devicestate

/**
 * Charging state a rechargeable tracker reports (first byte of its battery record: 0 unplugged,
 * 1 charging, 2 plugged but not charging, anything else an error).
 */
enum class BatteryChargingState {
    Unplugged,
    PluggedCharging,
    PluggedNotCharging,
    Error,
}
