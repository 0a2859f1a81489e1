// Copies of library internals that no code of the program calls, moved out of AppHelpers; left out of the build.
// Moved unchanged from app/util4/AppHelpers.kt (session 5, K4). Members of abstract class AppHelpers: the open/abstract
// callbacks of customview's ViewDragHelper.Callback (clamp*, onView*, onEdge*, canCaptureView...), Guava/concurrent
// AbstractFuture's AtomicHelper (onStateChanged/onPointerCaptured/... on waiter and listener nodes) and WorkManager's
// enqueue-as-chain (loadRequest); no file subclasses AppHelpers. Companion members: Play services Dynamite class
// loader (dynamiteClassLoader, dynamiteThread, getDynamiteClassLoader), Ktor (requestOf, readBodyText), UTF-8 lead
// byte check (isUtf8LeadByte), ListenableFuture listener (addCompletionListener), Volley's HttpHeaderParser
// (parseCacheHeaders, getCharsetFromContentType, parseDateHeader), Compose autofill structure (applyAutofillStructure),
// stdlib stackTraceToString, constraint inset lookup (getInsetForIndex), kotlinx.serialization JSON/polymorphic checks
// (asJsonEncoder, asJsonDecoder, findPolymorphicDeserializer, findPolymorphicSerializer), stdlib addSuppressed
// (addSuppressedCompat), Compose text value (toTextValue), Compose colorResource, viewbinding's findChildViewById
// (findViewInChildren) and Hilt's Contexts.getApplication (findApplication). No file calls any of them.

package app.util4

// Imports of AppHelpers.kt (kept unchanged; the lines below use some of them):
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

// ---- abstract class AppHelpers: open/abstract members getPositionForView..getPointerTracker (was lines 161-212):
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


// ---- companion: dynamiteClassLoader, dynamiteThread (was lines 214-219):
        @JvmField
        var dynamiteClassLoader: ClassLoader? = null

        @JvmField
        var dynamiteThread: Thread? = null


// ---- companion: requestOf, isUtf8LeadByte (was lines 225-247):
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


// ---- companion: addCompletionListener, parseCacheHeaders, getCharsetFromContentType, parseDateHeader, applyAutofillStructure, stackTraceToString (was lines 346-819):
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


// ---- companion: getInsetForIndex, getDynamiteClassLoader (was lines 820-920):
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


// ---- companion: asJsonEncoder, addSuppressedCompat, asJsonDecoder, readBodyText, toTextValue, colorResource (was lines 1299-1359):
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


// ---- companion: findViewInChildren, findPolymorphicDeserializer, findPolymorphicSerializer (was lines 1399-1448):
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


// ---- companion: findApplication (was lines 1468-1483):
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
