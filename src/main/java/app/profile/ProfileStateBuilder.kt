package app.profile

/** Collects the settings of a new [ProfileState]; a fresh builder holds none. */
class ProfileStateBuilder
