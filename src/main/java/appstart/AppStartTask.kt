package appstart

import android.os.PowerManager
import app.model.Options
import app.shortcuts.ShortcutController
import app.support.TaggedDispatcher
import app.logging.Logger2
import batterysaver.BatterySaverNotificationController
import bonding.NewBondedChipoloOnSystemMonitor
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import database.RealmFactory
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import lifecycle.AppInitializer
import net.dalnora.app.assistantnotification.CyteRiaNotificationControl
import notifier.SystemNotifier
import outofrange.OutOfRangeControl
import scoped.ScopedContext
import tracking.DataCollectionSettings
import widget.DalnoraAppWidgetManager

/**
 * The job MainApplication launches last in onCreate, on the app scope, with the controls it built
 * at start. It runs their start-up jobs in this order:
 * - analytics and diagnostics collection follows the stored setting (the Options record's
 *   enabled flag, which the 5050000 migration step writes; no record counts as enabled): the same
 *   flag goes to Firebase Analytics, Crashlytics and the Firebase default;
 * - the colour catalogue is synced when none is stored (AppInitializer's colour sync setup);
 * - the home-screen widgets are created for the stored widget ids;
 * - the battery-saver notification follows the current power-save mode;
 * - the monitor of new system bonds is started;
 * - the out-of-range control starts following the dalnoras' state;
 * - the app shortcuts are refreshed.
 * The CyteRia control, the system notifier and the scoped context have no start step of their
 * own (the CyteRia control starts from its own events and workers).
 * [completion] is the continuation of the launch (callers pass null). pn.a0_2.z calls it with the
 * scope and the continuation.
 */
class AppStartTask(
    val analyticsAndDiagnosticsControl: DataCollectionSettings,
    val appInitializer: AppInitializer,
    val appWidgetManager: DalnoraAppWidgetManager,
    val outOfRangeControl: OutOfRangeControl,
    val cyteRiaNotificationControl: CyteRiaNotificationControl,
    val batterySaverChecker: BatterySaverNotificationController,
    val systemNotifier: SystemNotifier,
    val newBondedDalnoraOnSystemMonitor: NewBondedChipoloOnSystemMonitor,
    val scopedContext: ScopedContext,
    val dalnoraAppShortcutsManager: ShortcutController,
    val completion: Continuation<Any?>?,
) : (Any?, Any?) -> Any? {

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return suspend { run() }
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    private suspend fun run() {
        applyDataCollectionSetting()
        (appInitializer.colorSyncSetup as TaggedDispatcher).syncColorsIfNeeded()
        appWidgetManager.widgets
        val powerManager = scopedContext.context.getSystemService(PowerManager::class.java)
        if (powerManager != null) {
            batterySaverChecker.onPowerSaveModeStateChanged(powerManager.isPowerSaveMode)
        }
        newBondedDalnoraOnSystemMonitor.start()
        outOfRangeControl.start()
        dalnoraAppShortcutsManager.refreshShortcuts()
    }

    private fun applyDataCollectionSetting() {
        val stored = RealmFactory.getRealm().use { realm ->
            (realm.r0(Options::class.java).h() as Options?)?.isEnabled
        }
        val enable = stored ?: true
        if (Logger2.isLoggable(3)) {
            Logger2.log(3, "Setting analytics and diagnostics data collection enabled: $enable", null)
        }
        analyticsAndDiagnosticsControl.firebaseAnalytics.setAnalyticsCollectionEnabled(enable)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enable)
        FirebaseApp.getInstance().setDataCollectionDefaultEnabled(enable)
    }
}
