// Kinds of DispatchHolder that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/dalnora/core/DispatchHolder.kt (session 5, C5). Files construct DispatchHolder only as
// DispatchHolder(1, lower, upper) (app/ui/WindowInsetsListener.java), (10, context, scope) and (16, holder, scope)
// (app/component/SwitchingProvider.kt) and (29, dalnora, params, false) (app/dispatch3/TaskRunner.kt); none of these
// reaches a member below (they only read primary/secondary and toString). Moved: constructors of types 14 (PendingTasks,
// TaskSource; with onComplete and the CompletionListener supertype), 28 (ExtraValue), 15 (BannerBinding; with show,
// animateVisibility, doOnLayout, isStable), 2 (Context, FirebaseAnalytics; with buildAppInfoBundle); get() (the
// javax.inject.Provider supertype: a LocationSource/ServiceProvider pair no file builds); createSavedLocation and
// onBonded (no caller); performLogAction (only caller coroutine/support/StorageContinuation.java, which no file
// constructs); companion propertiesBundle (only caller app/dispatch2/ActionHandlerUnbuiltKinds.kt, itself moved out).
// Each needs names that exist nowhere in the tree.

package app.dalnora.core

// Imports these lines use:
import analytics.AppState
import app.analytics3.DeviceProperties
import android.bluetooth.BluetoothAdapter
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import animations.ShowAnimation
import banner.BannerContent
import banner.BannerState
import bonding.BondCallback
import bonding.BondingSession
import com.bumptech.glide.c_2
import com.google.android.material.bottomappbar.a_2
import com.google.android.play.core.appupdate.b_2
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.BannerBinding
import di.ServiceProvider
import extras.ExtraValue
import geo.Coordinates
import impl.GattHandle
import javax.inject.Provider as InstanceProvider
import java.io.IOException
import java.util.Date
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import location.LocationSource
import locationerror.SaveLocationError
import logging.LogUtils
import logging.Logger
import mac.MacAddress
import net.dalnora.app.ui.common.DalnoraToolbar
import outcome.Failure
import outcome.Outcome
import outcome.Success
import pkg.PackageUtil
import publish.ContentPublisher
import savedlocation.CreateSavedLocationTask
import savedlocation.SavedLocationRepository
import smartlog.ActionableMessage
import smartlog.BatteryMessage
import smartlog.ConnectionMessage
import smartlog.EventMessage
import smartlog.InfoMessage
import smartlog.LocationMessage
import smartlog.SmartlogMessage
import smartlog.TipMessage
import smartlog.UpdateMessage
import smartlog.WarningMessage
import smartlog.WelcomeMessage
import smartlogrepo.SmartlogDetailsRepository
import tasks.CompletionListener
import tasks.TaskResult
import tasks.TaskSource
import transitions.BannerTransition
import uinode.PendingTasks

// Members of class DispatchHolder (supertypes it had for them: InstanceProvider<Any?>, CompletionListener):

    constructor(tasks: PendingTasks, source: TaskSource) {
        type = 14
        primary = source
        secondary = tasks
    }


    constructor(value: ExtraValue) {
        type = 28
        secondary = value
    }


    constructor(binding: BannerBinding) {
        type = 15
        primary = binding
        secondary = BannerState.HIDDEN
    }


    constructor(context: Context, analytics: FirebaseAnalytics) {
        type = 2
        primary = context
        secondary = analytics
    }


    companion object {

        @JvmStatic
        fun propertiesBundle(props: DeviceProperties): Bundle {
            val pseudoIdObj = LogUtils.asString(props.id)
            val pseudoIdPair = Pair("dalnora_pseudo_id", pseudoIdObj)
            val hwRevision = props.hwRevision
            val hwRevisionPair = Pair("dalnora_hw_revision", hwRevision)
            // A null firmware version is sent as "unknown".
            val fwVersionString = props.firmwareVersion?.toString() ?: "unknown"
            return b_2.q(pseudoIdPair, hwRevisionPair, Pair("dalnora_fw_version", fwVersionString))
        }
    }


    fun show(offset: Float, content: BannerContent) {
        val root = (primary as BannerBinding).root as FrameLayout
        secondary = BannerState.SHOWING
        doOnLayout(ShowAnimation(root, this, offset, content))
        root.visibility = View.VISIBLE
    }


    fun animateVisibility(hide: Boolean, toolbar: DalnoraToolbar, onHidden: () -> Unit) {
        val root: View = (primary as BannerBinding).root as FrameLayout
        // A hide request for a banner that is not visible skips the animation: the state becomes
        // HIDDEN and onHidden runs at once.
        if (root.visibility == View.VISIBLE || !hide) {
            // Ordinals 1, 3 and 4 return without changing state and without calling onHidden.
            when ((secondary as BannerState).ordinal) {
                0, 2 -> {}
                1, 3, 4 -> return
                else -> throw NoWhenBranchMatchedException()
            }
            secondary = if (hide) BannerState.HIDING else BannerState.SLIDING_UP_AND_SHOW
            doOnLayout(BannerTransition(root, this, toolbar, hide, onHidden, 4))
            root.visibility = View.VISIBLE
            return
        }
        secondary = BannerState.HIDDEN
        onHidden()
    }


    override fun get(): Any {
        return TypedPair(
            9,
            (primary as LocationSource).get() as ContentResolver,
            (secondary as ServiceProvider).get() as LocationManager
        )
    }


    fun buildAppInfoBundle(appInfo: AppState): Bundle {
        val context = primary as Context
        val versionCodeObj = c_2.l(context)
        val versionCodePair = Pair("app_version_code", versionCodeObj)
        // Falls back to an empty name when the package is not found or has no version name.
        var versionName = ""
        try {
            val packageName = context.packageName
            val packageVersionName = PackageUtil.getPackageInfo(context, packageName).versionName
            if (packageVersionName != null) {
                versionName = packageVersionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        // Booleans are sent as 1 or 0.
        val inForeground = if (appInfo.inForeground) 1 else 0
        val inInteractive = if (appInfo.interactive) 1 else 0
        val inDoze = if (appInfo.inDoze) 1 else 0
        val onCharger = if (appInfo.onCharger) 1 else 0
        val unrestricted = if (appInfo.batteryUnrestricted) 1 else 0
        return b_2.q(
            versionCodePair,
            Pair("app_version_name", versionName),
            Pair("ble_version_name", "2.9"),
            Pair("app_build_type", "release"),
            Pair("app_in_foreground", inForeground),
            Pair("device_in_interactive_state", inInteractive),
            Pair("device_in_doze", inDoze),
            Pair("device_on_charger", onCharger),
            Pair("battery_unrestricted", unrestricted)
        )
    }


    fun doOnLayout(action: (View) -> Unit) {
        val root: View = (primary as BannerBinding).root as FrameLayout
        // The action runs now only when the root is laid out with no layout pending. Otherwise it
        // waits for the next layout change.
        if (root.isLaidOut && !root.isLayoutRequested) {
            action(root)
            return
        }
        root.addOnLayoutChangeListener(a_2(action, 1))
    }


    suspend fun createSavedLocation(
        itemId: String,
        coordinates: Coordinates,
        colorHex: String,
        emoji: Int,
    ): Any {
        if (Logger.isLoggable(4)) {
            Logger.log(4, "Creating a saved location.", null)
        }
        // Without a last known location, returns a failure before the repository is called.
        val point = (primary as LocationSource).lastLocation() ?: return Failure(Unit)
        val repository = secondary as SavedLocationRepository
        val outcome = (repository.scope as CoroutineScope).async(
            repository.dispatcher as CoroutineDispatcher,
            block = CreateSavedLocationTask(repository, point, itemId, coordinates, colorHex, emoji, null)
        ).await() as Outcome
        if (outcome is Success) {
            if (Logger.isLoggable(3)) {
                Logger.log(3, "Saved location created.", null)
            }
            return Success(outcome.value)
        }
        if (outcome !is Failure) {
            throw NoWhenBranchMatchedException()
        }
        val reason = outcome.error
        Logger.log(6, null, IOException("Failed to create a saved location. Reason: $reason"))
        val error = reason as SaveLocationError
        // Only error ordinal 0 maps to a failure; any other ordinal throws.
        return when (error.ordinal) {
            0 -> Failure(Unit)
            else -> throw NoWhenBranchMatchedException()
        }
    }


    suspend fun performLogAction(entity: SmartlogMessage) {
        if (Logger.isLoggable(4)) {
            val message = "Log message action performed for message: $entity"
            Logger.log(4, message, null)
        }
        // Only actionable messages are updated. The other listed kinds do nothing, and an unlisted
        // kind throws.
        if (entity !is ActionableMessage) {
            if (entity !is InfoMessage && entity !is TipMessage && entity !is WarningMessage &&
                entity !is EventMessage && entity !is LocationMessage && entity !is UpdateMessage &&
                entity !is WelcomeMessage && entity !is BatteryMessage && entity !is ConnectionMessage
            ) {
                throw NoWhenBranchMatchedException()
            }
        } else {
            val smartlogDetailsRepository = primary as SmartlogDetailsRepository
            // The copy is stamped with the current time before it is stored, and then the
            // publisher is notified.
            val logMessage = ActionableMessage.copyOf(entity, false, null, null, Date(), null, 57343)
            smartlogDetailsRepository.update(logMessage)
            val contentPublisher = secondary as ContentPublisher
            contentPublisher.notifyChanged()
        }
    }


    fun isStable(): Boolean {
        val ordinal = (secondary as BannerState).ordinal
        // Ordinals 2 and 3 count as unstable, and 0, 1 and 4 as stable.
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal == 2 || ordinal == 3) {
                return false
            }
            if (ordinal != 4) {
                throw NoWhenBranchMatchedException()
            }
        }
        return true
    }


    fun onBonded() {
        val callback = primary as BondCallback
        LogUtils.info("yw.i", "Bonded successfully.")
        val session = secondary as BondingSession
        val address = (session.connection.gatt as GattHandle).device().address
        // A null address is reported through the callback, while an invalid one throws instead.
        if (address == null) {
            val error = IllegalStateException("Bonded address is null.")
            LogUtils.error("yw.i", "Bonded address is null.", error)
            callback.onFailure(session, error)
            return
        }
        var valid = true
        // If the check itself throws a RuntimeException, the address is treated as valid.
        try {
            valid = BluetoothAdapter.checkBluetoothAddress(address)
        } catch (e: RuntimeException) {
        }
        if (!valid) {
            throw IllegalArgumentException("Invalid Bluetooth address: " + address)
        }
        val macAddress = MacAddress(address)
        session.info.address = macAddress
        // The pending bond request is cleared before update and before success is reported.
        session.bondRequest = null
        session.update()
        callback.onSuccess(session)
    }


    override fun onComplete(task: TaskResult) {
        ((secondary as PendingTasks).pending as MutableMap<Any?, Any?>).remove(primary as TaskSource)
    }
