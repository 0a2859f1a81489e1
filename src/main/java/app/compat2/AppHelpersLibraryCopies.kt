// Copies of library internals that no code of the program calls, moved out of AppHelpers; left out of the build.
// Moved unchanged from app/compat2/AppHelpers.kt (session 5, K4; members of object AppHelpers): androidx.core
// EditorInfoCompat (setSurroundingText, setStylusHandwritingEnabled, putSurroundingText), kotlinx.serialization's
// serializerByJavaType (findSerializer, createSerializer) and Gson's raw-type lookup (getRawClass), Compose
// stringResource (getStringRes, getFormattedStringRes), kotlin.Result internals (throwIfFailure, throwOnFailure,
// createFailure, wrapError; the program calls them in app.compat2.IntrinsicsUtils), an activity animation attribute
// lookup (getThemeResourceId), navigation-compose's LocalOwnersProvider and SaveableStateProvider (AppThemeProvider,
// ViewModelHost), Glide/Exif header parsing (readBytesAsInt, getImageOrientation, getImageType,
// getImageTypeFromBuffer) and memory sizing (createMemoryCache), Ktor's ContentConverter body read
// (readConvertedBody; its only user decode/ReadBytesContinuation is constructed nowhere), Hilt's
// DefaultViewModelFactories (createActivityViewModelFactory, createFragmentViewModelFactory; the program calls them in
// app.compat2.ViewModelFactoryHelpers), Guava's getUninterruptibly and Volley's newRequestQueue (createPriorityExecutor).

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

// ---- members of object AppHelpers: setSurroundingText, setStylusHandwritingEnabled, putSurroundingText, findSerializer, createSerializer (was lines 190-420):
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


// ---- members of object AppHelpers: getStringRes, getFormattedStringRes (was lines 434-444):
    @JvmStatic
    fun getStringRes(resId: Int, composer: s): String {
        // Resources come from the composition local, not from a Context argument.
        return jh.s1_2.H(resId, composer)
    }

    @JvmStatic
    fun getFormattedStringRes(resId: Int, args: Array<Any>, composer: s): String {
        return jh.s1_2.I(resId, args as Array<Any?>, composer)
    }


// ---- members of object AppHelpers: throwIfFailure, throwOnFailure, createFailure, getThemeResourceId, AppThemeProvider (was lines 551-610):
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


// ---- members of object AppHelpers: ViewModelHost, readBytesAsInt, wrapError, createMemoryCache, readConvertedBody, createActivityViewModelFactory (was lines 1087-1191):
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


// ---- members of object AppHelpers: createFragmentViewModelFactory (was lines 1312-1322):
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


// ---- members of object AppHelpers: getImageOrientation (was lines 1352-1382):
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


// ---- members of object AppHelpers: getImageType, getImageTypeFromBuffer, getUninterruptibly (was lines 1395-1473):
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


// ---- members of object AppHelpers: createPriorityExecutor (was lines 1502-1546):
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


// ---- members of object AppHelpers: getRawClass (was lines 1568-1577):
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
