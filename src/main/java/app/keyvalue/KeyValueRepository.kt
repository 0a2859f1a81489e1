/*
 * Holds a PreferencesStore as its only member and defines no operations.
 */
package app.keyvalue

import app.dalnora.storage.PreferencesStore

class KeyValueRepository(
    val keyValueLocalDataSource: PreferencesStore,
)
