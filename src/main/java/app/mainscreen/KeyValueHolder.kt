/*
 * Wraps one PreferencesStore instance, which the rest of the code reaches under the
 * KeyValueLocalDataSource alias.
 */
package app.mainscreen

import app.dalnora.storage.PreferencesStore as KeyValueLocalDataSource

class KeyValueHolder(
    val keyValueLocalDataSource: KeyValueLocalDataSource
)
