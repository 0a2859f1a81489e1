package app.profile

/** A profile state built from the settings collected in [builder]. */
class ProfileState(@JvmField val builder: ProfileStateBuilder)
