/*
 * Holds the given PreferencesStore and exposes it unchanged as keyValueSource.
 */
package app.storage

import app.dalnora.storage.PreferencesStore

class KeyValueStoreHolder(keyValueLocalDataSource: PreferencesStore) {

    val keyValueSource = keyValueLocalDataSource
}
