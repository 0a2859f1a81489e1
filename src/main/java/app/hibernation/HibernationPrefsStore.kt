/*
 * Wraps a PreferencesStore so hibernation settings can read keys from it.
 */
package app.hibernation

import app.dalnora.storage.PreferencesStore

class HibernationPrefsStore(val keyValueLocalDataSource: PreferencesStore) {
}
