package app.map.cluster

import app.dalnora.storage.PreferencesStore

/** Permission state kept in the app's key-value store. */
class PermissionStore(val keyValueLocalDataSource: PreferencesStore)
