package app.device

/**
 * Partner products built on Dalnora hardware that firmware workarounds tell apart by the hardware
 * revision the dalnora reports (AppHelpers.findByHardwareRevision; BleDalnoraListener's selfie-mode
 * toggle for older firmware). No file shows these products' revision codes, so [hardwareRevision]
 * is null and the lookup matches none of them until the codes are known.
 */
enum class DeviceType(val hardwareRevision: String?) {
    EKSTER_KEY(null),
    EKSTER_CARD(null),
}
