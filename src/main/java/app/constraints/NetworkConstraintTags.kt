package app.constraints

/**
 * Log tags of the network constraint tracking of background work.
 */
object NetworkConstraintTags {
    /** The work manager's prefixed tag for the network request constraint controller. */
    @JvmField
    val TAG: String = androidx.work.Logger.tagWithPrefix("NetworkRequestConstraintController")
}
