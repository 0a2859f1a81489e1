package app.location.update

/**
 * How a location fix reached the app: from a request of its own (active) or passed on from
 * requests of other apps (passive). TagFlowCollector picks PassiveUpdate for a passive request
 * kind and ActiveUpdate for every other one; LocationUpdateHandler logs it with the fix.
 */
enum class LocationSource {
    ActiveUpdate,
    PassiveUpdate,
}
