/*
 * Implements a single-argument function whose behaviour is chosen by the integer kind, with
 * captured holding the object that branch works on. invoke switches on kind, casts captured and
 * the argument to the types that branch expects, and then updates state, launches work, draws, or
 * computes a value. Kinds 10, 8, 6, 5 and 2 return null, a float, a boolean, a draw result and a
 * string; every other branch returns UnitValue. If captured or the argument does not match the
 * kind, the cast fails with an exception.
 */
package monitor

import account.AccountFragment
import android.os.Handler
import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import auth.SocialLoginCallback
import bluetooth.DeviceAddress
import callbacks.DrawLambdas
import com.google.android.gms.maps.CameraUpdateFactory as CameraUpdates
import canvasdraw.CanvasScope
import canvasdraw.DrawingScope
import canvasdraw.FillStyle
import canvasdraw.StrokeStyle
import net.dalnora.app.R
import com.google.android.gms.internal.measurement.b5_2
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import common.ErrorDialogs
import common.Log
import coroutines.Launcher
import databinding.CustomizeBinding
import dialogs.RemoveDialogPresenter
import drawcache.DrawCacheScope
import drawlambdas.CachedImageDraw
import errors.LoginError
import errors.ValidationError
import events.ErrorEvent
import foundation.BorderNode
import foundation.BorderPathCache
import foundation.BorderUtils
import foundation.ClickableBase
import foundation.ClickableElementNode
import foundation.RectBorderDraw
import foundation.RoundRectBorderDraw
import foundation.ScrollPositionState
import app.ui.func.UnaryFunction
import geometry.RoundedBounds
import geometry.SizeMath
import gestures.ScrollContainerNode
import gmaps.MapController
import graphics.Colors
import graphics.GenericOutline
import graphics.GraphicsImage
import graphics.GraphicsOutline
import graphics.GraphicsPath
import graphics.Paths
import graphics.RectangleOutline
import graphics.RoundedOutline
import graphics.TintFilter
import input.PointerTracker
import app.lazy.LazyValue
import app.lazy.UnitValue
import app.sync.CacheMutex
import locks.MutexOwner
import app.callbacks2.CallbackDispatcher
import login.InvalidCredentials
import login.LoginFailed
import login.LoginSucceeded
import login.NetworkUnavailable
import login.ServerFailure
import maps.CameraStateHolder
import app.device.DeviceDetails
import nearby.NearbyScanner
import net.dalnora.app.ui.settings.customize.dalnora.CustomizeDalnoraActivity
import net.dalnora.ble.scanner.ScanFailedException
import pathdraw.PathDrawLambda
import pointer.PointerChange
import prefs.MutablePrefs
import reporting.ScanFailureReporter
import runnables.ScanFailureRunnable
import scanner.ScanSession
import scanning.MonitoredScanner
import app.bonding.state.DisconnectedState
import app.screen.NetworkRequiredState
import app.screen.OwnedState
import app.operators.SharedState
import app.screen.Titled
import settings.DeviceSettingsFragment
import shapes.RoundRects
import sheets.ActionSheetDialog
import stats.DailyCounterStore
import tasks.ReportScanFailureTask
import text.Describer
import transform.CanvasTransform
import units.DpMath
import urlcodec.UrlChars
import validation.InvalidInputError
import validation.ServerError
import validation.ValidationFailed
import validation.ValidationSucceeded
import app.validation.ValidationViewModel
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref

/**
 * captured and kind are fixed at construction and read on every invoke, so one instance always
 * takes the same branch.
 */
class LambdaDispatcher(@JvmField val captured: Any?, @JvmField val kind: Int) : UnaryFunction<Any?, Any?> {

    /**
     * Builds a kind-19 dispatcher over the mutex, so invoking it with any argument unlocks that
     * mutex with a null owner.
     */
    constructor(mutex: CacheMutex, owner: MutexOwner) : this(mutex, 19)

    /**
     * Kind 17's handler logs the result, then delivers it to the SocialLoginCallback stored on the
     * pending object. Because the stored value is cleared after use, a second result finds null
     * and is dropped.
     */
    private fun onSocialLogInResult(argument: Any?): Any? {
        val pending = captured as com.google.android.gms.common.f_2
        val result = argument as ApiResult
        // The loggable check keeps the message string from being built when level 4 is off.
        if (Log.isLoggable(4)) {
            Log.log(4, "Social log in result: $result", null)
        }
        // Reading, invoking and clearing the stored callback happen under one lock, so no other
        // code locking the same object can see the callback between its use and its removal.
        synchronized(pending) {
            val callback = pending.X as SocialLoginCallback?
            callback?.onResult(result)
            pending.X = null
        }
        return UnitValue
    }

    /**
     * Kinds 0 to 20 each have a branch. Any other value, negatives included, reaches the final
     * camera branch.
     */
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            // The argument must be an ErrorEvent. It is passed to ErrorDialogs.show together with
            // the value the fragment's Z() returns.
            20 -> {
                val fragment = captured as AccountFragment
                val event = argument as ErrorEvent
                ErrorDialogs.show(fragment.Z(), event)
                return UnitValue
            }
            // The argument is ignored. Every invoke unlocks the captured mutex once.
            19 -> {
                val mutex = captured as CacheMutex
                mutex.unlock(null)
                return UnitValue
            }
            // Only pointer changes whose id the tracker reports as tracked are consumed. All
            // others are left as they are.
            18 -> {
                val tracker = captured as PointerTracker
                val change = argument as PointerChange
                if (tracker.isTracked(change.id)) {
                    change.consume()
                }
                return UnitValue
            }
            17 -> {
                return onSocialLogInResult(argument)
            }
            // Follows the same log, lock, deliver and clear pattern as kind 17. Here the stored
            // value is another LambdaDispatcher, so the result is forwarded to that dispatcher's
            // invoke.
            16 -> {
                val pending = captured as com.google.android.gms.common.f_2
                val result = argument as ApiResult
                if (Log.isLoggable(4)) {
                    Log.log(4, "Create account result: $result", null)
                }
                synchronized(pending) {
                    val callback = pending.X as LambdaDispatcher?
                    callback?.invoke(result)
                    pending.X = null
                }
                return UnitValue
            }
            // Identical to kind 16 except for the log message.
            15 -> {
                val pending = captured as com.google.android.gms.common.f_2
                val result = argument as ApiResult
                if (Log.isLoggable(4)) {
                    Log.log(4, "Tagly log in result: $result", null)
                }
                synchronized(pending) {
                    val callback = pending.X as LambdaDispatcher?
                    callback?.invoke(result)
                    pending.X = null
                }
                return UnitValue
            }
            // Scan failures are reported only when the scanner has a reporter. Otherwise the
            // exception is dropped without further action.
            14 -> {
                val nearbyScanner = captured as NearbyScanner
                val exception = argument as ScanFailedException
                val reporter = nearbyScanner.failureReporter
                if (reporter != null) {
                    Launcher.launch(reporter.scope, null, null, ReportScanFailureTask(exception, reporter, null, 19), 3)
                }
                return UnitValue
            }
            // Reports the failure like kind 14 when a reporter exists.
            13 -> {
                val session = captured as ScanSession
                val exception = argument as ScanFailedException
                val reporter = session.failureReporter as ScanFailureReporter?
                if (reporter != null) {
                    Launcher.launch(reporter.scope, null, null, ReportScanFailureTask(exception, reporter, null, 19), 3)
                }
                (session.handler as Handler).post(ScanFailureRunnable(22, session, exception))
                return UnitValue
            }
            // A null DeviceDetails finishes the activity. Otherwise the toolbar title becomes the
            // device name, and the binding is fetched through its LazyValue.
            12 -> {
                val activity = captured as CustomizeDalnoraActivity
                val details = argument as DeviceDetails?
                if (details == null) {
                    activity.finish()
                } else {
                    ((activity.bindingDelegate as LazyValue).value as CustomizeBinding).toolbar.setTitle(details.name)
                }
                return UnitValue
            }
            // Maps an ApiResult to a login state and pushes it into the view model's state. For
            // example, a failure whose LoginError ordinal is 1 becomes
            // LoginFailed(NetworkUnavailable). Any other ApiResult subtype, or an ordinal above 2,
            // throws NoWhenBranchMatchedException.
            11 -> {
                val viewModel = captured as CallbackDispatcher
                val result = argument as ApiResult
                val stateFlow = viewModel.state
                val newState: Any
                if (result is ApiResultSuccess) {
                    newState = LoginSucceeded
                } else {
                    if (result !is ApiResultFailure) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The mapping depends on the declaration order of the LoginError constants.
                    // Reordering them changes which state each error produces without any compile
                    // error.
                    val errorKind = when ((result.error as LoginError).ordinal) {
                        0 -> InvalidCredentials
                        1 -> NetworkUnavailable
                        2 -> ServerFailure
                        else -> throw NoWhenBranchMatchedException()
                    }
                    newState = LoginFailed(errorKind)
                }
                stateFlow.update(null, newState)
                return UnitValue
            }
            10 -> {
                // Keeps only the stored sets that contain today's key and records how many were kept
                val store = captured as DailyCounterStore
                val prefs = argument as MutablePrefs
                val countKey = DailyCounterStore.COUNT_KEY
                var count = 0L
                // Only entries whose value is a Set are examined. Entries of any other type are
                // neither kept in the count nor removed.
                for (entry in prefs.asMap().entries) {
                    if (entry.value is Set<*>) {
                        val key = entry.key
                        val storedValues = entry.value as Set<*>
                        // Today's key is recomputed from the current clock for each entry rather
                        // than once before the loop.
                        val today = store.dayKey(System.currentTimeMillis())
                        // A kept entry is overwritten by a one-element set holding only today's
                        // key. For example, {yesterday, today} becomes {today}.
                        if (storedValues.contains(today)) {
                            val elements = arrayOf<Any?>(today)
                            val set = HashSet<Any?>(1)
                            val element = elements[0]
                            Objects.requireNonNull(element)
                            if (!set.add(element)) {
                                throw IllegalArgumentException(io.realm.internal.s.m(element, "duplicate element: "))
                            }
                            // The stored replacement is unmodifiable.
                            prefs.set(key, Collections.unmodifiableSet(set))
                            count += 1L
                            continue
                        }
                        // A set without today's key is deleted outright.
                        prefs.remove(key)
                    }
                }
                // The count key is removed instead of being stored as 0. For example, if three
                // sets are found and two contain today, the key is set to 2.
                if (count == 0L) {
                    prefs.remove(countKey)
                } else {
                    prefs.set(countKey, count)
                }
                // Unlike most branches, this one returns null rather than UnitValue.
                return null
            }
            // Appends one URL-encoded byte to the captured builder, so calling it for each byte of
            // a string builds the encoded form in order.
            9 -> {
                val builder = captured as StringBuilder
                val byteValue = argument as Byte
                // The space byte is checked before the set lookups, so it always becomes "%20".
                if (byteValue.toInt() == 32) {
                    builder.append("%20")
                } else if (!UrlChars.unreserved.contains(byteValue) && !UrlChars.reserved.contains(byteValue)) {
                    builder.append(UrlChars.percentEncode(byteValue))
                } else {
                    builder.append(byteValue.toInt().toChar())
                }
                return UnitValue
            }
            8 -> {
                // Applies a scroll delta, clamped to the valid range, carrying the fractional remainder
                val scrollState = captured as ScrollPositionState
                val delta = argument as Float
                val valueState = scrollState.valueState
                // The sum includes the fraction left over from earlier calls. For example, with
                // value 10, accumulator 0.3 and delta 2.5, absolute is 12.8.
                val absolute = valueState.intValue + delta + scrollState.accumulator
                val newValue = b5_2.i(absolute, 0.0f, scrollState.maxValueState.intValue.toFloat())
                // withinBounds is true when b5_2.i returned the sum unchanged.
                val withinBounds = absolute == newValue
                val consumed = newValue - valueState.intValue
                val rounded = Math.round(consumed)
                // Only the whole part of the movement is applied to the integer state. Continuing
                // the example: consumed 2.8 rounds to 3 and the value becomes 13.
                valueState.intValue = valueState.intValue + rounded
                // The leftover can be negative. In the example it is -0.2, so small deltas add up
                // over calls: two deltas of 0.4 from 10 leave the value at 10 and then move it to
                // 11.
                scrollState.accumulator = consumed - rounded
                // When the sum was adjusted, the returned value is the movement actually applied,
                // including the carried fraction. Otherwise the caller gets back the exact delta
                // it passed in.
                return if (!withinBounds) consumed else delta
            }
            7 -> {
                // The click callback runs only while the node is enabled. Disabled nodes ignore
                // the call.
                val node: ClickableBase = captured as ClickableElementNode
                if (node.enabled) {
                    node.onClick.invoke()
                }
                return UnitValue
            }
            6 -> {
                // Stops the traversal once an enabled scroll container has been found
                val found = captured as Ref.BooleanRef
                var hasScrollable = false
                // Once the flag is true it stays true, and later calls return false without
                // casting the argument. For example, a disabled container then an enabled one
                // returns true, then false.
                if (!found.element) {
                    if ((argument as ScrollContainerNode).enabled) {
                        hasScrollable = true
                    }
                } else {
                    hasScrollable = true
                }
                found.element = hasScrollable
                return !hasScrollable
            }
            5 -> {
                // Builds the cached border drawing for the shape's current outline
                val node = captured as BorderNode
                val scope = argument as DrawCacheScope
                val borderWidth = node.width
                val drawResult: Any
                // Drawing needs a non-negative scaled width and a positive smaller side. A
                // zero-sized area falls through to the DrawLambdas(19) fallback at the end.
                if (scope.density() * borderWidth >= 0.0f && SizeMath.minDimension(scope.params.size()) > 0.0f) {
                    val strokeWidth: Float
                    // A zero width still yields a 1-pixel stroke. Otherwise the scaled width is
                    // rounded up, so 1.5 at density 1.5 gives ceil(2.25) = 3.
                    if (DpMath.equal(node.width, 0.0f)) {
                        strokeWidth = 1.0f
                    } else {
                        val width = node.width
                        strokeWidth = Math.ceil((scope.density() * width).toDouble()).toFloat()
                    }
                    val minDimension = SizeMath.minDimension(scope.params.size())
                    // The stroke is capped at half the smaller side, rounded up. For a 100 by 4
                    // area the cap is 2, so a stroke of 3 becomes 2.
                    val stroke = Math.min(strokeWidth, Math.ceil((minDimension / 2f).toDouble()).toFloat())
                    val halfStroke = stroke / 2f
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or
                        (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // The border rectangle is inset by half the stroke on each side, so its size
                    // shrinks by one full stroke in each direction.
                    val insetWidth = Float.fromBits((scope.params.size() shr 32).toInt()) - stroke
                    val insetHeight = Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) - stroke
                    val borderSize = (insetWidth.toRawBits().toLong() shl 32) or
                        (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubleStroke = stroke * 2f
                    // When two strokes cannot fit across the smaller side, the shape is filled
                    // instead of outlined. For example, side 5 caps the stroke at 3, and 6 > 5
                    // selects filling.
                    val fillArea = doubleStroke > SizeMath.minDimension(scope.params.size())
                    val outline = node.shape.outlineFor(scope.params.size(), scope.params.layoutDirection, scope)
                    if (outline is GenericOutline) {
                        val brush = node.brush
                        val outlinePath = outline.path
                        // Filling draws the outline path directly, with no cached image.
                        if (fillArea) {
                            drawResult = scope.onDraw(PathDrawLambda(27, outline, brush))
                        } else {
                            val config: Int
                            val tint: TintFilter?
                            if (brush != null) {
                                val tintColor = Colors.withAlpha(brush.color, 1.0f)
                                tint = TintFilter(tintColor, 5)
                                config = 1
                            } else {
                                config = 0
                                tint = null
                            }
                            val pathBounds = outlinePath.bounds()
                            val top = pathBounds.top
                            val left = pathBounds.left
                            // The cache lives on the node, so the path, image, canvas and draw
                            // scope are reused across redraws instead of being reallocated.
                            if (node.cache == null) {
                                node.cache = BorderPathCache()
                            }
                            val cache = node.cache!!
                            var borderPath = cache.path
                            if (borderPath == null) {
                                borderPath = Paths.create()
                                cache.path = borderPath
                            }
                            // Resetting clears the previous outline before the new bounds and path
                            // are combined into it with operation 0.
                            borderPath.reset()
                            GraphicsPath.addBounds(borderPath, pathBounds)
                            borderPath.combine(borderPath, outlinePath, 0)
                            val imageRef = Ref.ObjectRef<GraphicsImage>()
                            val imageSize = (Math.ceil((pathBounds.right - left).toDouble()).toFloat().toInt().toLong() shl 32) or
                                (Math.ceil((pathBounds.bottom - top).toDouble()).toFloat().toInt().toLong() and 0xffffffffL)
                            val borderCache = node.cache!!
                            var image = borderCache.image
                            var canvas = borderCache.canvas
                            // An existing image is accepted if its config is 0 or equals the
                            // requested one. A null image is replaced by the check below in any
                            // case.
                            val configCompatible = if (image?.config() == 0) true else image?.config() == config
                            // The image and canvas are recreated when either is missing, when the
                            // area exceeds the bitmap in either dimension, or when the config is
                            // incompatible. Otherwise the previous bitmap is drawn over again.
                            if (image == null || canvas == null ||
                                Float.fromBits((scope.params.size() shr 32).toInt()) > image.bitmap.width ||
                                Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) > image.bitmap.height ||
                                !configCompatible
                            ) {
                                image = GraphicsOutline.createImage(
                                    (imageSize shr 32).toInt(),
                                    (imageSize and 0xffffffffL).toInt(),
                                    config
                                )
                                borderCache.image = image
                                canvas = GraphicsOutline.createCanvas(image)
                                borderCache.canvas = canvas
                            }
                            var drawScope = borderCache.drawScope
                            if (drawScope == null) {
                                drawScope = CanvasScope()
                                borderCache.drawScope = drawScope
                            }
                            val drawContext = drawScope.drawContext
                            val drawParams = drawScope.drawParams
                            val drawSize = com.google.android.gms.location.b_2.m0(imageSize)
                            val layoutDirection = scope.params.layoutDirection
                            val previousDensity = drawParams.density
                            val previousLayoutDirection = drawParams.layoutDirection
                            val previousCanvas = drawParams.canvas
                            val previousSize = drawParams.size
                            drawParams.density = scope
                            drawParams.layoutDirection = layoutDirection
                            drawParams.canvas = canvas
                            drawParams.size = drawSize
                            canvas.save()
                            // A black rectangle covering the whole image area is drawn before any
                            // border content.
                            DrawingScope.drawRectDefault(drawScope, Colors.BLACK, 0L, drawSize, 58)
                            // Translating by the negated bounds origin maps the path's top-left
                            // corner to the image origin. The finally block undoes it even if
                            // drawing throws.
                            val translateX = -left
                            val translateY = -top
                            (drawContext.transform as CanvasTransform).translate(translateX, translateY)
                            try {
                                // A stroke is centred on the path, so a width of twice the stroke
                                // reaches one stroke inside the outline and one outside it.
                                DrawingScope.drawPathDefault(
                                    drawScope,
                                    outline.path,
                                    brush,
                                    0.0f,
                                    StrokeStyle(doubleStroke, 0.0f, 0, 0, 30),
                                    52
                                )
                                // Each scale factor grows the drawing by one pixel in that
                                // dimension around the centre. A 100-pixel-wide image scales by
                                // 1.01.
                                val scaleX = (Float.fromBits((drawScope.size() shr 32).toInt()) + 1f) /
                                    Float.fromBits((drawScope.size() shr 32).toInt())
                                val scaleY = (Float.fromBits((drawScope.size() and 0xffffffffL).toInt()) + 1f) /
                                    Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
                                val pivot = drawScope.center()
                                // The canvas state and current size are restored in finally, so
                                // the scale cannot leak into later drawing.
                                val savedSize = drawContext.currentSize()
                                drawContext.canvas().save()
                                try {
                                    (drawContext.transform as CanvasTransform).scale(scaleX, scaleY, pivot)
                                    DrawingScope.drawPathDefault(drawScope, borderPath, brush, 0.0f, null, 28)
                                } finally {
                                    drawContext.canvas().restore()
                                    drawContext.setCurrentSize(savedSize)
                                }
                            } finally {
                                (drawContext.transform as CanvasTransform).translate(-translateX, -translateY)
                            }
                            canvas.restore()
                            drawParams.density = previousDensity
                            drawParams.layoutDirection = previousLayoutDirection
                            drawParams.canvas = previousCanvas
                            drawParams.size = previousSize
                            image.bitmap.prepareToDraw()
                            // The image is handed over through a Ref together with the bounds, the
                            // pixel size and the optional tint.
                            imageRef.element = image
                            drawResult = scope.onDraw(CachedImageDraw(pathBounds, imageRef, imageSize, tint))
                        }
                    } else if (outline is RoundedOutline) {
                        val brush = node.brush
                        val roundedBounds = outline.roundedBounds
                        // In this case only the top-left radius is read and passed on as the
                        // corner radius for the border draw.
                        if (RoundRects.isSimple(roundedBounds)) {
                            val cornerRadius = roundedBounds.topLeftRadius
                            val style = StrokeStyle(stroke, 0.0f, 0, 0, 30)
                            drawResult = scope.onDraw(
                                RoundRectBorderDraw(fillArea, brush, cornerRadius, halfStroke, stroke, topLeft, borderSize, style)
                            )
                        } else {
                            if (node.cache == null) {
                                node.cache = BorderPathCache()
                            }
                            val cache = node.cache!!
                            var borderPath = cache.path
                            if (borderPath == null) {
                                borderPath = Paths.create()
                                cache.path = borderPath
                            }
                            borderPath.reset()
                            GraphicsPath.addRoundedBounds(borderPath, roundedBounds)
                            // Without filling, an inner rounded rectangle inset by the stroke is
                            // combined into the outer path. With a 100 by 60 area and a stroke of
                            // 3, it spans (3,3) to (97,57), and each corner radius is reduced
                            // through BorderUtils.shrinkCorner.
                            if (!fillArea) {
                                val innerPath = Paths.create()
                                val innerRight = roundedBounds.width() - stroke
                                val innerBottom = roundedBounds.height() - stroke
                                val topLeftRadius = BorderUtils.shrinkCorner(roundedBounds.topLeftRadius, stroke)
                                val topRightRadius = BorderUtils.shrinkCorner(roundedBounds.topRightRadius, stroke)
                                val bottomLeftRadius = BorderUtils.shrinkCorner(roundedBounds.bottomLeftRadius, stroke)
                                val bottomRightRadius = BorderUtils.shrinkCorner(roundedBounds.bottomRightRadius, stroke)
                                GraphicsPath.addRoundedBounds(
                                    innerPath,
                                    RoundedBounds(
                                        stroke,
                                        stroke,
                                        innerRight,
                                        innerBottom,
                                        topLeftRadius,
                                        topRightRadius,
                                        bottomRightRadius,
                                        bottomLeftRadius
                                    )
                                )
                                borderPath.combine(borderPath, innerPath, 0)
                            }
                            drawResult = scope.onDraw(PathDrawLambda(26, borderPath, brush))
                        }
                    } else {
                        // Rectangles are the last supported outline type. Any other outline
                        // throws.
                        if (outline !is RectangleOutline) {
                            throw NoWhenBranchMatchedException()
                        }
                        val brush = node.brush
                        // Filling covers the whole area from the origin. Otherwise the stroke is
                        // inset by half its width, so with 100 by 60 and a stroke of 4, offset
                        // (2,2) and size 96 by 56 put the stroke's outer edge on the area's edge.
                        val offset = if (fillArea) 0L else topLeft
                        val size = if (fillArea) scope.params.size() else borderSize
                        val style = if (fillArea) FillStyle else StrokeStyle(stroke, 0.0f, 0, 0, 30)
                        drawResult = scope.onDraw(RectBorderDraw(brush, offset, size, style))
                    }
                } else {
                    drawResult = scope.onDraw(DrawLambdas(19))
                }
                return drawResult
            }
            // Maps an ApiResult to a validation state, like kind 11. Failure ordinal 0 gives
            // ValidationFailed(InvalidInputError) and ordinal 1 gives
            // ValidationFailed(ServerError). Other ordinals or result types throw, and reordering
            // ValidationError changes the mapping.
            4 -> {
                val viewModel = captured as ValidationViewModel
                val result = argument as ApiResult
                val stateFlow = viewModel.state
                val newState: Any
                if (result is ApiResultSuccess) {
                    newState = ValidationSucceeded
                } else {
                    if (result !is ApiResultFailure) {
                        throw NoWhenBranchMatchedException()
                    }
                    newState = when ((result.error as ValidationError).ordinal) {
                        0 -> ValidationFailed(InvalidInputError)
                        1 -> ValidationFailed(ServerError)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                stateFlow.update(null, newState)
                return UnitValue
            }
            3 -> {
                val presenter = captured as RemoveDialogPresenter
                val state = argument as Titled?
                if (state == null) {
                    // A null state looks up what is registered under "remove_confirmation" and
                    // calls f0 on it only if it is an androidx.fragment.app.s. Otherwise nothing
                    // happens.
                    val dialog = (presenter.fragment as DeviceSettingsFragment).t().E("remove_confirmation")
                    if (dialog is androidx.fragment.app.s) {
                        dialog.f0()
                    }
                } else {
                    val fragment = presenter.fragment as DeviceSettingsFragment
                    val name = state.deviceName()
                    // The checks run in the order shown, so a state matching several types takes
                    // the first branch. Disconnected, owned and shared states go through
                    // showConfirmation with strings formatted with the device name, and owned and
                    // shared use the same title but different messages.
                    when (state) {
                        is DisconnectedState -> {
                            val title = fragment.Z().getString(R.string.ActionSheet_RemoveDalnora_DisconnectedTitle)
                            val message = fragment.Z()
                                .getString(R.string.ActionSheet_RemoveDalnora_DisconnectedMessage_Format, name)
                            presenter.showConfirmation(title, message)
                        }
                        is NetworkRequiredState -> {
                            // A network-required state builds an ActionSheetDialog with retry and
                            // cancel labels. It is passed to k0 under the same
                            // "remove_confirmation" tag the null-state branch looks up.
                            ActionSheetDialog.create(
                                "remove_network_required",
                                fragment.Z().getString(R.string.ActionSheet_RemoveDalnora_NoInternet_Title),
                                fragment.Z().getString(R.string.ActionSheet_RemoveDalnora_NoInternet_Message_Format, name),
                                fragment.Z().getString(R.string.Action_Retry),
                                fragment.Z().getString(R.string.ActionSheet_CancelButtonTitle),
                                null,
                                224
                            ).k0(fragment.t(), "remove_confirmation")
                        }
                        is OwnedState -> {
                            val title = fragment.Z().getString(R.string.ActionSheet_RemoveDalnora_Title_Format, name)
                            val message = fragment.Z()
                                .getString(R.string.ActionSheet_RemoveDalnora_NetworkMessage_Format, name)
                            presenter.showConfirmation(title, message)
                        }
                        is SharedState -> {
                            val title = fragment.Z().getString(R.string.ActionSheet_RemoveDalnora_Title_Format, name)
                            val message = fragment.Z()
                                .getString(R.string.ActionSheet_RemoveDalnora_SharedMessage_Format, name)
                            presenter.showConfirmation(title, message)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                return UnitValue
            }
            2 -> {
                val session = captured as MonitoredSession
                val message = argument as String
                // Returns what s.n produces from the message, the separator " | " and Describer's
                // description of the captured session.
                return io.realm.internal.s.n(message, " | ", Describer.describe(session))
            }
            1 -> {
                val scanner = captured as MonitoredScanner
                val address = argument as DeviceAddress
                if (Log.isLoggable(3)) {
                    Log.log(3, "Discovered device [$address]", null)
                }
                // The list object itself is the lock. Any other code that changes the list must
                // lock the same object for this scan to see a consistent list.
                synchronized(scanner.monitored as ArrayList<*>) {
                    val list = scanner.monitored as ArrayList<*>
                    val matching = ArrayList<Any?>()
                    // All entries with an equal address are collected first, so duplicates are
                    // each handled. When none match, nothing is logged or cancelled.
                    for (element in list) {
                        if ((element as MonitoredDevice).device.address == address) {
                            matching.add(element)
                        }
                    }
                    for (element in matching) {
                        val entry = element as MonitoredDevice
                        MonitoredScanner.logDevice("Scanned monitored Tagly.", entry.device)
                        // An entry without a timeout is logged but otherwise skipped.
                        entry.timeout?.cancel()
                    }
                }
                return UnitValue
            }
            0 -> {
                val monitor = captured as ConnectivityMonitor
                val canConnect = argument as Boolean
                if (Log.isLoggable(3)) {
                    Log.log(3, "Tagly connectivity changed - can connect: $canConnect", null)
                }
                // Connectivity work is launched only when the device cannot connect. A true value
                // is only logged.
                if (!canConnect) {
                    Launcher.launch(monitor.scope, null, null, ConnectivityTask(monitor, null, 0), 3)
                }
                return UnitValue
            }
            else -> {
                val target = captured as LatLng
                val holder = argument as CameraStateHolder
                // The captured coordinate becomes a camera position at fixed zoom 17.
                val position = CameraPosition.fromLatLngZoom(target, 17.0f)
                // The map check and the write happen under the holder's lock. Without a map
                // controller the position is stored in positionState rather than applied, and with
                // one the camera moves immediately.
                synchronized(holder.lock) {
                    val map = holder.mapState.value as MapController?
                    if (map == null) {
                        holder.positionState.value = position
                    } else {
                        map.moveCamera(CameraUpdates.forPosition(position))
                    }
                }
                return UnitValue
            }
        }
    }
}
