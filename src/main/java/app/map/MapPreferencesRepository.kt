package app.map

import app.dalnora.storage.PreferencesStore

/**
 * Stored preferences of the map screen (such as whether an info card was dismissed).
 */
class MapPreferencesRepository(val keyValueSource: PreferencesStore)
