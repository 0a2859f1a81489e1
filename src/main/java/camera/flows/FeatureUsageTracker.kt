package camera.flows

/**
 * The object id 86 hands out after starting, in the app scope, the collection that records feature
 * usage from the user's settings updates. It holds no reference to that collection.
 */
class FeatureUsageTracker
