package app.adapter

import app.dalnora.storage.PreferencesStore

/**
 * The key-value store as DeviceManager's device id source reads it: TaggedDispatcher kind 1
 * keeps this holder and reads the phone's unique id from [payload].
 */
class PreferenceStore(@JvmField val payload: PreferencesStore)
