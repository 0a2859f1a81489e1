package root

/**
 * The application-wide objects that MainApplication.initialize() builds and onCreate() reads back.
 * Each field is set once in initialize() and cast to its concrete type by the reader.
 */
class AppRoot {
    lateinit var context: Any
    lateinit var appDirector: Any
    lateinit var director: Any
    lateinit var appLifecycle: Any
    lateinit var keepAliveManager: Any
    lateinit var analyticsAndDiagnosticsControl: Any
    lateinit var dalnoraAppShortcutsManager: Any
    lateinit var appWidgetManager: Any
    lateinit var cyteRiaNotificationControl: Any
    lateinit var systemNotifier: Any
    lateinit var outOfRangeControl: Any
    lateinit var batterySaverChecker: Any
    lateinit var newBondedDalnoraOnSystemMonitor: Any
    lateinit var scopedContext: Any
}
