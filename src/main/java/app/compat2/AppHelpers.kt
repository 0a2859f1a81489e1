package app.compat2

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

object AppHelpers {

    const val KIND_A = 0
    const val KIND_B = 0
    const val KIND_C = 0
    const val KIND_D = 0
    const val KIND_E = 0

    @JvmStatic
    fun rememberStateHolder(composer: s): StateHolder {
        val inputs = arrayOf<Any>()
        // The factory is created once and remembered, so later compositions pass the same
        // instance.
        var factory = composer.M()
        if (factory == n_2.a) {
            factory = InitialValueFactory(2)
            composer.j0(factory)
        }
        return SaveableStates.rememberWithSaver(
            inputs, StateHolderSaver as Saver<Any, Any>, factory as Function0<Any?>, composer, 432
        ) as StateHolder
    }

    @JvmStatic
    fun setSurroundingText(info: EditorInfo, surroundingText: CharSequence) {
        val sdkInt = Build.VERSION.SDK_INT
        // From API 30 the platform call stores the text, so the extras path below runs only on
        // older releases.
        if (sdkInt >= 30) {
            info.setInitialSurroundingSubText(surroundingText, 0)
            return
        }
        if (sdkInt >= 30) {
            info.setInitialSurroundingSubText(surroundingText, 0)
            return
        }
        // The initial selection may arrive reversed, with start after end; these lines order it so
        // selectionStart <= selectionEnd.
        var selectionEnd = info.initialSelStart
        val initialSelEnd = info.initialSelEnd
        val selectionStart = if (selectionEnd > initialSelEnd) initialSelEnd else selectionEnd
        if (selectionEnd <= initialSelEnd) {
            selectionEnd = initialSelEnd
        }
        val textLength = surroundingText.length
        // A negative start or an end past the text means the offsets do not fit this text, so no
        // text is exposed and the selection is 0..0.
        if (selectionStart < 0 || selectionEnd > textLength) {
            putSurroundingText(info, null, 0, 0)
            return
        }
        // Password-like input types never expose their text
        val inputClass = info.inputType and 0xfff
        // 129, 225 and 18 are the text-password, web-password and number-password input types; the
        // 0xfff mask keeps only the class and variation bits.
        if (inputClass == 129 || inputClass == 225 || inputClass == 18) {
            putSurroundingText(info, null, 0, 0)
            return
        }
        // Text of up to 2048 chars is passed whole with the original selection.
        if (textLength <= 2048) {
            putSurroundingText(info, surroundingText, selectionStart, selectionEnd)
            return
        }
        val selectionLength = selectionEnd - selectionStart
        // A selection longer than 1024 chars is left out of the sub-text. The before and after
        // parts are joined instead, and the reported selection collapses to a caret at
        // beforeCount.
        val keptSelection = if (selectionLength > 1024) 0 else selectionLength
        val textAfterLength = surroundingText.length - selectionEnd
        val budget = 2048 - keptSelection
        // Text over 2048 chars is cut to a 2048-char window: up to 80% of the budget goes before
        // the selection and the rest after it. Example: 5000 chars with selection 3000..3010 gives
        // keptSelection 10 and budget 2038. The before part is capped at 1630, so afterCount =
        // min(1990, 2038 - 1630) = 408 and beforeCount = min(3000, 1630) = 1630. The sub-text is
        // then chars 1370..3418.
        var afterCount = Math.min(textAfterLength, budget - Math.min(selectionStart, (budget * 0.8).toInt()))
        var beforeCount = Math.min(selectionStart, budget - afterCount)
        var subTextStart = selectionStart - beforeCount
        // Stepping past a low surrogate keeps a surrogate pair from being split at the start.
        // beforeCount shrinks with it, so the selection offsets stay relative to the new start.
        if (Character.isLowSurrogate(surroundingText[subTextStart])) {
            subTextStart++
            beforeCount--
        }
        // A trailing high surrogate is dropped so the sub-text does not end in half a pair.
        if (Character.isHighSurrogate(surroundingText[selectionEnd + afterCount - 1])) {
            afterCount--
        }
        // Offsets are relative to the sub-text, not the full text. In the example above the
        // reported selection is 1630..1640.
        val newSelectionStart = beforeCount + keptSelection
        val subTextLength = newSelectionStart + afterCount
        putSurroundingText(
            info,
            if (keptSelection != selectionLength) TextUtils.concat(
                surroundingText.subSequence(subTextStart, subTextStart + beforeCount),
                surroundingText.subSequence(selectionEnd, afterCount + selectionEnd)
            ) else surroundingText.subSequence(subTextStart, subTextLength + subTextStart),
            beforeCount,
            newSelectionStart,
        )
    }

    @JvmStatic
    public final fun setStylusHandwritingEnabled(editorInfo: EditorInfo, enabled: Boolean) {
        // On API 35+ the platform flag is set as well; the extras flag below is written on every
        // release.
        if (android.os.Build.VERSION.SDK_INT >= 35) {
            editorInfo.setStylusHandwritingEnabled(enabled)
        }
        if (editorInfo.extras == null) {
            editorInfo.extras = Bundle()
        }
        editorInfo.extras.putBoolean(
            "androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED",
            enabled,
        )
    }

    @JvmStatic
    fun putSurroundingText(
        info: EditorInfo, builder: CharSequence?, selectionStart: Int, selectionEnd: Int
    ) {
        // Extras are created on demand, since the puts below need a Bundle.
        if (info.extras == null) {
            info.extras = Bundle()
        }
        // The text is copied into a new SpannableStringBuilder. Null text is stored as null with
        // selection 0..0.
        info.extras.putCharSequence(
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
            if (builder != null) SpannableStringBuilder(builder) else null,
        )
        info.extras.putInt(
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionStart
        )
        info.extras.putInt(
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd
        )
    }

    @JvmStatic
    fun findSerializer(mapper: ModelMapper, type: Class<*>, params: List<AppUpdateListener>): AppUpdateListener? {
        val paramsArray = params.toTypedArray()
        val desc = GeneratedSerializers.lookup(type, *paramsArray)
        return if (desc != null) desc
        else {
            val kClass = type.kotlin
            val builtin = BuiltinSerializers.BY_CLASS[kClass] as AppUpdateListener?
            if (builtin != null) builtin
            else {
                if (type.isInterface) InterfaceSerializer(type.kotlin)
                else null
            }
        }
    }

    @JvmStatic
    fun createSerializer(mapper: ModelMapper, type: Type, nullable: Boolean): AppUpdateListener? {
        if (type is GenericArrayType) {
            var component: Type = type.genericComponentType
            if (component is WildcardType) {
                // first upper bound
                component = component.upperBounds.first()
            }
            val serializer = if (nullable) {
                j1_2.I(mapper, component)
            } else {
                createSerializer(mapper, component, false) ?: return null
            }
            // The element KClass comes from the raw class of a parameterized component; a
            // component of any other kind that is not a KClass throws.
            val kClass: KClass<*> = if (component is ParameterizedType) {
                (component.rawType as Class<*>).kotlin
            } else if (component is KClass<*>) {
                component
            } else {
                throw IllegalStateException("unsupported type in GenericArray: " + component.javaClass.kotlin)
            }
            return ObjectArraySerializer(kClass, serializer)
        } else {
            if (type is Class<*>) {
                // Non-array classes and primitive arrays go straight to the class lookup with no
                // type arguments; only object arrays get an ObjectArraySerializer.
                if (!type.isArray || type.componentType.isPrimitive) {
                    return findSerializer(mapper, type, emptyList())
                }
                val component: Class<*> = type.componentType
                val serializer = if (nullable) {
                    j1_2.I(mapper, component)
                } else {
                    createSerializer(mapper, component, false) ?: return null
                }
                return ObjectArraySerializer(component.kotlin, serializer)
            }
            if (type is ParameterizedType) {
                val rawType = type.rawType as Class<*>
                // Argument serializers keep the declaration order of the type arguments. The
                // index-based picks below rely on that order: [0] for an element or key, [1] for a
                // value, [2] for a third component.
                val serializers: ArrayList<AppUpdateListener>
                if (!nullable) {
                    val args = type.actualTypeArguments
                    serializers = ArrayList(args.size)
                    for (arg in args) {
                        val argSerializer = createSerializer(mapper, arg, false) ?: return null
                        serializers.add(argSerializer)
                    }
                } else {
                    val args = type.actualTypeArguments
                    serializers = ArrayList(args.size)
                    for (arg in args) {
                        serializers.add(j1_2.I(mapper, arg))
                    }
                }
                // Set is tested before List/Collection because every Set is also a Collection;
                // swapping the order would serialize sets as lists.
                if (Set::class.java.isAssignableFrom(rawType)) {
                    return CollectionLikeSerializer(serializers[0], 2)
                }
                if (List::class.java.isAssignableFrom(rawType) || Collection::class.java.isAssignableFrom(rawType)) {
                    return UiHelpers.listSerializer(serializers[0])
                }
                // A Map needs both arguments: serializers[0] handles keys and serializers[1]
                // handles values.
                if (Map::class.java.isAssignableFrom(rawType)) {
                    return UiHelpers.mapSerializer(serializers[0], serializers[1])
                }
                if (Map.Entry::class.java.isAssignableFrom(rawType)) {
                    // Map.Entry and Pair2 share KeyValueSerializer and differ only in its last
                    // argument, 0 versus 1.
                    return KeyValueSerializer(serializers[0], serializers[1], 0)
                }
                if (Pair2::class.java.isAssignableFrom(rawType)) {
                    return KeyValueSerializer(serializers[0], serializers[1], 1)
                }
                if (Triple2::class.java.isAssignableFrom(rawType)) {
                    return TripleValueSerializer(serializers[0], serializers[1], serializers[2])
                }
                // Any other generic class is looked up by its raw class, with the argument
                // serializers passed along.
                val typeArgumentSerializers = serializers.map { it }
                return findSerializer(mapper, rawType, typeArgumentSerializers)
            }
            if (type is WildcardType) {
                // A wildcard resolves to its first upper bound and is always treated as nullable.
                val upperBound = type.upperBounds.first()
                return createSerializer(mapper, upperBound, true)
            }
            throw IllegalArgumentException("type should be an instance of Class<?>, GenericArrayType, ParametrizedType or WildcardType, but actual argument $type has type " + type.javaClass.kotlin)
        }
    }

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

    @JvmStatic
    fun getStringRes(resId: Int, composer: s): String {
        // Resources come from the composition local, not from a Context argument.
        return jh.s1_2.H(resId, composer)
    }

    @JvmStatic
    fun getFormattedStringRes(resId: Int, args: Array<Any>, composer: s): String {
        return jh.s1_2.I(resId, args as Array<Any?>, composer)
    }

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

    @JvmStatic
    fun throwIfFailure(obj: Any?) {
        // Only a failure made by wrapError / createFailure throws. Any other value, null
        // included, passes through.
        IntrinsicsUtils.throwIfFailure(obj)
    }

    @JvmStatic
    fun throwOnFailure(obj: Any?) = IntrinsicsUtils.throwOnFailure(obj)

    @JvmStatic
    fun createFailure(exception: Throwable): Any = IntrinsicsUtils.createFailure(exception)

    @JvmStatic
    fun getThemeResourceId(context: Context, id: Int): Int {
        // Reads one attribute through android.R.style.Animation_Activity and returns -1 when it is
        // unset.
        val typedArray = context.obtainStyledAttributes(
            android.R.style.Animation_Activity, intArrayOf(id)
        )
        val res = typedArray.getResourceId(0, -1)
        // The TypedArray must be recycled once the value is read.
        typedArray.recycle()
        return res
    }

    @JvmStatic
    fun AppThemeProvider(
        entry: BackStackEntry,
        holder: SaveableHolder,
        content: ComposableLambda,
        composer: s,
        changed: Int,
    ) {
        composer.a0(233973821)
        val dirty = (if (composer.h(entry)) 4 else 2) or changed or (if (composer.h(holder)) 32 else 16)
        // 146 = 2 + 16 + 128: entry and holder are reported unchanged, the 0x80 bit is set and bit
        // 0 is clear. Any other pattern runs the body.
        if ((dirty and 0x93) == 146 && composer.B()) {
            composer.S()
        } else {
            // The back stack entry is provided as view model store owner, lifecycle owner and
            // saved-state owner to the content.
            val providedValues = arrayOf(
                ViewModelStoreOwnerLocal.LOCAL.a(entry),
                LifecycleOwnerLocal.LOCAL.a(entry),
                SavedStateOwnerLocal.LOCAL.a(entry),
            )
            t_2.b(
                providedValues,
                ComposableLambdas.remember(1808964477, SaveableProviderContent(9, holder, content), composer),
                composer,
                56,
            )
        }
        // The restart lambda captures the original arguments and changed flags so this function
        // can be re-run on its own.
        composer.r()?.d = ProviderRestart(entry, holder, content, changed, 7)
    }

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

    @JvmStatic
    fun ViewModelHost(
        stateHolder: SaveableHolder,
        content: ComposableLambda,
        composer: s,
        changed: Int,
    ) {
        composer.a0(832919318)
        val dirty = (if (composer.h(stateHolder)) 4 else 2) or changed or (if (composer.h(content)) 32 else 16)
        // 18 = 2 + 16: both arguments are reported unchanged and bit 0 is clear. Only this pattern
        // can skip the body.
        if ((dirty and 0x13) == 18 && composer.B()) {
            composer.S()
        } else {
            var rememberedFactory = composer.M()
            if (rememberedFactory == n_2.a) {
                rememberedFactory = HolderFactory(11)
                composer.j0(rememberedFactory)
            }
            val initializer = rememberedFactory as Function1<*, *>
            // Throws when no ViewModelStoreOwner is provided above this point.
            val storeOwner = ViewModelStoreOwnerLocal.current(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val vmClass = BackStackIdViewModel::class
            val factoryBuilder = InitializerFactoryBuilder(0)
            factoryBuilder.addInitializer(BackStackIdViewModel::class, initializer)
            // The BackStackIdViewModel comes from the store owner and is created through the
            // remembered HolderFactory initializer.
            val viewModel = ViewModelLookup.get(
                vmClass, storeOwner, factoryBuilder.build(),
                if (storeOwner is androidx.lifecycle.o_2) storeOwner.e() else CreationDefaults.EMPTY,
                composer
            ) as BackStackIdViewModel
            // holderRef is replaced on every run with the current stateHolder.
            viewModel.holderRef = com.google.android.gms.auth.api.signin.internal.h_2(stateHolder)
            // The content's saved state is keyed by viewModel.id.
            stateHolder.provide(viewModel.id, content, composer, ((dirty shl 6) and 0x380) or (dirty and 0x70))
        }
        composer.r()?.d = HostRestart(stateHolder, content, changed, 16)
    }

    @JvmStatic
    fun readBytesAsInt(offset: Int, endian: Int, bytes: ByteArray, length: Int): Int {
        if (length < 0 || length > 4) {
            throw IllegalArgumentException("Length must be between 0 and 4 inclusive (length=$length).")
        }
        var result = 0
        // Each byte is masked with 0xFF so sign extension of negative Byte values never reaches
        // the higher bits. Callers must keep offset + length inside the array, or indexing throws.
        for (i in 0 until length) {
            result += (bytes[i + offset].toInt() and 0xFF) shl
                    (if (endian != 0 && endian != 2) i * 8 else (length - 1 - i) * 8)
        }
        return result
    }

    @JvmStatic
    fun wrapError(exception: Throwable): Any {
        return IntrinsicsUtils.createFailure(exception)
    }

    @JvmStatic
    fun createMemoryCache(context: Context): DisplayConfig {
        val contextProvider = ContextProvider(context, 1)
        // Screen width in dp is read only on API 31+; older releases pass 0.
        val screenWidth = if (Build.VERSION.SDK_INT >= 31) DisplayCompat.IMPL.getScreenWidthDp(context) else 0
        val widthSpec = ScreenWidthSpec(screenWidth)
        return DisplayConfig(contextProvider, widthSpec)
    }

    @JvmStatic
    suspend fun readConvertedBody(
        decoders: ArrayList<*>,
        channel: io.ktor.utils.io.t_2,
        typeInfo: BodyTypeInfo,
        charset: Charset,
    ): Any? {
        // Each converter in turn; the first non-null value wins, or the first try after the channel closed.
        val result = (decoders as List<ContentConverter>).asFlow()
            .map { converter -> converter.deserialize(charset, typeInfo, channel) }
            .firstOrNull { it != null || channel.isClosedForRead }
        // When no converter produced a value and channel.isClosedForRead is false, the raw channel is returned
        // as the body. Otherwise a target type marked nullable gets NullBody, and any other target
        // throws ContentConvertException.
        if (result == null) {
            if (!channel.isClosedForRead) return channel
            val kotlinType = typeInfo.kotlinType
            if (kotlinType == null || !kotlinType.isMarkedNullable) {
                throw ContentConvertException("No suitable converter found for $typeInfo", null)
            }
            return NullBody
        }
        return result
    }

    @JvmStatic
    fun createActivityViewModelFactory(
        activity: androidx.activity.ComponentActivity,
        delegateFactory: androidx.lifecycle.l1_2,
    ): androidx.lifecycle.l1_2 {
        // Hilt's factory of the activity (its component's view model keys), the in-build
        // ViewModelFactoryHelpers; requireNonNull fails at once on a null delegate factory.
        return ViewModelFactoryHelpers.createActivityViewModelFactory(activity, Objects.requireNonNull(delegateFactory))
    }

    @JvmStatic
    fun getXiaomiAutostartIntent(context: Context): Intent? {
        val manufacturer = android.os.Build.MANUFACTURER
        if (!"xiaomi".equals(manufacturer, ignoreCase = true)) {
            throw IllegalStateException("Only for Xiaomi device.")
        }
        val intent = Intent()
        intent.component = ComponentName(
            "com.miui.securitycenter",
            "com.miui.permcenter.autostart.AutoStartManagementActivity"
        )
        // These extras pass this app's package name and its label to the target screen.
        intent.putExtra("package_name", context.packageName)
        intent.putExtra("package_label", context.getText(R.string.dalnora))
        // Returns null when no activity resolves for that component, so callers must handle null
        // before launching.
        return if (intent.resolveActivityInfo(context.packageManager, 0) != null) intent else null
    }

    @JvmStatic
    fun getAutostartState(context: Context): AutostartState {
        return try {
            // The mapping follows the reader's enum order by ordinal. Any exception becomes
            // UNKNOWN after logging at priority 6 (error).
            when (AutostartReader.read(context).ordinal) {
                0 -> AutostartState.ENABLED
                1 -> AutostartState.DISABLED
                2 -> AutostartState.NO_INFO
                3 -> AutostartState.UNEXPECTED_RESULT
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (e: Exception) {
            if (Logger.isLoggable(6)) {
                Logger.log(6, "Can't read Autostart permission ", e)
            }
            AutostartState.UNKNOWN
        }
    }

    @JvmStatic
    fun requireXiaomiDevice() {
        val manufacturer = android.os.Build.MANUFACTURER
        if (!"xiaomi".equals(manufacturer, ignoreCase = true)) {
            throw IllegalStateException("Only for Xiaomi device.")
        }
        val incremental: String = android.os.Build.VERSION.INCREMENTAL
    }

    @JvmStatic
    fun getTagIconRes(tagType: TagType, color: Int): Int {
        // The weights 0.299, 0.587 and 0.114 give perceived brightness L on a 0..255 scale.
        val red = Color.red(color) * 0.299
        val redGreen = Color.green(color) * 0.587 + red
        // Dark backgrounds get the light icon variant
        if (1 - (Color.blue(color) * 0.114 + redGreen) / 255 >= 0.5) {
            // Branches follow TagType ordinal order, so adding or reordering enum entries shifts
            // icons in both tables.
            return when (tagType.ordinal) {
                0 -> R.drawable.ic_tag_light_dalnora
                1 -> R.drawable.ic_tag_light_loop
                2 -> R.drawable.ic_tag_light_card
                3 -> R.drawable.ic_tag_light_card_v2
                4 -> R.drawable.ic_tag_light_loop_mercedes_benz
                5 -> R.drawable.ic_tag_light_keys
                6 -> R.drawable.ic_tag_light_car_keys
                7 -> R.drawable.ic_tag_light_wallet
                8 -> R.drawable.ic_tag_light_backpack
                9 -> R.drawable.ic_tag_light_luggage
                10 -> R.drawable.ic_tag_light_bike
                11 -> R.drawable.ic_tag_light_car
                12 -> R.drawable.ic_tag_light_laptop
                13 -> R.drawable.ic_tag_light_stroller
                14 -> R.drawable.ic_tag_light_umbrella
                15 -> R.drawable.ic_tag_light_remote
                16 -> R.drawable.ic_tag_light_camera
                17 -> R.drawable.ic_tag_light_passport
                18 -> R.drawable.ic_tag_light_id
                19 -> R.drawable.ic_tag_light_glasses
                20 -> R.drawable.ic_tag_light_headphones
                21 -> R.drawable.ic_tag_light_goggles
                22 -> R.drawable.ic_tag_light_helmet
                23 -> R.drawable.ic_tag_light_toy
                24 -> R.drawable.ic_tag_light_handbag
                25 -> R.drawable.ic_tag_light_cat
                26 -> R.drawable.ic_tag_light_dog
                else -> throw NoWhenBranchMatchedException()
            }
        }
        return when (tagType.ordinal) {
            0 -> R.drawable.ic_tag_dalnora
            1 -> R.drawable.ic_tag_loop
            2 -> R.drawable.ic_tag_card
            3 -> R.drawable.ic_tag_card_v2
            4 -> R.drawable.ic_tag_loop_mercedes_benz
            5 -> R.drawable.ic_tag_keys
            6 -> R.drawable.ic_tag_car_keys
            7 -> R.drawable.ic_tag_wallet
            8 -> R.drawable.ic_tag_backpack
            9 -> R.drawable.ic_tag_luggage
            10 -> R.drawable.ic_tag_bike
            11 -> R.drawable.ic_tag_car
            12 -> R.drawable.ic_tag_laptop
            13 -> R.drawable.ic_tag_stroller
            14 -> R.drawable.ic_tag_umbrella
            15 -> R.drawable.ic_tag_remote
            16 -> R.drawable.ic_tag_camera
            17 -> R.drawable.ic_tag_passport
            18 -> R.drawable.ic_tag_id
            19 -> R.drawable.ic_tag_glasses
            20 -> R.drawable.ic_tag_headphones
            21 -> R.drawable.ic_tag_goggles
            22 -> R.drawable.ic_tag_helmet
            23 -> R.drawable.ic_tag_toy
            24 -> R.drawable.ic_tag_handbag
            25 -> R.drawable.ic_tag_cat
            26 -> R.drawable.ic_tag_dog
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @JvmStatic
    fun createFragmentViewModelFactory(
        fragment: androidx.fragment.app.Fragment,
        delegateFactory: androidx.lifecycle.l1_2,
    ): androidx.lifecycle.l1_2 {
        // Hilt's factory of the fragment (ViewModelFactoryHelpers): it uses the activity component
        // reached through the fragment component, so fragment factories get the activity's view
        // model keys.
        return ViewModelFactoryHelpers.createFragmentViewModelFactory(fragment, Objects.requireNonNull(delegateFactory))
    }

    @JvmStatic
    fun getMiuiVersion(): MiuiVersion {
        val manufacturer = android.os.Build.MANUFACTURER
        // This throws on other manufacturers, so callers must check the manufacturer first.
        if (!"xiaomi".equals(manufacturer, ignoreCase = true)) {
            throw IllegalStateException("Only for Xiaomi device.")
        }
        val pattern = Regex("\\d+\\.\\d+\\.\\d+\\.\\d+")
        val incremental = android.os.Build.VERSION.INCREMENTAL
        val match = pattern.find(incremental)
        val fullMiui = if (match != null) match.value else "0"
        var major = 0
        // Major stays 0 when the first part is not a number.
        try {
            val num = fullMiui.split(".")[0].toIntOrNull()
            if (num != null) {
                major = num
            }
        } catch (e: Exception) {
            if (Logger.isLoggable(6)) {
                Logger.log(
                    6, "Something went wrong when converting MIUI full version " +
                            fullMiui + " to major version.", e
                )
            }
        }
        return MiuiVersion(major, fullMiui)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getImageOrientation(
        handlers: List<HeaderParser>,
        inputStream: InputStream?,
        arrayPool: ByteArrayPool,
    ): Int {
        var stream: InputStream = inputStream ?: return -1
        // Streams without mark/reset support are wrapped in a buffered stream so that every parser
        // can rewind to the same start.
        if (!stream.markSupported()) {
            stream = RecyclableBufferedStream(stream, arrayPool)
        }
        // 5242880 bytes = 5 MiB is how far a parser may read before reset; reading past that
        // invalidates the mark and the reset fails.
        stream.mark(5242880)
        for (handler in handlers) {
            val orientation = try {
                // The reset sits in finally so the next parser, or the caller, finds the stream at
                // the marked position even when a parser throws.
                handler.getOrientation(stream, arrayPool)
            } finally {
                stream.reset()
            }
            if (orientation != -1) {
                return orientation
            }
        }
        return -1
    }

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

    @JvmStatic
    @Throws(IOException::class)
    fun getImageType(
        handlers: List<HeaderParser>,
        inputStream: InputStream?,
        arrayPool: ByteArrayPool,
    ): ImageHeaderParser.ImageType {
        var stream: InputStream = inputStream ?: return ImageHeaderParser.ImageType.UNKNOWN
        if (!stream.markSupported()) {
            stream = RecyclableBufferedStream(stream, arrayPool)
        }
        // Same 5 MiB mark limit and per-parser reset as getImageOrientation.
        stream.mark(5242880)
        for (handler in handlers) {
            val imageType = try {
                handler.getType(stream)
            } finally {
                stream.reset()
            }
            // The first parser that recognises the data wins; later parsers are not asked.
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getImageTypeFromBuffer(
        handlers: List<HeaderParser>,
        buffer: ByteBuffer?,
    ): ImageHeaderParser.ImageType {
        // A null buffer is reported as UNKNOWN without asking any parser.
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN
        }
        for (handler in handlers) {
            // After each parser the position goes back to 0, not to the position the buffer
            // arrived with. The position(int) call goes through the Buffer base class, which
            // avoids linking to the ByteBuffer override that newer JDKs added and older Android
            // runtimes lack.
            val imageType = try {
                handler.getType(buffer)
            } finally {
                (buffer as Buffer).position(0)
            }
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN
    }

    @JvmStatic
    fun getUninterruptibly(future: Future<*>): Any? {
        var wasInterrupted = false
        while (true) {
            val result: Any?
            try {
                result = future.get()
            } catch (e: InterruptedException) {
                // The interrupt is remembered and re-asserted on the thread before returning or
                // rethrowing, so the caller still sees it.
                wasInterrupted = true
                continue
            } catch (e: Throwable) {
                if (wasInterrupted) {
                    Thread.currentThread().interrupt()
                }
                throw e
            }
            if (wasInterrupted) {
                Thread.currentThread().interrupt()
            }
            return result
        }
    }

    @JvmStatic
    fun shouldShowAutostartPrompt(context: Context): Boolean {
        val manufacturer = android.os.Build.MANUFACTURER
        // && short-circuits, so getMiuiVersion only runs on Xiaomi devices, where it does not
        // throw.
        if ("xiaomi".equals(
                manufacturer, ignoreCase = true
            ) && getMiuiVersion().major >= 12
        ) {
            // Only the first two states can lead to a prompt, and only when the autostart screen
            // resolves. The other states, including a failed read, give false.
            when (getAutostartState(context).ordinal) {
                0, 1 -> {
                    if (getXiaomiAutostartIntent(context) != null) return true
                }

                2, 3, 4 -> { }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        return false
    }

    @JvmStatic
    fun isAutostartEnabled(context: Context): Boolean {
        return getAutostartState(context) == AutostartState.ENABLED
    }

    @JvmStatic
    fun createPriorityExecutor(context: Context): WorkQueue {
        val network = CompositeHolder(ConnectionStack(23))
        val applicationContext = context.applicationContext
        val cacheDirectory = CacheDirectorySupplier(applicationContext)
        val queue = WorkQueue(DiskCache(cacheDirectory), network)

        // Workers already attached to the queue are told to quit and are interrupted before their
        // replacements start, so old and new threads do not both take from the queues.
        val oldCacheWorker = queue.cacheWorker as CacheWorker?
        if (oldCacheWorker != null) {
            oldCacheWorker.quit = true
            oldCacheWorker.interrupt()
        }
        for (oldWorker in queue.networkWorkers as Array<NetworkWorker?>) {
            if (oldWorker != null) {
                oldWorker.quit = true
                oldWorker.interrupt()
            }
        }

        val cacheWorker: Thread = CacheWorker(
            queue.cacheQueue as PriorityBlockingQueue<*>,
            queue.networkQueue as PriorityBlockingQueue<*>,
            queue.cache as DiskCache,
            queue.delivery as ResponseDelivery,
        )
        queue.cacheWorker = cacheWorker
        cacheWorker.start()

        // Every network worker shares the same network queue, network, cache and delivery; only
        // the count comes from the array length.
        for (i in 0 until (queue.networkWorkers as Array<NetworkWorker?>).size) {
            val worker = NetworkWorker(
                queue.networkQueue as PriorityBlockingQueue<*>,
                queue.network as CompositeHolder,
                queue.cache as DiskCache,
                queue.delivery as ResponseDelivery,
            )
            (queue.networkWorkers as Array<NetworkWorker?>)[i] = worker
            worker.start()
        }
        return queue
    }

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

    @JvmStatic
    fun getRawClass(type: Type): Class<*> {
        if (type is Class<*>) return type
        if (type is ParameterizedType) return getRawClass(type.rawType)
        if (type is WildcardType) return getRawClass(type.upperBounds.first())
        if (type is GenericArrayType) return getRawClass(type.genericComponentType)
        throw IllegalArgumentException(
            "type should be an instance of Class<?>, GenericArrayType, ParametrizedType or WildcardType, but actual argument $type has type " + type.javaClass.kotlin
        )
    }
}
