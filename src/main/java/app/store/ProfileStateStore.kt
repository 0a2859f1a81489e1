package app.store

import app.profile.ProfileState

/** Keeps the [state] of a profile, starting from the one it is created with. */
class ProfileStateStore(@JvmField val state: ProfileState)
