package app.dalnora.ui3

import android.os.Bundle
import androidx.appcompat.widget.o2_2
import androidx.fragment.app.FragmentResultListener
import app.holder.ObjectHolder
import app.ble.connection.BleDalnora
import app.ble.connection.ConnectionMaintainer
import app.bluetooth.DalnoraScanner
import app.dalnora.detail.DalnoraDetailFragment
import app.ble.unpair.UnpairController
import app.ble.task.CustomizeDalnoraFragment as DalnoraDetailFragmentBase
import intents.ChipoloIntents
import app.dalnora.actions.TrackerUpdater
import app.ui.util.logEventWithParams
import kotlin.Pair as Pair2
import app.logging.AppLog as AppLogger
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import net.dalnora.app.ui.settings.customize.dalnora.CustomizeDalnoraActivity

/**
 * One adapter for many callback interfaces. Each method casts target to the type it expects, so
 * only the callback matching target's type may be called. kind is read only by onLocationChanged,
 * where every kind takes the same branch.
 */
class DalnoraCallbackAdapter(
    val target: Any?,
    val kind: Int
) : o2_2, FragmentResultListener {

    override fun a() {
        // The detail's header holder: binding, the detail screen, context and its name popup.
        val pair = target as holders.FieldHolder
        val fragment = pair.second as DalnoraDetailFragment
        // The event is logged with open_from DalnoraName before the customize screen starts.
        val openFrom = DalnoraSettingsOpenFrom.DalnoraName
        val logger = fragment.dalnoraEventsLogger
        val pair2 = Pair2("open_from", ObjectHolder.openFromValue(openFrom))
        logger.firebaseAnalytics.logEventWithParams("dalnora_settings", pair2)
        val context = fragment.requireContext()
        val dalnoraId = fragment.dalnoraId()
        val resultIntent = ChipoloIntents.customizeDalnora(context, dalnoraId, openFrom)
        fragment.startActivity(resultIntent)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val fragment = target as DalnoraDetailFragmentBase
        val shared = DalnoraDetailFragmentBase.Companion
        val string = result.getString("result")
        // A bundle without a "result" string throws. With no dalnora loaded, a valid name is
        // dropped without logging or renaming.
        if (string == null) {
            throw IllegalArgumentException("No RESULT in resultBundle.")
        }
        val viewModel = fragment.viewModel
        val dalnora = viewModel.dalnoraSelection
        if (dalnora != null) {
            val logger = viewModel.navigator
            val dalnoraSettingsOpenFrom = viewModel.settingsOpenFrom!!
            val settingsFrom = ObjectHolder.openFromValue(dalnoraSettingsOpenFrom)
            val pair = Pair2("open_from", settingsFrom)
            logger.logEvent("dalnora_change_name", pair)
            // The rename goes through the tracker updater over the VM's dalnora commands.
            val repo = TrackerUpdater(viewModel.dalnoraStatusStore.repository)
            val deviceId = dalnora.id ?: return
            repo.updateName(deviceId, string)
        }
    }

    /** The dalnora list of the query interactor this adapter wraps (kind 0: the DalnoraScanListener), re-emitted on each change. */
    fun observe(): kotlinx.coroutines.flow.Flow<Any?> = (target as app.ralbemex.DalnoraScanListener).scanResults

    fun onUnpairDone(dalnora: BleDalnora, success: Boolean) {
        val controller = target as UnpairController
        val config = dalnora.config
        AppLogger.logWarn("xe.o3", "onUnpairDone $success $config")
        // Cleared first, on both success and failure, even when no request is pending.
        dalnora.lifecycleListener = null
        // On success the config leaves the connection maintainer, whether or not a request was
        // pending or ids matched.
        if (success) {
            val maintainer = controller.connectionMaintainer as ConnectionMaintainer
            maintainer.removeDevice(config)
        }
    }
}
