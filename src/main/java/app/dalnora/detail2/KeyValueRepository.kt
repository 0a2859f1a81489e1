package app.dalnora.detail2

import app.dalnora.storage.PreferencesStore

/**
 * Wraps the PreferencesStore handed in by the caller and keeps it private.
 */
class KeyValueRepository(keyValueLocalDataSource: PreferencesStore) {
    private val keyValueSource: PreferencesStore = keyValueLocalDataSource
}
