package lifecycle

import android.content.Context

/**
 * The dependencies of the start-up steps in MainApplication.onCreate, gathered in one object.
 * The untyped fields are cast by their readers to the concrete types the component provides.
 */
class AppInitializer(
    val context: Context,
    val appScope: Any,
    val analytics: Any,
    val dauTimer: Any,
    val keyValueLocalDataSource: Any,
    val versionMigration: Any,
    val analyticsHolder: Any,
    val directorListener: Any,
    val appStateMonitor: Any,
    val notificationsManager: Any,
    val configStore: Any,
    val realmFactory: Any,
    val colorSyncSetup: Any,
)
