// Kinds of AppHelpers that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/compat2/AppHelpers.kt (session 5, K4): the program's own members of object AppHelpers that
// no file in the tree calls (grep of all Kotlin and Java files): isPermissionRequired, toDialogContent (MessageAdapter
// calls a different, missing extension ListEntry.toDialogContent(Context)), NumberSelector (its only caller,
// app/compose/layout/ComposeInvoker.java, is constructed nowhere), PairingErrorContent, PermissionsContent,
// createPermissionState and showSettingsScreen. Each needs names that exist nowhere in the tree (app.messages.*,
// app.pairing.*Error, app.selector.*, app.guide.actions markers, app.permissionroute/permissionrequest...).

package app.compat2

// Imports of AppHelpers.kt (kept unchanged; the lines below use some of them):
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.datastore.preferences.protobuf.j1_2
import net.dalnora.app.R
import com.bumptech.glide.load.ImageHeaderParser
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Objects
import java.util.concurrent.Future
import java.util.concurrent.PriorityBlockingQueue
import kotlin.reflect.KClass
import app.analytics.AnalyticsContext
import app.battery.BatteryTexts
import app.cache.DiskCache
import app.checks.Preconditions
import app.dalnora.ui.UiHelpers
import app.dalnora.util.DalnoraUtils
import app.logging.Logger
import app.components.Components
import app.content.PairingErrorRestart
import app.content.SaveableProviderContent
import app.delivery.ResponseDelivery
import app.dialogs.DialogContent
import app.dialogs.HowToLinks
import app.dispatch.CacheWorker
import app.dispatch.NetworkWorker
import app.display.DisplayCompat
import app.display.DisplayConfig
import app.display.ScreenWidthSpec
import app.factories.InitialValueFactory
import app.files.CacheDirectorySupplier
import app.update.AppUpdateListener
import app.flow.InterfaceSerializer
import app.foundation.FoundationUi
import app.guide.actions.GrantableMarker
import app.guide.actions.PermissionKind
import app.guide.actions.PermissionMarker
import app.guide.actions.RequiredMarker
import app.guide.actions.RuntimePermissionMarker
import app.guide.actions.SpecialAccessMarker
import app.headers.ScrollHeaderContent
import app.holders.HolderFactory
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream as RecyclableBufferedStream
import com.bumptech.glide.load.ImageHeaderParser as HeaderParser
import app.input.PointerInputs
import app.lambdas.HostRestart
import app.lambdas.NavCallback
import app.lambdas.ProviderRestart
import app.launch.LauncherHost
import androidx.compose.foundation.layout.Arrangement as Arrangements
import app.layout.BoxPolicies
import app.layout.ColumnPolicies
import app.layout.LayoutSize
import app.layout.LayoutWeight
import app.layout.Paddings
import app.layout.RowPolicies
import kotlin.Pair as Pair2
import kotlin.Triple as Triple2
import app.lazy.UnitValue
import app.lifecycle.LifecycleOwnerLocal
import app.mapping.ConnectionStack
import app.mapping.ModelMapper
import app.message.AppMessage
import app.message.AppUpdateMessage
import app.messages.BatteryEmptyAlertMessage
import app.messages.BatteryEmptyInfoMessage
import app.messages.BatteryEmptyMessage
import app.messages.BatteryLowMessage
import app.messages.BatteryRenewalMessage
import app.messages.BatteryRenewedMessage
import app.message.DalnoraUnusableMessage
import app.messages.CommunitySearchMessage
import app.messages.CustomMessage
import app.message.FirmwareUpdateMessage
import app.messages.HardwareDeprecatedMessage
import app.message.RenewalMessage
import app.miui.AutostartReader
import app.navgraph.NavGraphBuilders
import app.navigation.BackStackEntry
import androidx.navigation.NavGraphBuilder
import app.navstate.BackStackIdViewModel
import app.node.NodeOps
import io.ktor.http.content.NullBody
import app.onboarding.PermissionsViewState
import app.ops.ComposeOps
import app.pages.GuidePages
import app.pairing.CannotConnectError
import app.pairing.CopySerialLambda
import app.pairing.EmptyCardError
import app.pairing.GeneralPairingError
import app.pairing.LockedError
import app.pairing.LockedSupportError
import app.pairing.OfflineError
import app.pairing.PairingError
import app.pairing.ProtocolUnsupportedError
import app.permissionlist.PermissionListContent
import app.permissionrequest.PermissionRequestRoute
import app.permissionroute.PermissionRouteContent
import app.permissions.PermissionChecks
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool as ByteArrayPool
import app.providers.ContextProvider
import app.restarts.PermissionsContentRestart
import app.runtime.ComposableLambda
import lambdas.ComposableLambdas
import app.runtime.WorkQueue
import app.saveable.SaveableHolder
import app.savedstate.SavedStateOwnerLocal
import app.selector.DigitIndicatorDrawer
import app.selector.DigitPointerHandler
import app.selector.NumberSelectorRestart
import app.serializers.BuiltinSerializers
import app.serializers.CollectionLikeSerializer
import app.serializers.GeneratedSerializers
import app.serializers.KeyValueSerializer
import app.serializers.ObjectArraySerializer
import app.serializers.TripleValueSerializer
import app.source.PermissionSource
import app.bridge.MutableIntHolder as StateHolder
import app.bridge.IntConverter as StateHolderSaver
import androidx.compose.runtime.saveable.Saver
import saveable.SaveableStates
import app.styling.TextHighlighter
import app.api.ApiEvent as TagType
import app.text.MessageTextResolver
import app.theme2.AppColors
import app.theme2.DalnoraTypography as AppTypography
import app.theme2.AppColorLocals as ColorLocals
import app.theme2.DalnoraTypography2 as TypographyLocals
import app.transitions.TransitionConfig
import io.ktor.util.reflect.TypeInfo as BodyTypeInfo
import io.ktor.serialization.ContentConverter
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import androidx.compose.ui.Alignment as Alignments
import androidx.compose.ui.Modifier
import uimodifier.ModifierMaterializer
import app.viewmodel.ViewModelStoreOwnerLocal
import app.vm.CreationDefaults
import app.vm.InitializerFactoryBuilder
import app.vmlookup.ViewModelLookup
import autostart.AutostartState
import app.miui.MiuiVersion

// ---- members of object AppHelpers: isPermissionRequired (was lines 421-433):
    @JvmStatic
    fun isPermissionRequired(perm: PermissionMarker): Boolean {
        // Branch order matters for a marker that matches several types. Runtime and special-access
        // markers defer to isSettingsOnly before RequiredMarker is tested, and any other marker is
        // not required.
        return when (perm) {
            is RuntimePermissionMarker -> PermissionChecks.isSettingsOnly(perm as GrantableMarker)
            is SpecialAccessMarker -> PermissionChecks.isSettingsOnly(perm as GrantableMarker)
            is RequiredMarker -> true
            else -> false
        }
    }


// ---- members of object AppHelpers: toDialogContent (was lines 445-550):
    @JvmStatic
    fun toDialogContent(appMessage: AppMessage, ctx: Context): DialogContent {
        return when (appMessage) {
            is AppUpdateMessage -> DialogContent(
                ctx.getString(R.string.List_Message_AppUpdate_Title),
                ctx.getString(R.string.List_Message_AppUpdate_Message),
                ctx.getString(R.string.List_Message_AppUpdate_ActionButtonTitle),
            )
            is CustomMessage -> DialogContent(
                MessageTextResolver.resolve(appMessage.title, ctx),
                MessageTextResolver.resolve(appMessage.body, ctx),
                appMessage.action?.let { MessageTextResolver.resolve(it, ctx) },
            )
            is BatteryEmptyInfoMessage, is BatteryEmptyAlertMessage -> {
                val message = appMessage as BatteryEmptyMessage
                val description = BatteryTexts.emptyDescription(DalnoraUtils.batteryInfo(message.dalnora), ctx)
                // The How-to action appears only when a link exists for this message.
                val action = if (HowToLinks.forMessage(appMessage, ctx) != null) {
                    ctx.getString(R.string.Action_HowTo)
                } else null
                DialogContent(
                    ctx.getString(R.string.Message_BatteryEmpty_Title_Format, message.dalnora.name),
                    description,
                    action,
                )
            }
            is BatteryRenewalMessage -> DialogContent(
                ctx.getString(R.string.Message_BatteryEmpty_Title_Format, appMessage.dalnora.name),
                ctx.getString(R.string.Message_BatteryEmpty_Renewal_Description),
                ctx.getString(R.string.Action_Renew),
            )
            is BatteryRenewedMessage -> DialogContent(
                ctx.getString(R.string.Message_BatteryEmpty_Title_Format, appMessage.dalnora.name),
                ctx.getString(R.string.MessageCenter_EmptyBattery_AlreadyRenewed_Description),
                ctx.getString(R.string.Action_Remove),
            )
            is BatteryLowMessage -> {
                val description = BatteryTexts.lowDescription(DalnoraUtils.batteryInfo(appMessage.dalnora), ctx)
                val action = if (HowToLinks.forMessage(appMessage, ctx) != null) {
                    ctx.getString(R.string.Action_HowTo)
                } else null
                DialogContent(
                    ctx.getString(R.string.Message_BatteryLow_Title_Format, appMessage.dalnora.name),
                    description,
                    action,
                )
            }
            is RenewalMessage -> DialogContent(
                ctx.getString(R.string.Message_Renew_Title_Format, appMessage.dalnora.name),
                ctx.getString(R.string.Message_Renewal_Description),
                ctx.getString(R.string.Action_Renew),
            )
            is CommunitySearchMessage -> DialogContent(
                ctx.getString(R.string.Message_CommunitySearchAssist_Title),
                ctx.getString(R.string.Message_CommunitySearchAssist_Description),
                ctx.getString(R.string.Action_ShareSocial),
            )
            is HardwareDeprecatedMessage -> DialogContent(
                ctx.getString(R.string.Message_HardwareDeprecated_Title_Format, appMessage.dalnora.name),
                ctx.getString(R.string.Message_HardwareDeprecated_Description),
                ctx.getString(R.string.Message_HardwareDeprecated_UpgradeNow),
            )
            is FirmwareUpdateMessage -> DialogContent(
                ctx.getString(R.string.Message_FirmwareUpdate_Title_Format, appMessage.dalnora.name),
                ctx.getString(R.string.Message_FirmwareUpdate_Description),
                ctx.getString(R.string.Action_Update),
            )
            is DalnoraUnusableMessage -> {
                // The reason is read by ordinal. 0 names the system Find My Device app in the
                // text, 1 uses the new-phone text, and 2 embeds the highlighted Fix title in the
                // description. Reordering the reason enum changes which text is shown.
                when (appMessage.reason.ordinal) {
                    0 -> {
                        val appName = ctx.getString(R.string.AndroidSystemAppName_FindMyDevice)
                        val formatArgs = arrayOf<Any>(appName)
                        val title = ctx.getString(R.string.DalnoraUnusable_MessageTitle_Format, appMessage.dalnora.name)
                        val description = ctx.getString(
                            R.string.DalnoraUnusable_RemovedFromNativeApp_NotificationDescription_2_Format,
                            *formatArgs
                        )
                        DialogContent(title, description, ctx.getString(R.string.Action_Fix))
                    }
                    1 -> {
                        DialogContent(
                            ctx.getString(R.string.DalnoraUnusable_MessageTitle_Format, appMessage.dalnora.name),
                            ctx.getString(R.string.DalnoraUnusable_NewAndroidPhone_Description_1),
                            ctx.getString(R.string.Action_Fix),
                        )
                    }
                    2 -> {
                        val fixTitle = ctx.getString(R.string.Action_Fix)
                        val title = ctx.getString(R.string.DalnoraUnusable_MessageTitle_Format, appMessage.dalnora.name)
                        val formatArgs = arrayOf<Any>(TextHighlighter.highlight(ctx, fixTitle))
                        val description = ctx.getString(
                            R.string.DalnoraUnusable_SwitchedOS_MessageDescription_Format,
                            *formatArgs
                        )
                        DialogContent(title, description, fixTitle)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }


// ---- members of object AppHelpers: NumberSelector, PairingErrorContent, PermissionsContent (was lines 611-1086):
    @JvmStatic
    fun NumberSelector(
        value: Int?,
        onValueChange: (Int) -> Unit,
        modifier: Modifier,
        normalColor: Long,
        selectedColor: Long,
        valueDigits: Int,
        composer: s,
        changed: Int,
    ) {
        var textColor = normalColor
        var highlightColor = selectedColor
        var digits = valueDigits
        composer.a0(-406730053)

        var dirty = if ((changed and 6) == 0) {
            (if (composer.f(value)) 4 else 2) or changed
        } else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(onValueChange)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or 0x400
        }
        val flags = (if ((changed and 0x6000) == 0) dirty or 0x2000 else dirty) or 0x30000
        if (composer.P(flags and 1, (0x12493 and flags) != 74898)) {
            composer.U()
            val defaultsFlags: Int
            if ((changed and 1) != 0 && !composer.z()) {
                composer.S()
                defaultsFlags = flags and 0xfc00.inv()
            } else {
                // The color and digit slots are always marked as defaulted. On this path the
                // theme's inactiveText and accent colors and 10 digits replace the passed values.
                val colorsLocal = ColorLocals.COLORS
                textColor = (composer.j(colorsLocal) as AppColors).inactiveText
                highlightColor = (composer.j(colorsLocal) as AppColors).accent
                defaultsFlags = flags and 0xfc00.inv()
                digits = 10
            }
            composer.q()

            val alignment = Alignments.CenterHorizontally
            val fillWidth = LayoutSize.FILL_MAX_WIDTH
            val columnModifier = modifier.then(fillWidth)
            val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.Center, alignment, composer, 48)
            val hashCodeEnclosing = java.lang.Long.hashCode(composer.T)
            val localsEnclosing = composer.l()
            val modifierFromNode = ModifierMaterializer.materialize(composer, columnModifier)
            val updaterFactory = NodeOps.CONSTRUCTOR
            composer.c0()
            if (composer.S) composer.k(updaterFactory)
            else composer.m0()
            val setMeasurePolicy = NodeOps.SET_MEASURE_POLICY
            t_2.I(composer, setMeasurePolicy, measurePolicy)
            val setLocals = NodeOps.SET_LOCALS
            t_2.I(composer, setLocals, localsEnclosing)
            val setKeyHash = NodeOps.SET_KEY_HASH
            t_2.v(composer, hashCodeEnclosing, setKeyHash)
            val applyOnDevice = NodeOps.APPLY_ON_DEVICE
            t_2.E(composer, applyOnDevice)
            val setModifier = NodeOps.SET_MODIFIER
            t_2.I(composer, setModifier, modifierFromNode)

            val rowPolicy = RowPolicies.measurePolicy(Arrangements.Start, Alignments.CenterVertically, composer, 0)
            val hashCodeEnclosing1 = java.lang.Long.hashCode(composer.T)
            val localsEnclosing1 = composer.l()
            val modifierFromNode1 = ModifierMaterializer.materialize(composer, fillWidth)
            composer.c0()
            if (composer.S) composer.k(updaterFactory)
            else composer.m0()
            t_2.I(composer, setMeasurePolicy, rowPolicy)
            t_2.I(composer, setLocals, localsEnclosing1)
            ComposeOps.applyKeyHash(hashCodeEnclosing1, composer, setKeyHash, composer, applyOnDevice)
            t_2.I(composer, setModifier, modifierFromNode1)

            composer.Y(-557627466)
            // The range is inclusive, so digits = 10 draws 11 cells, 0 to 10.
            for (digit in 0..digits) {
                // A null value leaves every digit unselected.
                val isSelected = value != null && digit == value
                val label = digit.toString()
                val color = if (isSelected) highlightColor else textColor
                val style = if (isSelected) {
                    composer.Y(891892603)
                    (composer.j(TypographyLocals.TYPOGRAPHY) as AppTypography).digitSelected.also { composer.p(false) }
                } else {
                    composer.Y(891987711)
                    (composer.j(TypographyLocals.TYPOGRAPHY) as AppTypography).digit.also { composer.p(false) }
                }
                if (!(1.0f > 0.0)) {
                    Preconditions.illegalArgument("invalid weight; must be greater than zero")
                }
                // Each label has weight 1, so all cells share the row width equally.
                Components.AppText(label, LayoutWeight(1.0f, true), color, 3, 0L, 0, false, 0, style, composer, 0, 752)
            }
            composer.p(false)
            composer.p(true)

            val innerModifier = LayoutSize.height(Paddings.padding(fillWidth, 0.0f, 8.0f, 0.0f, 0.0f, 13), 48.0f)
            val onValueChangeFlags = 0x70000 and defaultsFlags
            val callbackFlags = defaultsFlags and 0x70
            val rememberKey1 = (onValueChangeFlags == 131072) or (callbackFlags == 32)
            var inputHandler1 = composer.M()
            val empty = n_2.a
            // The handler is rebuilt when its key flags report a change or nothing is remembered
            // yet. It captures digits and onValueChange at creation.
            if (rememberKey1 || inputHandler1 == empty) {
                inputHandler1 = DigitPointerHandler(digits, 0, onValueChange)
                composer.j0(inputHandler1)
            }
            val pointerModifier = PointerInputs.pointerInput(
                innerModifier, UnitValue.INSTANCE, inputHandler1 as PointerInputEventHandler
            )

            val rememberKey2 = (callbackFlags == 32) or (onValueChangeFlags == 131072)
            var inputHandler2 = composer.M()
            if (rememberKey2 || inputHandler2 == empty) {
                // The second handler differs from the first only in its mode argument, 1; both are
                // chained on the same box.
                inputHandler2 = DigitPointerHandler(digits, 1, onValueChange)
                composer.j0(inputHandler2)
            }
            val hitTestModifier = PointerInputs.pointerInput(
                pointerModifier, UnitValue.INSTANCE, inputHandler2 as PointerInputEventHandler
            )

            val boxPolicy = BoxPolicies.measurePolicy(Alignments.TopStart, false)
            val hashCodeEnclosing2 = java.lang.Long.hashCode(composer.T)
            val localsEnclosing2 = composer.l()
            val modifierFromNode2 = ModifierMaterializer.materialize(composer, hitTestModifier)
            val updaterFactory2 = NodeOps.CONSTRUCTOR
            composer.c0()
            if (composer.S) composer.k(updaterFactory2)
            else composer.m0()
            t_2.I(composer, NodeOps.SET_MEASURE_POLICY, boxPolicy)
            t_2.I(composer, NodeOps.SET_LOCALS, localsEnclosing2)
            t_2.v(composer, hashCodeEnclosing2, NodeOps.SET_KEY_HASH)
            t_2.E(composer, NodeOps.APPLY_ON_DEVICE)
            t_2.I(composer, NodeOps.SET_MODIFIER, modifierFromNode2)

            val boxContentModifier = LayoutSize.FILL_MAX_SIZE
            // Non-short-circuit so every changed() call reaches the composer
            val drawKeyChanged = (onValueChangeFlags == 131072) or ((defaultsFlags and 0xe) == 4) or
                composer.e(highlightColor) or composer.e(textColor)
            var onDraw = composer.M()
            if (drawKeyChanged || onDraw == empty) {
                // The drawer captures digits, value and both colors, so it is rebuilt when any of
                // its keys reports a change.
                val drawer = DigitIndicatorDrawer(digits, value, highlightColor, textColor)
                composer.j0(drawer)
                onDraw = drawer
            }
            FoundationUi.canvas(boxContentModifier, onDraw as Function1<*, *>, composer, 6)

            composer.p(true)
            composer.p(true)
        } else {
            composer.S()
        }
        // The restart records the resolved colors and digits, not the values passed in.
        composer.r()?.d = NumberSelectorRestart(
            value, onValueChange, modifier, textColor, highlightColor, digits, changed
        )
    }

    @JvmStatic
    fun PairingErrorContent(
        state: PairingError,
        serialNumber: String?,
        onRetryClick: () -> Unit,
        onContactSupportClick: () -> Unit,
        onPlayStoreClick: (() -> Unit)?,
        onCopySerialNumberClick: (String) -> Unit,
        onCancelClick: () -> Unit,
        modifier: Modifier,
        composer: s,
        changed: Int,
    ) {
        composer.a0(1277815907)
        val dirty = changed or (if (composer.f(state)) 4 else 2) or (if (composer.f(serialNumber)) 32 else 16) or
            (if (composer.h(onRetryClick)) 256 else 128) or
            (if (composer.h(onContactSupportClick)) 2048 else 1024) or
            (if (composer.h(onPlayStoreClick)) 16384 else 8192) or
            (if (composer.h(onCopySerialNumberClick)) 131072 else 65536) or
            (if (composer.h(onCancelClick)) 1048576 else 524288) or
            (if (composer.f(modifier)) 8388608 else 4194304)
        if (composer.P(dirty and 1, (0x492493 and dirty) != 4793490)) {
            if (state is GeneralPairingError) {
                composer.Y(1118936148)
                val title = getStringRes(R.string.AddDalnora_GeneralFailureTitle, composer)
                val reason = state.reason
                // Reason 2 selects the Bluetooth retry text, 3 the reset text, and anything else
                // the generic retry text.
                val description = getStringRes(
                    if (reason != 2) {
                        if (reason != 3) R.string.ActionSheet_AddNew_RetryDescription
                        else R.string.ActionSheet_AddNew_RetryDescriptionReset
                    } else R.string.ActionSheet_AddNew_RetryDescriptionBluetooth,
                    composer
                )
                val retryTitle = getStringRes(R.string.AddDalnora_RetryButtonTitle, composer)
                val supportTitle = getStringRes(R.string.ActionSheet_ContactSupportButtonTitle, composer)
                val cancelTitle = getStringRes(R.string.ActionSheet_CancelButtonTitle, composer)
                // The shifted flags move this function's change bits onto ActionSheet's parameter
                // positions and must follow its argument order.
                val shifted = dirty shl 9
                Components.ActionSheet(
                    title, modifier, description, null, retryTitle, onRetryClick, supportTitle,
                    onContactSupportClick, cancelTitle, onCancelClick, composer,
                    (shifted and 0x70000000) or (((dirty shr 18) and 0x70) or (shifted and 0x70000) or
                        ((dirty shl 12) and 0x1c00000)),
                    8
                )
                composer.p(false)
            } else if (state == CannotConnectError.INSTANCE) {
                composer.Y(-379516868)
                val title = getStringRes(R.string.Alert_GeneralFailure_LongTitle, composer)
                val description = getStringRes(R.string.AddDalnora_CanNoLongerConnect_Description1, composer)
                // The second paragraph embeds the Retry button title so the text names the button.
                val secondDescription = getFormattedStringRes(
                    R.string.AddDalnora_CanNoLongerConnect_Description2_Format,
                    arrayOf(getStringRes(R.string.AddDalnora_RetryButtonTitle, composer)),
                    composer
                )
                val retryTitle = getStringRes(R.string.AddDalnora_RetryButtonTitle, composer)
                val supportTitle = getStringRes(R.string.ActionSheet_ContactSupportButtonTitle, composer)
                val cancelTitle = getStringRes(R.string.ActionSheet_CancelButtonTitle, composer)
                val shifted = dirty shl 9
                Components.ActionSheet(
                    title, null, description, secondDescription, retryTitle, onRetryClick, supportTitle,
                    onContactSupportClick, cancelTitle, onCancelClick, composer,
                    (shifted and 0x70000) or ((dirty shl 12) and 0x1c00000) or (shifted and 0x70000000),
                    2
                )
                composer.p(false)
            } else if (state == ProtocolUnsupportedError.INSTANCE) {
                composer.Y(1120734520)
                // onPlayStoreClick may be null and is passed through unchanged.
                Components.ActionSheet(
                    getStringRes(R.string.AddDalnora_ProtocolNotSupportedTitle, composer), modifier,
                    getStringRes(R.string.add_dalnora_protocol_not_supported_description, composer), null,
                    getStringRes(R.string.add_dalnora_protocol_not_supported_play_store_button_title, composer),
                    onPlayStoreClick, null, null,
                    getStringRes(R.string.ActionSheet_CancelButtonTitle, composer), onCancelClick, composer,
                    ((dirty shr 18) and 0x70) or ((dirty shl 3) and 0x70000) or ((dirty shl 9) and 0x70000000),
                    200
                )
                composer.p(false)
            } else if (state == EmptyCardError.INSTANCE) {
                composer.Y(1121322156)
                Components.ActionSheet(
                    getStringRes(R.string.AddDalnora_EksterCardEmptyDalnoraTitle, composer), modifier,
                    getStringRes(R.string.AddDalnora_EksterCardEmptyDalnoraDescription, composer), null,
                    getStringRes(R.string.ActionSheet_ContactSupportButtonTitle, composer), onContactSupportClick,
                    null, null,
                    getStringRes(R.string.ActionSheet_CancelButtonTitle, composer), onCancelClick, composer,
                    ((dirty shr 18) and 0x70) or ((dirty shl 6) and 0x70000) or ((dirty shl 9) and 0x70000000),
                    200
                )
                composer.p(false)
            } else {
                val isLocked = state == LockedError.INSTANCE
                val empty = n_2.a
                if (isLocked) {
                    composer.Y(1121912830)
                    val copyAction: Pair2
                    // A copy action exists only with a serial number; without one both its title
                    // and its click are null.
                    if (serialNumber != null) {
                        composer.Y(1121970459)
                        // The copy lambda is rebuilt when the serial or callback flags report a
                        // change.
                        val keyChanged = ((dirty and 0x70000) == 131072) or ((dirty and 0x70) == 32)
                        var onCopy = composer.M()
                        if (keyChanged || onCopy == empty) {
                            onCopy = CopySerialLambda(onCopySerialNumberClick, serialNumber, 0)
                            composer.j0(onCopy)
                        }
                        val copyTitle = getStringRes(R.string.Action_CopySerialNumber, composer)
                        copyAction = Pair2(onCopy as Function0<*>, copyTitle)
                        composer.p(false)
                    } else {
                        composer.Y(1122166255)
                        composer.p(false)
                        copyAction = Pair2(null, null)
                    }
                    val onCopyClick = copyAction.first as Function0<*>?
                    val copyTitle = copyAction.second as String?
                    val title = getStringRes(R.string.ActionSheet_AddNew_LockedTitle, composer)
                    composer.Y(-379436444)
                    // The description is the locked text plus "\n"; with a serial it also gets a
                    // blank line, the formatted serial line and a final "\n".
                    val builder = StringBuilder()
                    builder.append(getStringRes(R.string.ActionSheet_AddNew_LockedDescription, composer))
                    builder.append('\n')
                    if (serialNumber != null) {
                        composer.Y(1211528468)
                        builder.append('\n')
                        builder.append(getFormattedStringRes(R.string.Customize_InfoSerial_Format, arrayOf(serialNumber), composer))
                        builder.append('\n')
                        composer.p(false)
                    } else {
                        composer.Y(1211693760)
                        composer.p(false)
                    }
                    val description = builder.toString()
                    composer.p(false)
                    Components.ActionSheet(
                        title, modifier, description, null,
                        getStringRes(R.string.ActionSheet_ContactSupportButtonTitle, composer),
                        onContactSupportClick, copyTitle, onCopyClick,
                        getStringRes(R.string.ActionSheet_CancelButtonTitle, composer), onCancelClick, composer,
                        ((dirty shr 18) and 0x70) or ((dirty shl 6) and 0x70000) or ((dirty shl 9) and 0x70000000),
                        8
                    )
                    composer.p(false)
                } else if (state == LockedSupportError.INSTANCE) {
                    composer.Y(1123256215)
                    val copyAction: Pair2
                    if (serialNumber != null) {
                        composer.Y(1123313627)
                        val keyChanged = ((dirty and 0x70) == 32) or ((dirty and 0x70000) == 131072)
                        var onCopy = composer.M()
                        if (keyChanged || onCopy == empty) {
                            onCopy = CopySerialLambda(onCopySerialNumberClick, serialNumber, 1)
                            composer.j0(onCopy)
                        }
                        val copyTitle = getStringRes(R.string.Action_CopySerialNumber, composer)
                        copyAction = Pair2(onCopy as Function0<*>, copyTitle)
                        composer.p(false)
                    } else {
                        composer.Y(1123509423)
                        composer.p(false)
                        copyAction = Pair2(null, null)
                    }
                    val onCopyClick = copyAction.first as Function0<*>?
                    val copyTitle = copyAction.second as String?
                    val title = getStringRes(R.string.ActionSheet_ContactSupportButtonTitle, composer)
                    composer.Y(-379392892)
                    val builder = StringBuilder()
                    builder.append(getStringRes(R.string.ActionSheet_AddNew_LockedDescription, composer))
                    builder.append('\n')
                    if (serialNumber != null) {
                        composer.Y(115903500)
                        builder.append('\n')
                        builder.append(getFormattedStringRes(R.string.Customize_InfoSerial_Format, arrayOf(serialNumber), composer))
                        builder.append('\n')
                        composer.p(false)
                    } else {
                        composer.Y(116068792)
                        composer.p(false)
                    }
                    val description = builder.toString()
                    composer.p(false)
                    Components.ActionSheet(
                        title, modifier, description, null,
                        getStringRes(R.string.ActionSheet_ContactSupportButtonTitle, composer),
                        onContactSupportClick, copyTitle, onCopyClick,
                        getStringRes(R.string.ActionSheet_CancelButtonTitle, composer), onCancelClick, composer,
                        ((dirty shr 18) and 0x70) or ((dirty shl 6) and 0x70000) or ((dirty shl 9) and 0x70000000),
                        8
                    )
                    composer.p(false)
                } else {
                    // Any state not handled above throws.
                    if (state != OfflineError.INSTANCE) {
                        throw ComposeOps.invalidWhenBranch(-379543923, composer, false)
                    }
                    composer.Y(1124573529)
                    val title = getStringRes(R.string.ActionSheet_OfflineTitle, composer)
                    val description = getStringRes(R.string.ActionSheet_FailedNetworkMessage, composer)
                    val retryTitle = getStringRes(R.string.AddDalnora_RetryButtonTitle, composer)
                    val cancelTitle = getStringRes(R.string.ActionSheet_CancelButtonTitle, composer)
                    val shifted = dirty shl 9
                    Components.ActionSheet(
                        title, modifier, description, null, retryTitle, onRetryClick, null, null,
                        cancelTitle, onCancelClick, composer,
                        ((dirty shr 18) and 0x70) or (shifted and 0x70000) or (shifted and 0x70000000),
                        200
                    )
                    composer.p(false)
                }
            }
        } else {
            composer.S()
        }
        composer.r()?.d = PairingErrorRestart(
            state, serialNumber, onRetryClick, onContactSupportClick, onPlayStoreClick,
            onCopySerialNumberClick, onCancelClick, modifier, changed
        )
    }

    @JvmStatic
    fun PermissionsContent(
        viewState: PermissionsViewState,
        onContinueClick: () -> Unit,
        onNotificationPermissionRequestClick: () -> Unit,
        onUnrestrictedBatteryPermissionRequestClick: () -> Unit,
        onAppHibernationPermissionRequestClick: () -> Unit,
        onXiaomiAutostartPermissionRequestClick: () -> Unit,
        onSkipFeatureClick: () -> Unit,
        launcherHost: LauncherHost?,
        composer: s,
        changed: Int,
    ) {
        composer.a0(-1363039178)
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composer.f(viewState) else composer.h(viewState)) 4 else 2) or changed
        } else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(onContinueClick)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(onNotificationPermissionRequestClick)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.h(onUnrestrictedBatteryPermissionRequestClick)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.h(onAppHibernationPermissionRequestClick)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.h(onXiaomiAutostartPermissionRequestClick)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composer.h(onSkipFeatureClick)) 1048576 else 524288)
        }
        val flags = if ((0xc00000 and changed) == 0) {
            dirty or (if (composer.h(launcherHost)) 8388608 else 4194304)
        } else dirty
        var allGranted = false
        if (composer.P(flags and 1, (0x492493 and flags) != 4793490)) {
            val scrollState = FoundationUi.rememberScrollState(composer)
            val title = getStringRes(R.string.Feature_CydaVex, composer)
            val subtitle = getStringRes(R.string.BeginnersGuide_CydaVexOverview_Description, composer)
            // A null permission counts as granted, so allGranted is true only when every
            // permission that is present is granted.
            if (viewState.notificationPermission?.let { PermissionChecks.isGranted(it) } ?: true) {
                if (viewState.batteryPermission?.let { PermissionChecks.isGranted(it) } ?: true) {
                    if (viewState.hibernationPermission?.let { PermissionChecks.isGranted(it) } ?: true) {
                        if (viewState.autostartPermission?.let { PermissionChecks.isGranted(it) } ?: true) {
                            allGranted = true
                        }
                    }
                }
            }
            val header = ComposableLambdas.remember(751319673, ScrollHeaderContent(scrollState, 4), composer)
            val content = ComposableLambdas.remember(
                1810302794,
                PermissionListContent(
                    viewState, onNotificationPermissionRequestClick, onUnrestrictedBatteryPermissionRequestClick,
                    onAppHibernationPermissionRequestClick, onXiaomiAutostartPermissionRequestClick
                ),
                composer
            )
            val shifted = flags shr 6
            GuidePages.GuidePage(
                title, subtitle, allGranted, onContinueClick, onSkipFeatureClick, launcherHost,
                null, scrollState, header, content, composer,
                ((flags shl 6) and 0x1c00) or 0x36000000 or (0xe000 and shifted) or (shifted and 0x70000)
            )
        } else {
            composer.S()
        }
        composer.r()?.d = PermissionsContentRestart(
            viewState, onContinueClick, onNotificationPermissionRequestClick,
            onUnrestrictedBatteryPermissionRequestClick, onAppHibernationPermissionRequestClick,
            onXiaomiAutostartPermissionRequestClick, onSkipFeatureClick, launcherHost, changed
        )
    }


// ---- members of object AppHelpers: createPermissionState (was lines 1383-1394):
    @JvmStatic
    fun createPermissionState(
        permission: PermissionKind,
        source: PermissionSource?,
        permissionAnalyticsContext: AnalyticsContext,
        defaults: Int,
    ): PermissionRequestRoute {
        // Bit 0x10 in defaults disables the route: defaults 0x10 gives false, 0 gives true.
        val enabled = (defaults and 0x10) == 0
        return PermissionRequestRoute(permission, source, permissionAnalyticsContext, enabled)
    }


// ---- members of object AppHelpers: showSettingsScreen (was lines 1547-1567):
    @JvmStatic
    fun showSettingsScreen(
        builder: NavGraphBuilder,
        onNavigate: (Any?) -> Unit,
        onDismiss: (Any?) -> Unit,
        navCallback: NavCallback?,
        transitions: TransitionConfig?,
        defaults: Int,
    ) {
        // Bits 4 and 8 in defaults mark the matching argument as left out, and it is replaced by
        // null.
        val callback = if ((defaults and 4) != 0) null else navCallback
        val transitionConfig = if ((defaults and 8) != 0) null else transitions
        val typeMap = PermissionRequestRoute.typeMapLazy.value as Map<*, *>
        val routeContent = PermissionRouteContent(onNavigate, onDismiss, callback, transitionConfig, 4)
        val content = ComposableLambda(816686319, true, routeContent)
        NavGraphBuilders.composable(
            builder, PermissionRequestRoute::class, typeMap, emptyList<Any>(), null, null, null, null, content
        )
    }

