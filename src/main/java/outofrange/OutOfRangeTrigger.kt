package outofrange

/** What made an out-of-range check report the dalnora as gone; stored with the event by name. */
enum class OutOfRangeTrigger {
    WiFi,
    Location,
    Movement,
    FallbackScan,
}
