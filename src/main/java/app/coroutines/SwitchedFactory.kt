package app.coroutines

import android.database.sqlite.SQLiteOpenHelper
import android.media.SoundPool
import android.os.Parcelable
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import app.actions.IndexedAction
import app.address.cache.AddressCacheManager
import app.api.ApiResponse
import auth.CredentialResultHandler
import app.ble.connection.BleDalnora
import extras.IntentExtras
import app.credentials.CredentialRequest
import app.devicesettings.CustomizeDeviceFragment
import app.database.DatabaseHelper
import app.database.DatabaseParams
import app.descriptors.Descriptor
import app.descriptors.KeySerializer
import app.text.keys.ShortKey
import app.callbacks2.CallbackDispatcher
import dialogs.FlowCollectorHolder
import app.flow.FlowCollectors
import app.flow2.DismissController
import app.flow2.DismissReason
import camera.LifecycleHost
import app.itemlist.ItemListAdapter
import app.menu.MenuDefaults
import app.menu.MenuItemInfo
import app.observe.LifecycleRef
import app.lifecycle.ObservedSubscriber
import app.preferences.BasePreferencesStore
import app.network3.RestError
import app.ralrinex.ContextHolder
import app.ralrinex.RalriNexController
import app.serial.PolymorphicHolder
import app.events2.ChangeListener
import app.events2.MainSettingsFragment
import app.sharecode.ShareCodeDoneFragment
import app.sound.SoundInfoController
import app.dalnora.ui.UiHelpers2
import app.login.NpsSurveyFragment
import app.tasks.TaskRunner
import app.ui.func.ThunkFunction
import app.units.Dp
import app.watch.WeakRunnable
import app.work.WorkItem
import net.dalnora.app.R
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.z3_2
import java.io.File
import net.dalnora.app.ui.outofrangealerts.OutOfRangeAlertsActivity
import net.dalnora.app.ui.settings.customize.device.CustomizeDeviceActivity
import net.dalnora.app.ui.share.SharingActivity
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.item.ItemId

/**
 * kind selects what invoke does. target must have the type that branch casts to, or invoke throws
 * ClassCastException.
 */
class SwitchedFactory(val target: Any?, val kind: Int) : ThunkFunction<Any?> {

    override fun invoke(): Any? {
        val done = Unit
        val obj = this.target
        when (this.kind) {
            0 -> return FlowCollectors.collectState((obj as FlowCollectorHolder).collector()) as CollectedState
            1 -> {
                TaskRunner.run(obj as WorkItem)
                return done
            }
            // Kinds 2 to 6 return whatever the matching credential controller's static helper
            // returns.
            2 -> return CredentialProviderBeginSignInController.`$r8$lambda$vMZdvLj2M7U_B3OleHc0rnE7_c0`(obj as CredentialProviderBeginSignInController)
            3 -> return CredentialProviderCreatePasswordController.`$r8$lambda$_O_dXPhs_otElnO47Yul8WNmcx0`(obj as CredentialProviderCreatePasswordController)
            4 -> return CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$IA8rfGhjMhX8r7bC67B0_BEHVmY`(obj as CredentialProviderCreatePublicKeyCredentialController)
            5 -> return CredentialProviderGetSignInIntentController.`$r8$lambda$u7wv2kswaBWXEwBpH6EydosU28g`(obj as CredentialProviderGetSignInIntentController)
            6 -> return CreateDigitalCredentialController.`$r8$lambda$EIycsJbttbS8hWCd888mRl0gc0A`(obj as CreateDigitalCredentialController)
            7 -> {
                (obj as androidx.lifecycle.g_2).o = null
                return done
            }
            8 -> return androidx.lifecycle.a1_2.i(obj as androidx.lifecycle.p1_2)
            9 -> {
                val dalnora = obj as BleDalnora
                val source = dalnora.source
                val session = (dalnora.holder.payload as LifecycleHost).session()
                return SoundInfoController(source, session)
            }
            10 -> {
                val info = obj as MenuItemInfo
                val size = g4_2.N(
                    MenuDefaults.startValue,
                    MenuDefaults.endValue,
                    info.fraction()
                )
                return Dp(size)
            }
            11 -> {
                val call = (obj as DismissController).call
                if (call.isActive()) {
                    call.resume(DismissReason.Dismissed)
                }
                // Returns true either way. Resuming only while the call is active keeps a
                // completed call from being resumed again.
                return java.lang.Boolean.TRUE
            }
            12 -> {
                // device_id must be present in the intent extras; otherwise the !! throws
                // NullPointerException.
                val parcelable = IntentExtras.getParcelableExtra((obj as CustomizeDeviceActivity).intent, "device_id", DeviceId::class.java) as Parcelable?
                return parcelable!! as DeviceId
            }
            13 -> {
                val fragment = obj as CustomizeDeviceFragment
                val parcelable = com.google.android.gms.location.b_2.d0(fragment.Y(), "device_id", DeviceId::class.java) as Parcelable?
                return parcelable!! as DeviceId
            }
            14 -> {
                RalriNexController.stopRinging(obj as RalriNexController)
                return done
            }
            15 -> {
                val holder = obj as ContextHolder
                // The return value is the SoundPool sound id for the in-range sound, loaded with
                // priority 1.
                return (holder.defaultValue.value as SoundPool).load(
                    holder.context,
                    R.raw.in_range_notf,
                    1
                )
            }
            16 -> {
                return CredentialRequest((obj as CredentialResultHandler).context)
            }
            17 -> {
                val adapter = obj as ItemListAdapter
                val currentTimeMillis = System.currentTimeMillis()
                // nextStableId holds the previous call's time. On the first call it is 0, so
                // elapsed equals now and no refresh happens. Example: previous 1,000,000 and now
                // 1,070,000 give elapsed 70,000, which is over 60,000, so the adapter refreshes.
                val elapsed = currentTimeMillis - adapter.nextStableId
                if (elapsed != currentTimeMillis && elapsed > 60000L) {
                    adapter.refresh()
                }
                // Updated on every call, so a refresh needs a gap of more than one minute between
                // two consecutive calls, not one minute since the last refresh.
                adapter.nextStableId = currentTimeMillis
                return done
            }
            18 -> {
                return ObservedSubscriber(obj as LifecycleRef)
            }
            19 -> {
                val ordinal = (obj as BasePreferencesStore).createStore().ordinal
                // Ordinals 0 to 3 map to themselves; any other ordinal throws.
                return when (ordinal) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            20 -> {
                return File(
                    (obj as AddressCacheManager).context.cacheDir,
                    "addresses"
                )
            }
            21 -> {
                val fragment = obj as NpsSurveyFragment
                UiHelpers2.openAppStoreListing(fragment.Z())
                fragment.g0(false, false)
                return done
            }
            22 -> {
                val parcelable = IntentExtras.getParcelableExtra((obj as SharingActivity).intent, "item_id", ItemId::class.java) as Parcelable?
                return parcelable!! as ItemId
            }
            23 -> {
                val params = obj as DatabaseParams
                val name = params.name
                val helper: SQLiteOpenHelper
                // The database goes under noBackupFilesDir only when a name is given and flag is
                // set. Otherwise the name is passed through unchanged.
                if (name != null && params.flag) {
                    val file = File(params.context.noBackupFilesDir, name)
                    helper = DatabaseHelper(params.context, file.absolutePath, CallbackDispatcher(26), params.callbackHolder, params.flag2)
                } else {
                    helper = DatabaseHelper(params.context, params.name, CallbackDispatcher(26), params.callbackHolder, params.flag2)
                }
                // Write-ahead logging is set before the helper is returned, so no caller sees it
                // in its default state.
                helper.setWriteAheadLoggingEnabled(params.writeAhead)
                return helper
            }
            24 -> {
                return "Error: " + (obj as RestError)
            }
            25 -> {
                return "Invalid error body in response: " + (obj as ApiResponse)
            }
            26 -> {
                val holder = obj as PolymorphicHolder
                // Builds a descriptor named kotlinx.serialization.Polymorphic with no child
                // descriptors, then wraps it with the holder's base class.
                val descriptor = z3_2.C("kotlinx.serialization.Polymorphic", ShortKey.First, arrayOf<Descriptor>(), IndexedAction(
                    holder,
                    3
                ))
                return KeySerializer(descriptor, holder.baseClass)
            }
            27 -> {
                val fragment = obj as MainSettingsFragment
                val context = fragment.Z()
                return WeakRunnable(context, ChangeListener(
                    fragment,
                    1
                ))
            }
            28 -> {
                val fragment = obj as ShareCodeDoneFragment
                val parcelable = com.google.android.gms.location.b_2.d0(fragment.Y(), "item_id", ItemId::class.java) as Parcelable?
                return parcelable!! as ItemId
            }
            else -> {
                val activity = obj as OutOfRangeAlertsActivity
                val parcelable = IntentExtras.getParcelableExtra(activity.intent, "dalnora_id", DalnoraId::class.java) as Parcelable?
                return parcelable!! as DalnoraId
            }
        }
    }
}
