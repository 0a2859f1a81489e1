package app.status

/**
 * What the owner does about a low or empty battery: put in a new battery, or replace (renew) the
 * whole tracker when its battery cannot be changed.
 */
enum class BatteryAction {
    REPLACE_BATTERY,
    REPLACE_DALNORA,
}
