package sessionoptions

/** Options of a support session, chosen by [kind] (ComponentProvider entry 67 builds kind 1). */
class SessionOptions(@JvmField val kind: Int)
