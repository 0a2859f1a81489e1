/*
 * Holds a PreferencesStore as a public property and declares nothing else.
 */
package sound

import app.dalnora.storage.PreferencesStore

class SettingsStore(val keyValueLocalDataSource: PreferencesStore)
