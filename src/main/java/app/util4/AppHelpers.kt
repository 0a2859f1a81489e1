package app.util4

import app.analytics3.DeviceProperties
import android.app.Application
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Looper
import android.text.InputType
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import androidx.compose.runtime.s
import animation.DynamicProperty
import animationui.AnimationViews
import autofill.AutofillContentType
import autofill.AutofillDataType
import autofill.ContentTypes
import autofill.FillableData
import autofill.StructureWrapper
import autofillhost.AutofillHost
import background.BackgroundModifiers
import bindings.SelectionReference
import standby.ActiveBucket
import standby.ExemptedBucket
import standby.FrequentBucket
import standby.NeverUsedBucket
import standby.UnknownBucket
import standby.RareBucket
import standby.RestrictedBucket
import standby.WorkingSetBucket
import callbacks.CallbackRunnable
import callbacks.MethodReference
import net.dalnora.app.R
import app.dalnora.info.DalnoraInfo
import collections.ObjectVector
import com.airbnb.lottie.LottieComposition
import common.CommonUi
import common.FutureState
import common.ListenerNode
import common.WaiterNode
import components.AppComponents
import lambdas.ComposableLambdas
import device.BatteryMessage
import device.DalnoraBatteryMessage
import device.PartnerBatteryMessage
import app.device3.DeviceInfo
import dimens.Dimens
import effects.ProductChosenEffect
import app.executor.DirectExecutor
import extras.EmptyExtras
import flows.StateCollectors
import app.cache.CacheFreshness
import graphics.ColorUtils
import grid.InsetItem
import grid.InsetLayout
import groups.GroupedResources
import guide.ScrollContentLambda
import guidescreen.GuideLayouts
import io.ktor.client.statement.HttpResponse as ClientResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.encoding.CompositeDecoder
import app.serialization.Decoder
import items.Item
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import lambdas.PairRestartLambda
import lambdas.SingleComposableLambda
import lambdas.TripleRestartLambda
import layout.Arrangements
import layout.ColumnPolicies
import layout.InsetsHolders
import layout.LayoutModifiers
import layout.ScreenModifiers
import layout.SideLimitedInsets
import location.StateHolder
import lottiespec.CompositionLoader
import app.map.MapConfigRequest
import uimodifier.Alignments
import uimodifier.EmptyModifier
import uimodifier.ModifierMaterializer
import uimodifier.UiModifier
import navigation.Navigator
import com.android.volley.Cache.Entry as CacheEntry
import com.android.volley.VolleyLog as NetworkLog
import com.android.volley.NetworkResponse
import node.Coordinator
import node.NodeSetters
import node.UiNode
import nodelist.ChildList
import onboarding.AnimationRestartLambda
import onboarding.AnimationSizeState
import owners.ViewModelOwners
import picker.PartnerPickerViewModel
import picker.PickerClosed
import picker.PickerNavigation
import picker.PickerProductChosen
import pickerconfig.PickerConfig
import platform.ContextLocals
import platform.PlatformUi
import platform.UiLocals
import polymorphic.PolymorphicErrors
import polymorphic.PolymorphicSerializerBase
import productlist.ProductListLambda
import productroutes.ProductCallback
import app.products.ui.PartnerProductPickerViewState
import reflectcompat.SuppressedAccessor
import io.ktor.client.request.HttpRequest as ClientRequest
import resolve.FourArgRestartLambda
import app.screens.ViewModelResolver
import ringing.RingYourPhoneState
import routes.RouteCallback
import scale.ScaleModes
import scroll.ScrollStates
import sdkcheck.SdkVersion
import semantics.SemanticRole
import semantics.SemanticsActionKeys
import semantics.SemanticsConfig
import semantics.SemanticsKey
import semantics.SemanticsKeys
import servers.ServerListLambda
import shape.PathBuilder
import sizing.SizeModifiers
import standby.StandbyBucket
import stored.StoredChipolo
import strategies.Deserializer
import strategies.Serializer
import support.UiSupport
import tasks.PendingResult
import text.RichText
import textvalue.TextValue
import app.theme2.DalnoraColors
import app.theme2.AppColorLocals as ChipoloTheme
import toggle.ToggleState
import units.ScreenDensity
import app.dalnora.ui3.DalnoraCallbackAdapter
import work.ExistingPolicy
import work.WorkRequestSpec
import workimpl.LifecycleStateHelper
import workimpl.WorkChain
import workimpl.WorkScheduler
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.charset.Charset
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KType
import kotlin.reflect.typeOf

abstract class AppHelpers {

    open fun getPositionForView(view: View): Int {
        return 0
    }

    open fun getDefaultCount(): Int {
        return 0
    }

    open fun onViewShown(view: View, position: Int) {
        // Nothing by default
    }

    open fun loadRequest(name: String?, policy: ExistingPolicy?, request: WorkRequestSpec) {
        val requests = listOf(request)
        // The subclass must also be a WorkScheduler, or this cast throws. The request is enqueued
        // as a chain of one.
        val scheduler = this as WorkScheduler
        WorkChain(scheduler, name, policy, requests, 0).enqueue()
    }

    abstract fun onFlingStarted(path: PathBuilder, x: Float, y: Float)

    abstract fun onEdgeDragStarted(edge: Int)

    abstract fun onViewMoved(changedView: View, left: Int, top: Int)

    abstract fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float)

    abstract fun onStateChanged(node: WaiterNode, next: WaiterNode)

    abstract fun onPointerCaptured(node: WaiterNode, thread: Thread)

    abstract fun canCaptureView(child: View, pointerId: Int): Boolean

    abstract fun onEdgeTouched(player: FutureState, edgeTracker: ListenerNode, pointerTracker: ListenerNode): Boolean

    abstract fun onStateChanged(player: FutureState, newState: Any?, previousState: Any?): Boolean

    abstract fun onPointerMoved(
        player: FutureState,
        previousUserState: WaiterNode?,
        newUserState: WaiterNode
    ): Boolean

    abstract fun clampHorizontal(v: View, newLeft: Int): Int

    abstract fun clampVertical(v: View, newTop: Int): Int

    abstract fun getEdgeTracker(player: FutureState): ListenerNode?

    abstract fun getPointerTracker(player: FutureState): WaiterNode?

    companion object {
        @JvmField
        var dynamiteClassLoader: ClassLoader? = null

        @JvmField
        var dynamiteThread: Thread? = null

        const val DEFAULT_FLAGS = 0
        const val DEFAULT_MODE = 0

        private const val TAG = "Volley"

        @JvmStatic
        fun requestOf(response: ClientResponse): ClientRequest {
            return response.call.request
        }

        /**
         * Utility method to determine whether the byte is a UTF-8 "leading byte." Legal UTF-8 byte sequences contain
         * 1, 2, 3, or 4 bytes: A 1-byte sequence consists of just a "leading byte"
         * A 2-byte sequence consists of a "leading byte" followed by 1 "trailing" byte
         * A 3-byte sequence consists of a "leading byte" followed by 2 "trailing bytes"
         * A 4-byte sequence consists of a "leading byte" followed by 3 "trailing bytes"
         * This method essentially checks whether the byte is considered a "leading byte" according to the preceding definitions.
         * Since legal UTF-8 can contain 1, 2, 3, or 4 byte sequences, this has the effect of detecting whether the byte is the
         * beginning of a self-contained UTF-8 character, or the first byte of a multibyte sequence.
         */
        @JvmStatic
        fun isUtf8LeadByte(b: Byte): Boolean {
            // Continuation bytes 0x80..0xBF are -128..-65 as signed bytes, and they are the only
            // ones rejected. For example, 0xBF (-65) gives false, while 0xC0 (-64) and any ASCII
            // byte give true.
            return b > -0x41
        }

        @JvmStatic
        fun getLastKnownLocation(
            dalnoraInfo: DalnoraInfo,
            getLastKnownLocation: DalnoraCallbackAdapter,
        ): MapConfigRequest? {
            val deviceLocation = dalnoraInfo.location
            // The branch depends on the enum order of connectionState, so reordering its constants
            // changes which branch runs. Any other ordinal throws.
            when (dalnoraInfo.connectionState.ordinal) {
                0, 1 -> {
                    // For ordinals 0 and 1, the last known phone-side location is preferred. The
                    // target must be a StateHolder whose state is a RingYourPhoneState, or the
                    // casts throw.
                    val currentLocation =
                        ((getLastKnownLocation.target as StateHolder).state as RingYourPhoneState).lastKnownLocation
                    if (currentLocation != null) {
                        return currentLocation
                    }
                    // The stored device location is returned only when CacheFreshness.isStale
                    // reports true. Otherwise the result is null.
                    if (!CacheFreshness.isStale(dalnoraInfo)) {
                        return null
                    }
                }

                2 -> {
                    if (!CacheFreshness.isStale(dalnoraInfo)) {
                        return null
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            }
            return deviceLocation
        }

        @JvmStatic
        fun getItemLocation(
            item: Item,
            getLastKnownLocationUseCase: DalnoraCallbackAdapter,
        ): MapConfigRequest? {
            // Only DalnoraInfo and DeviceInfo are supported. Any other Item throws.
            return when (item) {
                is DalnoraInfo -> {
                    getLastKnownLocation(item, getLastKnownLocationUseCase)
                }

                is DeviceInfo -> {
                    item.location
                }

                else -> {
                    throw IllegalArgumentException("Unknown item info type: ${item::class}")
                }
            }
        }

        @JvmStatic
        fun getBatteryLowDescription(message: BatteryMessage, context: Context): String {
            val name = message.deviceName
            if (message is DalnoraBatteryMessage) {
                // The model ordinals 0 and 1 use the cable format and 5 uses the wireless format,
                // both with the device name. The other listed models get the generic text. This
                // depends on enum order, and an ordinal that is not listed throws.
                return when (message.model.ordinal) {
                    0, 1 -> context.getString(
                        R.string.Message_BatteryLow_Description_RechargeableCable_Format,
                        name
                    )

                    2, 3, 4, 6, 7, 8 -> context.getString(
                        R.string.Message_BatteryLow_Description
                    )

                    5 -> context.getString(
                        R.string.Message_BatteryLow_Description_RechargeableWireless_Format,
                        name
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // A message that is neither a Dalnora nor a partner battery message throws.
            if (message !is PartnerBatteryMessage) {
                throw NoWhenBranchMatchedException()
            }
            // Partner ordinals 0 and 1 share one string. This depends on enum order as well.
            val resId = when (message.partner.ordinal) {
                0, 1 -> R.string.Message_BatteryLow_Description_Orbitkey
                2 -> R.string.Message_BatteryLow_Description_EksterCard
                3 -> R.string.Message_BatteryLow_Description_EksterKey
                4 -> R.string.Message_BatteryLow_Description_Keyport
                5 -> R.string.Message_BatteryLow_Description_RhinokeySmart
                else -> throw NoWhenBranchMatchedException()
            }
            return context.getString(resId)
        }

        @JvmStatic
        fun addCompletionListener(result: PendingResult, callback: ((Any?) -> Unit)?) {
            val executor = DirectExecutor.INSTANCE
            result.addListener(CallbackRunnable(25, callback), executor)
        }

        @JvmStatic
        fun parseCacheHeaders(response: NetworkResponse): CacheEntry? {
            val now = System.currentTimeMillis()
            // Without a header map there is nothing to cache, so null is returned.
            val headers = response.headers ?: return null

            var serverDate: Long = 0
            var serverExpires: Long = 0
            var softExpire: Long = 0
            var finalExpire: Long = 0
            var maxAge: Long = 0
            var staleWhileRevalidate: Long = 0
            var hasCacheControl = false
            var mustRevalidate = false

            val serverDateStr = headers["Date"]
            if (serverDateStr != null) {
                serverDate = parseDateHeader(serverDateStr)
            }

            val cacheControl = headers["Cache-Control"]
            if (cacheControl != null) {
                hasCacheControl = true
                val tokens = cacheControl.split(",").dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                for (rawToken in tokens) {
                    val token = rawToken.trim { it <= ' ' }
                    // no-cache or no-store anywhere in the header means no entry at all, even if
                    // max-age was already read.
                    if (token == "no-cache" || token == "no-store") {
                        return null
                    } else if (token.startsWith("max-age=")) {
                        try {
                            // 8 is the length of "max-age=". A malformed number is ignored and
                            // leaves the previous value.
                            maxAge = token.substring(8).toLong()
                        } catch (_: Exception) {
                        }
                    } else if (token.startsWith("stale-while-revalidate=")) {
                        try {
                            // 23 is the length of "stale-while-revalidate=". Malformed values are
                            // ignored in the same way.
                            staleWhileRevalidate = token.substring(23).toLong()
                        } catch (_: Exception) {
                        }
                    } else if (token == "must-revalidate" || token == "proxy-revalidate") {
                        mustRevalidate = true
                    }
                }
            }

            val serverExpiresStr = headers["Expires"]
            if (serverExpiresStr != null) {
                serverExpires = parseDateHeader(serverExpiresStr)
            }

            val lastModifiedStr = headers["Last-Modified"]
            val lastModified = if (lastModifiedStr != null) {
                parseDateHeader(lastModifiedStr)
            } else {
                0L
            }

            val serverEtag = headers["ETag"]

            // Cache-Control takes precedence over Expires
            if (hasCacheControl) {
                // Cache-Control takes precedence, so Expires is ignored even when max-age is
                // absent or unparsable. In that case maxAge is 0 and the entry is soft-expired
                // immediately. For example, max-age=60, stale-while-revalidate=30 gives softTtl =
                // now + 60000 and ttl = now + 90000.
                softExpire = now + maxAge * 1000
                // must-revalidate and proxy-revalidate drop the stale window, so ttl equals
                // softTtl.
                finalExpire = if (mustRevalidate) {
                    softExpire
                } else {
                    softExpire + staleWhileRevalidate * 1000
                }
            } else if (serverDate > 0 && serverExpires >= serverDate) {
                // Only the difference between Expires and Date is used, and it is added to the
                // local clock, so a skewed server clock does not shift the expiry. For example,
                // Date 12:00:00 and Expires 12:05:00 give now + 300000. If Date is missing or
                // unparsable, serverDate is 0 and both TTLs stay 0.
                softExpire = now + (serverExpires - serverDate)
                finalExpire = softExpire
            }

            val entry = CacheEntry()
            entry.data = response.data
            entry.etag = serverEtag
            entry.softTtl = softExpire
            entry.ttl = finalExpire
            entry.serverDate = serverDate
            entry.lastModified = lastModified
            entry.responseHeaders = headers
            entry.allResponseHeaders = response.allHeaders
            return entry
        }

        @JvmStatic
        fun getCharsetFromContentType(headers: Map<String, String>?): String {
            val contentType: String?
            if (headers != null) {
                contentType = headers["Content-Type"]
                if (contentType != null) {
                    val params = contentType.split(";").dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    // Index 0 is the media type itself, so only the parameters are scanned. For
                    // example, "text/html; charset=ISO-8859-1" returns "ISO-8859-1". The key match
                    // is case-sensitive, and a parameter must split into exactly two parts.
                    for (i in 1..<params.size) {
                        val pair = params[i].trim { it <= ' ' }.split("=")
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (pair.size == 2) {
                            if (pair[0] == "charset") {
                                return pair[1]
                            }
                        }
                    }
                }
            }

            // This is returned when there are no headers, no Content-Type, or no charset
            // parameter.
            return "utf-8"
        }

        @JvmStatic
        fun parseDateHeader(dateStr: String): Long {
            try {
                // This is the RFC 1123 date form. Locale.US keeps day and month names parseable on
                // any device locale. A new formatter is built per call because SimpleDateFormat is
                // not thread-safe.
                val format: DateFormat =
                    SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                format.timeZone = TimeZone.getTimeZone("GMT")
                return format.parse(dateStr)!!.time
            } catch (e: ParseException) {
                // "0" and "-1" are logged at debug level, and anything else at error level. Every
                // failure returns 0, which parseCacheHeaders treats as a missing date.
                when (dateStr) {
                    "0", "-1" -> {
                        NetworkLog.d("Unable to parse dateStr: %s, falling back to 0", dateStr)
                    }

                    else -> {
                        NetworkLog.e(e, "Unable to parse dateStr: %s, falling back to 0", dateStr)
                    }
                }
                return 0
            }
        }

        @JvmStatic
        fun applyAutofillStructure(
            structure: ViewStructure,
            node: UiNode,
            id: AutofillId,
            packageName: String?,
            host: AutofillHost,
        ) {
            var contentDataType: AutofillDataType? = null
            var isEditable = false
            var toggleableState: ToggleState? = null
            var editableText: RichText? = null
            var fillableData: FillableData? = null
            var contentType: AutofillContentType? = null
            var selected: Boolean? = null
            var role: SemanticRole? = null
            var isPassword = false
            var isSensitiveData = true
            var maxLength: Int? = null
            // This first pass reads only this node's own collapsed semantics. Text and the
            // disabled flag are read in the second pass, from the merged copy.
            val semantics: SemanticsConfig? = node.collapsedSemantics()
            val table = semantics?.props
            if (table != null) {
                val keys = table.keys
                val values = table.values
                val metadata = table.metadata
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    // Walk the occupied slots of the property table
                    while (true) {
                        var slot = metadata[i]
                        // Each metadata long packs 8 control bytes, and a byte with its high bit
                        // clear marks an occupied slot. The mask -0x7f7f7f7f7f7f7f80L is
                        // 0x8080808080808080, so this test is false only when none of the 8 bytes
                        // can be occupied, and the whole group is skipped.
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // The last group is cut to 7 slots. For i < lastIndex, (i -
                            // lastIndex).inv() is non-negative and ushr(31) gives 0, so count is
                            // 8. For i == lastIndex it is -1, ushr(31) gives 1, and count is 7.
                            val count = 8 - (i - lastIndex).inv().ushr(31)
                            for (j in 0 until count) {
                                // The slot is shifted right by 8 after each entry, so the low byte
                                // always holds the control byte of entry j. Values below 0x80 are
                                // occupied.
                                if ((slot and 0xffL) < 0x80L) {
                                    // Slot j of group i lives at keys/values index i * 8 + j. For
                                    // example, group 2, slot 5 is index 21.
                                    val index = (i shl 3) + j
                                    val key = keys[index] as SemanticsKey
                                    val value = values[index]
                                    when (key) {
                                        SemanticsKeys.contentDataType -> {
                                            contentDataType = value as AutofillDataType
                                        }

                                        SemanticsKeys.contentDescription -> {
                                            val description = (value as List<String>).firstOrNull()
                                            if (description != null) {
                                                structure.setContentDescription(description)
                                            }
                                        }

                                        SemanticsKeys.contentType -> {
                                            contentType = value as AutofillContentType
                                        }

                                        SemanticsKeys.fillableData -> {
                                            fillableData = value as FillableData
                                        }

                                        SemanticsKeys.editableText -> {
                                            editableText = value as RichText
                                        }

                                        SemanticsKeys.focused -> {
                                            structure.setFocused(value as Boolean)
                                        }

                                        SemanticsKeys.maxTextLength -> {
                                            maxLength = value as Int
                                        }

                                        SemanticsKeys.password -> {
                                            isPassword = true
                                        }

                                        SemanticsKeys.sensitiveData -> {
                                            isSensitiveData = value as Boolean
                                        }

                                        SemanticsKeys.role -> {
                                            role = value as SemanticRole
                                        }

                                        SemanticsKeys.selected -> {
                                            selected = value as Boolean
                                        }

                                        SemanticsKeys.toggleableState -> {
                                            toggleableState = value as ToggleState
                                        }

                                        SemanticsActionKeys.onClick -> {
                                            structure.setClickable(true)
                                        }

                                        SemanticsActionKeys.onLongClick -> {
                                            structure.setLongClickable(true)
                                        }

                                        SemanticsActionKeys.requestFocus -> {
                                            structure.setFocusable(true)
                                        }

                                        SemanticsActionKeys.setText -> {
                                            isEditable = true
                                        }
                                    }
                                }
                                slot = slot shr 8
                            }
                            // A short group can only be the last one, so the walk ends after it.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
            }

            // Descendants are merged only when this node merges them and does not clear children.
            // The config is copied first so mergeChild never alters the node's own semantics.
            var proxy: SemanticsConfig? = node.collapsedSemantics()
            if (proxy != null && proxy.mergesDescendants && !proxy.clearsChildren) {
                proxy = proxy.copy()
                // The children are walked depth-first with an explicit stack, so deep trees do not
                // recurse. The ChildList size only presizes the stack.
                val stack = ObjectVector((node.children() as ChildList).vector.size)
                stack.addAll(node.children())
                while (stack.isNotEmpty()) {
                    val current = stack.removeAt(stack.size - 1) as UiNode
                    val currentSemantics = current.collapsedSemantics()
                    // A child that merges its own descendants is skipped together with its
                    // subtree. A child that clears its children is merged, but its children are
                    // not pushed.
                    if (currentSemantics != null && !currentSemantics.mergesDescendants) {
                        proxy.mergeChild(currentSemantics)
                        if (!currentSemantics.clearsChildren) {
                            stack.addAll(current.children())
                        }
                    }
                }
            }

            var semanticsOfFirstChild: List<RichText>? = null
            val mergedTable = proxy?.props
            if (mergedTable != null) {
                val keys = mergedTable.keys
                val values = mergedTable.values
                val metadata = mergedTable.metadata
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // This is the same occupied-slot walk as above, here over the merged
                        // table.
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - (i - lastIndex).inv().ushr(31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 0x80L) {
                                    val index = (i shl 3) + j
                                    val key = keys[index] as SemanticsKey
                                    val value = values[index]
                                    when (key) {
                                        SemanticsKeys.disabled -> {
                                            structure.setEnabled(false)
                                        }

                                        SemanticsKeys.text -> {
                                            semanticsOfFirstChild = value as List<RichText>
                                        }
                                    }
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
            }

            // A node with no owner reports id -1, so the structure never carries an id from a
            // detached node.
            var semanticsId: Int? = node.semanticsId
            if (node.owner() == null) {
                semanticsId = null
            }
            val androidViewId = semanticsId ?: -1
            structure.setAutofillId(id, androidViewId)
            structure.setId(androidViewId, packageName, null, null)
            // contentDataType wins over the derived types. Otherwise an editable node reports 1
            // and a toggleable one 2, matching View.AUTOFILL_TYPE_TEXT and AUTOFILL_TYPE_TOGGLE.
            // With none of these, the type is left unset.
            val autoFillType: Int? = when {
                contentDataType != null -> contentDataType.type
                isEditable -> 1
                toggleableState != null -> 2
                else -> null
            }
            if (autoFillType != null) {
                structure.setAutofillType(autoFillType)
            }
            if (editableText != null) {
                structure.setAutofillValue(AutofillValue.forText(editableText.text))
            }
            // This runs after the editable text, so when both are present fillableData decides the
            // autofill value.
            if (fillableData != null) {
                structure.setAutofillValue(fillableData.autofillValue)
            }
            if (contentType != null) {
                val hints = UiSupport.autofillHints(contentType)
                if (hints != null) {
                    structure.setAutofillHints(hints)
                }
            }

            // The populator runs after the id, type, value and hints are set and before the
            // selection and checked state, so it can override the earlier fields but not the later
            // ones.
            host.populator.populate(node.semanticsId, StructureWrapper(structure))
            if (selected != null) {
                structure.setSelected(selected)
            }

            if (toggleableState != null) {
                structure.setCheckable(true)
                structure.setChecked(toggleableState == ToggleState.On)
            } else if (selected != null && (role == null || role.value != 4)) {
                structure.setCheckable(true)
                structure.setChecked(selected)
            }

            // The !! throws if no hints are returned for the password content type. A node counts
            // as a real password when its own hints include that first password hint.
            val passwordHint = UiSupport.autofillHints(ContentTypes.password)!!.first()
            val contentHints = if (contentType != null) UiSupport.autofillHints(contentType) else null
            val isRealPassword = contentHints != null && contentHints.contains(passwordHint)
            val isSensitive = isPassword || isRealPassword
            // isSensitiveData starts as true, so the data is marked sensitive unless the
            // sensitiveData property explicitly sets it false.
            structure.setDataIsSensitive(isSensitive || isSensitiveData)
            val isHidden = (node.nodeChain.outerCoordinator as Coordinator).isHidden()
            // 0 and 4 are View.VISIBLE and View.INVISIBLE. A hidden node is never reported as
            // GONE.
            structure.setVisibility(if (!isHidden) 0 else 4)
            if (semanticsOfFirstChild != null) {
                val size = semanticsOfFirstChild.size
                var p = ""
                // Every text entry gets a trailing newline. For example, ["Name", "Email"] becomes
                // "Name\nEmail\n".
                for (i in 0 until size) {
                    val elem = semanticsOfFirstChild[i]
                    p = "$p${elem.text}\n"
                }
                structure.setText(p)
                structure.setClassName("android.widget.TextView")
            }

            // The role class name applies only to leaf nodes and overrides TextView. EditText is
            // set last, so an editable node always ends up as EditText.
            if ((node.children() as ChildList).isEmpty() && role != null) {
                val className = PlatformUi.roleToClassName(role.value)
                if (className != null) {
                    structure.setClassName(className)
                }
            }

            if (isEditable) {
                structure.setClassName("android.widget.EditText")
                if (maxLength != null) {
                    structure.setMaxTextLength(maxLength)
                }

                // The password input type uses isSensitive, not isSensitiveData, so a field that
                // is only marked sensitive keeps its default input type.
                if (isSensitive) {
                    structure.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                }
            }
        }

        @JvmStatic
        fun stackTraceToString(e: Throwable): String {
            val trace = StringWriter()
            val trace_pw = PrintWriter(trace)
            e.printStackTrace(trace_pw)
            trace_pw.flush()
            return trace.toString()
        }

        @JvmStatic
        fun getInsetForIndex(horizontal: Boolean, layout: InsetLayout, index: Int): Int {
            return if (horizontal) {
                ((layout.items as List<*>)[index] as InsetItem).horizontalInset
            } else {
                ((layout.items as List<*>)[index] as InsetItem).verticalInset
            }
        }

        // The loader is cached for the process. The lookup runs again on every call while the
        // result is null, for example when reading the context class loader failed.
        @JvmStatic
        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader? {
            // Use the Dynamite thread's context classloader.
            if (dynamiteClassLoader == null) {
                var thread = dynamiteThread
                var loader: ClassLoader? = null
                if (thread == null) {
                    // The "dynamiteLoader" group is looked up or created under the main thread's
                    // group, so repeated lookups find the same group.
                    val mainGroup = Looper.getMainLooper().thread.threadGroup
                    if (mainGroup != null) {
                        // Void::class.java serves as a process-wide lock, so only one caller at a
                        // time enumerates or creates the group and thread.
                        synchronized(Void::class.java) {
                            var failure: SecurityException? = null
                            var group: ThreadGroup? = null
                            try {
                                val groupCount = mainGroup.activeGroupCount()
                                val groups = arrayOfNulls<ThreadGroup>(groupCount)
                                mainGroup.enumerate(groups)
                                for (i in 0 until groupCount) {
                                    val candidate = groups[i]!!
                                    if ("dynamiteLoader" == candidate.name) {
                                        group = candidate
                                        break
                                    }
                                }
                                if (group == null) {
                                    group = ThreadGroup(mainGroup, "dynamiteLoader")
                                }
                                val threadCount = group.activeCount()
                                val threads = arrayOfNulls<Thread>(threadCount)
                                group.enumerate(threads)
                                for (i in 0 until threadCount) {
                                    val candidate = threads[i]!!
                                    if ("GmsDynamite" == candidate.name) {
                                        thread = candidate
                                        break
                                    }
                                }
                            } catch (e: SecurityException) {
                                failure = e
                                thread = null
                            }
                            // A new thread is created only when enumeration succeeded and found
                            // none. After a SecurityException, thread stays null and nothing is
                            // started.
                            if (failure == null && thread == null) {
                                try {
                                    val created = DynamiteLoaderThread(group!!, "GmsDynamite")
                                    thread = created
                                    // The created thread starts with a null context class loader,
                                    // so the result stays null unless that thread's loader is
                                    // later set.
                                    created.contextClassLoader = null
                                    created.start()
                                } catch (e: SecurityException) {
                                    failure = e
                                }
                            }
                            if (failure != null) {
                                Log.w(
                                    "DynamiteLoaderV2CL",
                                    "Failed to enumerate thread/threadgroup " + failure.message
                                )
                            }
                        }
                    }
                    // The thread is cached even when null, so the next call retries the search.
                    dynamiteThread = thread
                }
                val current = thread
                if (current != null) {
                    synchronized(current) {
                        try {
                            loader = dynamiteThread!!.contextClassLoader
                        } catch (e: SecurityException) {
                            Log.w(
                                "DynamiteLoaderV2CL",
                                "Failed to get thread context classloader " + e.message
                            )
                        }
                    }
                }
                dynamiteClassLoader = loader
            }
            return dynamiteClassLoader
        }

        @JvmStatic
        fun beginnersGuideCompletedScreen(onDone: Navigator, onBack: Navigator, composer: s, changed: Int) {
            composer.a0(1153954448)
            // The dirty value merges the caller's changed flags with a changed or unchanged bit
            // for each parameter. When composer.P reports nothing to redraw, the body is skipped.
            val dirty = (if (composer.h(onDone)) 4 else 2) or changed or (if (composer.h(onBack)) 32 else 16)
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val scrollPosition = ScrollStates.rememberPosition(composer)
                GuideLayouts.completedScreen(
                    jh.s1_2.H(R.string.BeginnersGuide_Completed_Title, composer),
                    jh.s1_2.H(R.string.BeginnersGuide_Completed_Subtitle, composer),
                    onBack,
                    null,
                    scrollPosition,
                    ComposableLambdas.remember(-1150190469, ScrollContentLambda(scrollPosition, 0), composer),
                    ComposableLambdas.remember(188572954, SingleComposableLambda(onDone, 19), composer),
                    composer,
                    0x1b0000 or ((dirty shl 3) and 0x380),
                    8
                )
            } else {
                composer.S()
            }
            // The restart scope re-runs this function with the original arguments and changed
            // flags on recomposition.
            val scope = composer.r()
            if (scope != null) {
                scope.d = PairRestartLambda(onDone, onBack, changed, 25)
            }
        }

        @JvmStatic
        fun hardestPartAnimation(
            lottieAnimationState: AnimationSizeState,
            modifier: UiModifier,
            composer: s,
            changed: Int,
        ) {
            composer.a0(-1794865613)
            // The composer is asked about a parameter only when the caller's changed flags leave
            // its state open.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.f(lottieAnimationState)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val compositionResult = CompositionLoader.rememberAsset("hardest_part.json", composer, 6)
                // The animation plays only while the lifecycle is at least STARTED.
                val isStarted = (LifecycleStateHelper.currentStateAsState(composer).value as androidx.lifecycle.t_2)
                    .compareTo(androidx.lifecycle.t_2.STARTED) >= 0
                // The "Shadow" fill anywhere in the animation is recolored to the theme
                // background, so the shadow blends into the screen.
                val dynamicProperties = com.bumptech.glide.c_2.y(
                    arrayOf<DynamicProperty>(
                        com.bumptech.glide.c_2.z(
                            1,
                            ColorUtils.toArgb((composer.j(ChipoloTheme.LocalColors) as DalnoraColors).backgroundColor),
                            arrayOf("**", "Shadow", "Fill"),
                            composer
                        )
                    ),
                    composer
                )
                val composition = compositionResult.value as LottieComposition?
                if (composition != null) {
                    // The caller's size state is fed the composition height once the composition
                    // has loaded.
                    val bounds = composition.bounds
                    if (bounds != null) {
                        lottieAnimationState.updateHeight(bounds.height())
                    }
                }
                AnimationViews.animation(
                    compositionResult.value as LottieComposition?,
                    PlatformUi.testTag(modifier, "LottieAnimation"),
                    isStarted,
                    Int.MAX_VALUE,
                    true,
                    dynamicProperties,
                    ScaleModes.fit,
                    composer,
                    1572864,
                    1605638,
                    4111288
                )
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = AnimationRestartLambda(lottieAnimationState, modifier, changed, 1)
            }
        }

        @JvmStatic
        fun partnerProductPickerScreen(
            viewState: PartnerProductPickerViewState,
            onPartnerProductClick: (Any?) -> Unit,
            onBackClick: () -> Unit,
            composer: s,
            changed: Int,
        ) {
            composer.a0(65180790)
            val dirty = changed or (if (composer.h(viewState)) 4 else 2) or
                (if (composer.h(onPartnerProductClick)) 32 else 16) or
                (if (composer.h(onBackClick)) 256 else 128)
            if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
                val emptyModifier = EmptyModifier.Empty
                val sizeModifier = SizeModifiers.fillMaxSize(emptyModifier).then(ScreenModifiers.edgeToEdge)
                val safeArea = InsetsHolders.current(composer).safeArea
                val sides = 0x10 or LayoutModifiers.horizontalSides
                val insetsModifier = LayoutModifiers.insetsPadding(sizeModifier, SideLimitedInsets(safeArea, sides))
                val colorsLocal = ChipoloTheme.LocalColors
                val backgroundModifier = BackgroundModifiers.withBackground(
                    ChipoloTheme.screenBackground(composer.j(colorsLocal) as DalnoraColors),
                    insetsModifier
                )
                val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                val compoundKeyHash = composer.T.hashCode()
                val localMap = composer.l()
                val materialized = ModifierMaterializer.materialize(composer, backgroundModifier)
                val factory = NodeSetters.factory
                composer.c0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.m0()
                }
                androidx.compose.runtime.t_2.I(composer, NodeSetters.setMeasurePolicy, measurePolicy)
                androidx.compose.runtime.t_2.I(composer, NodeSetters.setLocals, localMap)
                androidx.compose.runtime.t_2.v(composer, compoundKeyHash, NodeSetters.setCompositeKeyHash)
                androidx.compose.runtime.t_2.E(composer, NodeSetters.applyOnReuse)
                androidx.compose.runtime.t_2.I(composer, NodeSetters.setModifier, materialized)
                val nameRes = viewState.selection.nameRes
                val dalnoraTitle: String?
                if (nameRes == null) {
                    composer.Y(-2130095799)
                    composer.p(false)
                    dalnoraTitle = null
                } else {
                    composer.Y(-2130095798)
                    dalnoraTitle = jh.s1_2.I(
                        R.string.AddDalnora_DalnoraPicker_Title_Format,
                        arrayOf<Any?>(jh.s1_2.H(nameRes.toInt(), composer)),
                        composer
                    )
                    composer.p(false)
                }
                var title = dalnoraTitle
                // Without a product name in the selection, the generic partner picker title is
                // used.
                if (title == null) {
                    title = GroupedResources.stringResourceInGroup(
                        composer,
                        -345803517,
                        R.string.AddDalnora_PartnerProductPicker_Title,
                        composer,
                        false
                    )
                } else {
                    composer.Y(-345808632)
                    composer.p(false)
                }
                AppComponents.topAppBar(title, onBackClick, null, null, composer, (dirty shr 3) and 0x70, 12)
                val navigationBars = InsetsHolders.current(composer).navigationBars
                val density = composer.j(UiLocals.density) as ScreenDensity
                val contentPadding = LayoutModifiers.paddingValues(
                    0.0f,
                    0.0f,
                    0.0f,
                    density.toDp(navigationBars.bottom(density)),
                    7
                )
                val backgroundColor = (composer.j(colorsLocal) as DalnoraColors).backgroundColor
                val listModifier = LayoutModifiers.padding(emptyModifier, 0.0f, Dimens.contentTopPadding, 0.0f, 0.0f, 13)
                // The cached list lambda is rebuilt when viewState changes or when bit 32 is set,
                // which composer.h(onPartnerProductClick) sets on a change.
                val invalid = composer.h(viewState) or ((dirty and 0x70) == 32)
                var itemsContent = composer.M()
                if (invalid || itemsContent === androidx.compose.runtime.n_2.a) {
                    itemsContent = ProductListLambda(22, viewState, onPartnerProductClick)
                    composer.j0(itemsContent)
                }
                AppComponents.itemList(
                    backgroundColor,
                    listModifier,
                    null,
                    contentPadding,
                    false,
                    false,
                    itemsContent as (Any?) -> Unit,
                    composer,
                    48
                )
                composer.p(true)
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = TripleRestartLambda(viewState, onPartnerProductClick, onBackClick, changed, 9)
            }
        }

        @JvmStatic
        fun partnerProductPickerRoute(
            onClosed: RouteCallback,
            onProductChosen: ProductCallback,
            config: PickerConfig,
            onInfoClick: RouteCallback,
            composer: s,
            changed: Int,
        ) {
            composer.a0(-1489918353)
            val dirty = changed or (if (composer.h(onClosed)) 4 else 2) or
                (if (composer.h(onProductChosen)) 32 else 16) or
                (if (composer.h(config)) 256 else 128) or
                (if (composer.h(onInfoClick)) 2048 else 1024)
            if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
                val owner = ViewModelOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val scope = com.google.android.gms.location.b_2.T(owner, composer)
                val extras = if (owner is androidx.lifecycle.o_2) owner.e() else EmptyExtras.INSTANCE
                val viewModel = ViewModelResolver.resolve(
                    PartnerPickerViewModel::class,
                    owner,
                    scope,
                    extras,
                    composer
                ) as PartnerPickerViewModel
                val navigation = StateCollectors.collect(viewModel.state, composer).value as PickerNavigation?
                val isClosed = navigation == PickerClosed.INSTANCE
                val empty = androidx.compose.runtime.n_2.a
                // Closing and choosing a product each run a keyed side effect. The cached effect
                // is rebuilt when the view model, the latest callback or the navigation value
                // changes.
                if (isClosed) {
                    composer.Y(-1965220960)
                    val latestOnClosed = androidx.compose.runtime.t_2.G(onClosed, composer)
                    val invalid = composer.h(viewModel) or composer.f(latestOnClosed)
                    var effect = composer.M()
                    if (invalid || effect === empty) {
                        effect = androidx.lifecycle.u_2(viewModel, latestOnClosed, null, 20)
                        composer.j0(effect)
                    }
                    androidx.compose.runtime.t_2.f(composer, effect as Function2<*, *, *>, true)
                    composer.p(false)
                } else if (navigation is PickerProductChosen) {
                    composer.Y(-1964955848)
                    val latestOnProductChosen = androidx.compose.runtime.t_2.G(onProductChosen, composer)
                    val invalid = composer.h(viewModel) or composer.f(latestOnProductChosen) or composer.h(navigation)
                    var effect = composer.M()
                    if (invalid || effect === empty) {
                        effect = ProductChosenEffect(viewModel, navigation, latestOnProductChosen, null, 9)
                        composer.j0(effect)
                    }
                    androidx.compose.runtime.t_2.f(composer, effect as Function2<*, *, *>, true)
                    composer.p(false)
                } else {
                    composer.Y(-1964665750)
                    composer.p(false)
                }
                // The system back handler and the on-screen back action are cached separately, but
                // both call the view model's onBack.
                val invalidBackHandler = composer.h(viewModel)
                var backHandlerAction = composer.M()
                if (invalidBackHandler || backHandlerAction === empty) {
                    backHandlerAction = MethodReference(
                        0, viewModel, PartnerPickerViewModel::class.java, "onBack", "onBack()V", 0, 21
                    )
                    composer.j0(backHandlerAction)
                }
                CommonUi.backHandler((backHandlerAction as KFunction<*>) as () -> Unit, composer, 0)
                val invalidBack = composer.h(viewModel)
                var backAction = composer.M()
                if (invalidBack || backAction === empty) {
                    backAction = MethodReference(
                        0, viewModel, PartnerPickerViewModel::class.java, "onBack", "onBack()V", 0, 22
                    )
                    composer.j0(backAction)
                }
                val onBack = (backAction as KFunction<*>) as () -> Unit
                val invalidSelection = composer.h(viewModel)
                var selectAction = composer.M()
                if (invalidSelection || selectAction === empty) {
                    selectAction = SelectionReference(
                        1,
                        viewModel,
                        PartnerPickerViewModel::class.java,
                        "onProductSelected",
                        "onProductSelected(Lnet/dalnora/app/ui/add/picker/DalnoraProduct;)V",
                        0,
                        14
                    )
                    composer.j0(selectAction)
                }
                UiSupport.productPickerContent(
                    onBack,
                    (selectAction as KFunction<*>) as (Any?) -> Unit,
                    config,
                    onInfoClick,
                    composer,
                    dirty and 0x1f80
                )
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = FourArgRestartLambda(onClosed, onProductChosen, config, onInfoClick, changed, 5)
            }
        }

        @JvmStatic
        fun serverSelectionDialog(
            availableServers: List<*>,
            onServerSelectedClick: (Any?) -> Unit,
            onDismissRequest: () -> Unit,
            composer: s,
            changed: Int,
        ) {
            composer.a0(-83390098)
            val dirty = (if (composer.h(availableServers)) 4 else 2) or changed or
                (if (composer.d(0)) 32 else 16) or
                (if (composer.h(onServerSelectedClick)) 256 else 128) or
                (if (composer.h(onDismissRequest)) 2048 else 1024)
            if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
                AppComponents.selectionDialog(
                    jh.s1_2.H(R.string.dalnora_app_select_server, composer),
                    null,
                    jh.s1_2.H(R.string.Action_Cancel, composer),
                    false,
                    null,
                    onDismissRequest,
                    onDismissRequest,
                    ComposableLambdas.remember(
                        -404053072,
                        ServerListLambda(availableServers, onServerSelectedClick),
                        composer
                    ),
                    composer,
                    (0x70000 and (dirty shl 6)) or 0xc00000 or ((dirty shl 9) and 0x380000),
                    26
                )
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = TripleRestartLambda(availableServers, onServerSelectedClick, onDismissRequest, changed)
            }
        }

        @JvmStatic
        fun toDeviceProperties(dalnora: StoredChipolo): DeviceProperties {
            val identifier = dalnora.identifier
            // The name comes from the identifier first, then from the formatted dalnoraId, then
            // from the key value.
            var name: String? = identifier?.value()
            if (name == null) {
                val dalnoraId = dalnora.dalnoraId
                name = if (dalnoraId != null) {
                    com.bumptech.glide.d_2.K(dalnoraId.longId)
                } else {
                    dalnora.key.value
                }
            }
            val version = dalnora.version
            // A missing version is reported as "unknown".
            val versionName = version ?: "unknown"
            val model = dalnora.model
            return DeviceProperties(name, versionName, model)
        }

        @JvmStatic
        fun asJsonEncoder(encoder: com.google.android.play.core.appupdate.b_2) {
            // This only checks the encoder type and throws for any encoder that is not a
            // JsonEncoder.
            if ((encoder as? JsonEncoder) == null) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got "
                        + encoder::class
                )
            }
        }

        @JvmStatic
        fun addSuppressedCompat(e: Throwable, exception: Throwable) {
            // A throwable is never added to itself, because Throwable.addSuppressed rejects
            // self-suppression.
            if (e !== exception) {
                val sdkVersion = SdkVersion.value
                // An unknown SDK version is treated as new enough for the direct call. On older
                // versions, reflection is used, and nothing happens if the method is not
                // available.
                if (sdkVersion == null || sdkVersion >= 19) {
                    e.addSuppressed(exception)
                    return
                }
                val method = SuppressedAccessor.addSuppressedMethod
                method?.invoke(e, exception)
            }
        }

        @JvmStatic
        fun asJsonDecoder(decoder: Decoder): JsonDecoder {
            return decoder as? JsonDecoder
                ?: throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got "
                        + decoder::class
                )
        }

        @JvmStatic
        suspend fun readBodyText(response: ClientResponse, fallbackCharset: Charset): String {
            // A charset declared in Content-Type takes precedence, and fallbackCharset is used
            // only when it is missing (ktor's bodyAsText).
            return response.bodyAsText(fallbackCharset)
        }

        @JvmStatic
        fun toTextValue(value: String): TextValue {
            return TextValue(value)
        }

        @JvmStatic
        fun colorResource(id: Int, composer: s): Long {
            val context = composer.j(ContextLocals.context) as Context
            val resources = composer.j(ContextLocals.resources) as Resources
            val theme = context.theme
            // The color is resolved against the context theme, so theme attributes inside the
            // color resource resolve.
            return ColorUtils.colorOf(resources.getColor(id, theme))
        }

        @JvmStatic
        fun getBatteryEmptyDescription(message: BatteryMessage, context: Context): String {
            val name = message.deviceName
            if (message is DalnoraBatteryMessage) {
                // The same ordinal mapping as getBatteryLowDescription is used here, with the
                // empty-battery strings.
                return when (message.model.ordinal) {
                    0, 1 -> context.getString(
                        R.string.Message_BatteryEmpty_Description_RechargeableCable_Format,
                        name
                    )

                    2, 3, 4, 6, 7, 8 -> context.getString(
                        R.string.Message_BatteryEmpty_Description
                    )

                    5 -> context.getString(
                        R.string.Message_BatteryEmpty_Description_RechargeableWireless_Format,
                        name
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            if (message !is PartnerBatteryMessage) {
                throw NoWhenBranchMatchedException()
            }
            // The partner mapping matches getBatteryLowDescription.
            val resId = when (message.partner.ordinal) {
                0, 1 -> R.string.Message_BatteryEmpty_Description_Orbitkey
                2 -> R.string.Message_BatteryEmpty_Description_EksterCard
                3 -> R.string.Message_BatteryEmpty_Description_EksterKey
                4 -> R.string.Message_BatteryEmpty_Description_Keyport
                5 -> R.string.Message_BatteryEmpty_Description_RhinokeySmart
                else -> throw NoWhenBranchMatchedException()
            }
            return context.getString(resId)
        }

        @JvmStatic
        fun findViewInChildren(view: View?, id: Int): View? {
            // The view itself is never matched. Each child's subtree is searched in child order,
            // and the first hit wins.
            if (view !is ViewGroup) {
                return null
            }
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val found = view.getChildAt(i).findViewById<View>(id)
                if (found != null) {
                    return found
                }
            }
            return null
        }

        @JvmStatic
        fun findPolymorphicDeserializer(
            serializer: PolymorphicSerializerBase,
            decoder: CompositeDecoder?,
            klassName: String?,
        ): Deserializer {
            // found is returned as non-null, so this relies on throwSubtypeNotRegistered never
            // returning.
            val found = serializer.findDeserializer(decoder, klassName)
            if (found == null) {
                PolymorphicErrors.throwSubtypeNotRegistered(klassName, serializer.baseClass())
            }
            return found
        }

        @JvmStatic
        fun findPolymorphicSerializer(
            serializer: PolymorphicSerializerBase,
            encoder: com.google.android.play.core.appupdate.b_2?,
            value: Any,
        ): Serializer {
            val found = serializer.findSerializer(encoder, value)
            if (found == null) {
                // The simple name is null for anonymous or local classes, so the full class
                // description is used instead.
                val subClass = value::class
                val baseClass: KClass<*> = serializer.baseClass()
                val simpleName = subClass.simpleName
                PolymorphicErrors.throwSubtypeNotRegistered(simpleName ?: subClass.toString(), baseClass)
            }
            return found
        }

        @JvmStatic
        fun getStandbyBucket(context: Context): StandbyBucket {
            val applicationContext = context.applicationContext
            val usageStatsManager = applicationContext.getSystemService(UsageStatsManager::class.java)
            val bucket: Int? = usageStatsManager?.appStandbyBucket
            // These are the UsageStatsManager STANDBY_BUCKET values. A missing service gives
            // OtherBucket(null), and any value not listed is kept in OtherBucket.
            return when (bucket) {
                10 -> ActiveBucket
                20 -> WorkingSetBucket
                30 -> FrequentBucket
                40 -> RareBucket
                45 -> RestrictedBucket
                5 -> ExemptedBucket
                50 -> NeverUsedBucket
                else -> UnknownBucket(bucket)
            }
        }

        @JvmStatic
        fun findApplication(context: Context?): Application {
            if (context is Application) {
                return context
            }
            var current = context
            // The ContextWrapper chain is followed until an Application is found. A null context
            // or a chain without an Application throws.
            while (current is ContextWrapper) {
                current = current.baseContext
                if (current is Application) {
                    return current
                }
            }
            throw IllegalStateException("Could not find an Application in the given context: $context")
        }
    }
}
