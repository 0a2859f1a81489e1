package app.dalnora.detail2

import app.dalnora.storage.PreferencesStore

/**
 * Wraps the PreferencesStore handed in by the caller.
 */
class KeyValueRepository(keyValueLocalDataSource: PreferencesStore) {
    val keyValueSource: PreferencesStore = keyValueLocalDataSource
}
