package app.quirks

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.util.Log
import app.logging.Logger2
import androidx.work.BackoffPolicy
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import app.ble.RequestStatus
import app.ble.RequestStatuses
import app.ble.UnknownRequestStatus
import app.device.DeviceDetails
import app.location.DeviceLocation
import app.text.LocalizedText
import app.text.PlainText
import net.dalnora.app.R
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import net.dalnora.ble.communication.exception.RequestFailedException
import android.os.Build
import androidx.compose.runtime.s
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import animviews.AnimationViews
import app.theme2.AppColors
import app.theme2.AppColorLocals as ColorLocals
import app.theme2.DalnoraTypography as AppTypography
import app.theme2.DalnoraTypography2 as TypographyLocals
import interop.ComposeUtils as InteractionKit
import layout.ModifierRestartLambda
import notifications.NotificationSender as NotificationHelper
import platform.TestTags
import sound.EvroTraType as AppChannel
import uimodifier.UiModifier
import uimodifier.invokeComposable
import androidx.compose.runtime.t_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.ui.TextComponents
import app.theme2.ButtonColorsDefaults as ButtonLocals
import app.theme2.DalnoraButtonColors as ButtonPalettes
import dimens.Spacing
import draw.AlphaModifiers
import layout.Arrangements
import layout.BoxLayout
import layout.ColumnPolicies
import layout.Paddings
import loading.LoadingLabelRestart
import node.NodeSetters
import share.ShareButtonRestart
import uimodifier.ModifierMaterializer as Materializer

abstract class UiHelpers {
  companion object {
    @JvmStatic
    fun logInfo(tag: String?, message: String, vararg args: Any?) {
      Logger2.logWithArgs(Log.INFO, tag, message, *args)
    }

    @JvmStatic
    fun hasHighPriority(details: DeviceDetails): Boolean {
      // A status level of 5 or more counts as high priority.
      return details.status.level >= 5
    }

    @JvmStatic
    fun nonLocalizedText(value: UiHelpers?): String? {
      // Only LocalizedText and PlainText are accepted. Null or any other subtype throws
      // NoWhenBranchMatchedException.
      return when (value) {
        is LocalizedText -> value.text
        is PlainText -> value.text
        else -> throw NoWhenBranchMatchedException()
      }
    }

    @JvmStatic
    fun sha256Hex(input: String): String? =
      try {
        c0.c_2.G(
          MessageDigest.getInstance("SHA-256")
            .digest(input.toByteArray(Charsets.UTF_8))
        )
      } catch (e: NoSuchAlgorithmException) {
        if (Logger2.isLoggable(Log.ERROR)) {
          Logger2.logWithCaller(Log.ERROR, "SHA-256 algorithm not found.", e)
        }
        null
      }

    @JvmStatic
    fun createText(key: String?, text: String?): UiHelpers {
      // A non-null key always produces LocalizedText, which also keeps the text.
      return if (key != null) {
        LocalizedText(key, text)
      } else {
        PlainText(text)
      }
    }

    @JvmStatic
    fun drawableToBitmap(
      drawable: Drawable,
      width: Int = drawable.intrinsicWidth,
      height: Int = drawable.intrinsicHeight,
    ): Bitmap {
      // A BitmapDrawable of the requested size returns its own bitmap, not a copy. Any other size
      // produces a new scaled bitmap with filtering.
      if (drawable is BitmapDrawable) {
        val bitmapDrawable = drawable
        if (bitmapDrawable.bitmap == null) {
          throw IllegalArgumentException("bitmap is null")
        }
        return if (
          width == bitmapDrawable.bitmap.width && height == bitmapDrawable.bitmap.height
        ) {
          bitmapDrawable.bitmap
        } else {
          Bitmap.createScaledBitmap(bitmapDrawable.bitmap, width, height, true)
        }
      }
      // The drawable is drawn at 0,0 with the target size, then its bounds are restored so other
      // users of the drawable see no change.
      val bounds = drawable.bounds
      val oldLeft = bounds.left
      val oldTop = bounds.top
      val oldRight = bounds.right
      val oldBottom = bounds.bottom
      // The default size is the intrinsic size, which Android reports as -1 for drawables without
      // one, and createBitmap rejects that.
      val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
      drawable.setBounds(0, 0, width, height)
      drawable.draw(Canvas(bitmap))
      drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
      return bitmap
    }

    @JvmStatic
    fun Byte.toHexByte(): String =
      (this.toInt() and 0xff).toString(16).padStart(2, '0').uppercase(Locale.ROOT)

    @JvmStatic
    fun logVerbose(tag: String, message: String, vararg args: Any?) {
      Logger2.logWithArgs(Log.VERBOSE, tag, message, *args)
    }

    @JvmStatic
    fun logWarnThrowable(throwable: Exception?, tag: String?) {
      Logger2.logWithError(Log.WARN, tag, null, throwable)
    }

    @JvmStatic
    fun logWarnThrowableFormatted(tag: String?, message: String, throwable: Exception?, vararg args: Any?) {
      Logger2.logWithError(Log.WARN, tag, message, throwable, *args)
    }

    @JvmStatic
    fun logWarn(tag: String?, message: String, vararg args: Any?) {
      Logger2.logWithArgs(Log.WARN, tag, message, *args)
    }

    @JvmStatic
    fun logAssertThrowable(throwable: Exception?, tag: String?) {
      Logger2.logWithError(Log.ASSERT, tag, null, throwable)
    }

    @JvmStatic
    fun logAssertThrowableFormatted(tag: String?, message: String, throwable: Exception?, vararg args: Any?) {
      Logger2.logWithError(Log.ASSERT, tag, message, throwable, *args)
    }

    @JvmStatic
    fun logAssert(tag: String?, message: String, vararg args: Any?) {
      Logger2.logWithArgs(Log.ASSERT, tag, message, *args)
    }

    @JvmStatic
    fun checkRangeIndices(index: Int, size: Int) {
      if (index >= 0 && index < size) {
        return
      }
      val message: String
      if (index >= 0) {
        if (size < 0) {
          throw IllegalArgumentException("negative size: $size")
        }
        message = c0.c_2.M("%s (%s) must be less than size (%s)", "index", index, size)
      } else {
        message = c0.c_2.M("%s (%s) must not be negative", "index", index)
      }
      throw IndexOutOfBoundsException(message)
    }

    @JvmStatic
    fun checkRangeBounds(start: Int, end: Int, size: Int) {
      if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
          if (start >= 0 && start <= size) {
            if (end >= 0 && end <= size) {
              c0.c_2.M("end index (%s) must not be less than start index (%s)", end, start)
            } else {
              badIndexMessage(end, size, "end index")
            }
          } else {
            badIndexMessage(start, size, "start index")
          }
        )
      }
    }

    @JvmStatic
    fun badIndexMessage(index: Int, size: Int, desc: String?): String {
      if (index < 0) {
        return c0.c_2.M("%s (%s) must not be negative", desc, index)
      }
      if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
      }
      return c0.c_2.M("%s (%s) must not be greater than size (%s)", desc, index, size)
    }

    @JvmStatic
    fun localizationKey(value: UiHelpers?): String? {
      // Has the same type rule as nonLocalizedText. PlainText has no key and yields null.
      return when (value) {
        is LocalizedText -> value.key
        is PlainText -> null
        else -> throw NoWhenBranchMatchedException()
      }
    }

    @JvmStatic
    fun nonLocalizedTextOrEmpty(value: UiHelpers?): String {
      // A missing text is logged as a warning and replaced by an empty string, so this never
      // returns null.
      var text = nonLocalizedText(value)
      if (text == null) {
        Logger2.logWithCaller(
          Log.WARN,
          null,
          IllegalArgumentException("Text object should have a non-null non-localized-text."),
        )
        text = ""
      }
      return text
    }

    @JvmStatic
    fun no.nordicsemi.android.ble.exception.RequestFailedException.toRequestFailedException(): RequestFailedException {
      val reason = this.status
      // -100 maps to bluetoothDisabled and -1 to -9 map to the named statuses. Any other code is
      // kept inside UnknownRequestStatus.
      val status: RequestStatus =
        if (reason != -100) {
          when (reason) {
            -9 -> RequestStatuses.unsupportedConfiguration
            -8 -> RequestStatuses.notEnabled
            -7 -> RequestStatuses.cancelled
            -6 -> RequestStatuses.validation
            -5 -> RequestStatuses.timeout
            -4 -> RequestStatuses.requestFailed
            -3 -> RequestStatuses.nullAttribute
            -2 -> RequestStatuses.deviceNotSupported
            -1 -> RequestStatuses.deviceDisconnected
            else -> UnknownRequestStatus(reason)
          }
        } else {
          RequestStatuses.bluetoothDisabled
        }
      return RequestFailedException(status)
    }

    // Next run time of a work request, in milliseconds.
    @JvmStatic
    fun calculateBackoffDelay(
      isBackedOff: Boolean,
      runAttemptCount: Int,
      backoffPolicy: BackoffPolicy,
      backoffDelayDuration: Long,
      lastEnqueueTime: Long,
      periodCount: Int,
      isPeriodic: Boolean,
      initialDelay: Long,
      flexDuration: Long,
      intervalDuration: Long,
      nextScheduleTimeOverride: Long,
    ): Long {
      if (nextScheduleTimeOverride != Long.MAX_VALUE && isPeriodic) {
        if (periodCount != 0) {
          // Every period after the first must start at least 900000 ms (15 minutes) after the last
          // enqueue, so an earlier override is pushed forward to that point.
          val minimumTime = lastEnqueueTime + 900000L
          if (nextScheduleTimeOverride < minimumTime) {
            return minimumTime
          }
        }
        return nextScheduleTimeOverride
      }
      if (isBackedOff) {
        // LINEAR multiplies the base delay by the attempt count. The other policy doubles it each
        // attempt, as base × 2^(attempts − 1). With a 30000 ms base and attempt 3, linear gives
        // 90000 ms and the doubling policy gives 120000 ms.
        val delay =
          if (backoffPolicy == BackoffPolicy.LINEAR) backoffDelayDuration * runAttemptCount
          else Math.scalb(backoffDelayDuration.toFloat(), runAttemptCount - 1).toLong()
        // Backoff is capped at 18000000 ms (5 hours), however large the attempt count makes it.
        return lastEnqueueTime + (if (delay > 18000000L) 18000000L else delay)
      }
      if (isPeriodic) {
        val scheduled =
          if (periodCount == 0) lastEnqueueTime + initialDelay
          else lastEnqueueTime + intervalDuration
        // Only the first period moves to the start of its flex window. With interval 3600000, flex
        // 900000 and initialDelay 0, the result is lastEnqueueTime + 2700000.
        if (flexDuration != intervalDuration && periodCount == 0) {
          return intervalDuration - flexDuration + scheduled
        }
        return scheduled
      }
      // A lastEnqueueTime of -1 yields Long.MAX_VALUE, so a one-time request with no enqueue time
      // gets no run time.
      if (lastEnqueueTime == -1L) {
        return Long.MAX_VALUE
      }
      return lastEnqueueTime + initialDelay
    }

    @JvmStatic
    fun logDebugIfLoggable(tag: String, message: String, arg: Any?) {
      // The tag is prefixed with "TRuntime." for both the loggability check and the output. The
      // message is formatted only when the level is enabled.
      val fullTag = "TRuntime.${tag}"
      if (Log.isLoggable(fullTag, Log.DEBUG)) {
        Log.d(fullTag, String.format(message, arg))
      }
    }

    @JvmStatic
    fun logDebug(tag: String?, message: String, vararg args: Any?) {
      Logger2.logWithArgs(Log.DEBUG, tag, message, *args)
    }

    // Compares a value that may be wrapped in one pair of outer parentheses.
    @JvmStatic
    fun equalsIgnoringSurroundingParentheses(current: String, other: String?): Boolean {
      if (current == other) {
        return true
      }
      if (current.isEmpty()) {
        return false
      }
      var depth = 0
      current.forEachIndexed { index, c ->
        if (index == 0 && c != '(') {
          return false
        }
        if (c == '(') {
          depth++
        } else if (c == ')') {
          depth--
          if (depth == 0 && index != current.length - 1) {
            return false
          }
        }
      }
      if (depth == 0) {
        // Only one outer pair is removed and only current is trimmed, so "((a))" matches "(a)" but
        // not "a".
        return current.substring(1, current.length - 1).trim() == other
      }
      return false
    }

    @JvmStatic
    fun DeviceLocation.distanceTo(other: DeviceLocation): Long {
      val results = FloatArray(1)
      val start = this.coordinates
      val end = other.coordinates
      // results[0] is the distance in metres.
      Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, results)
      return results[0].roundToLong()
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
      // Uses the system display density rather than a context's. 16 dp at density 2.75 gives 44.0
      // before conversion.
      val screenDensity = Resources.getSystem().displayMetrics.density
      return (dp * screenDensity).roundToInt()
    }

    @JvmStatic
    fun logErrorThrowable(throwable: Exception?, tag: String?) {
      Logger2.logWithError(Log.ERROR, tag, null, throwable)
    }

    @JvmStatic
    fun logErrorIfLoggable(tag: String, message: String?, throwable: Exception?) {
      val fullTag = "TRuntime.${tag}"
      if (Log.isLoggable(fullTag, Log.ERROR)) {
        Log.e(fullTag, message, throwable)
      }
    }

    @JvmStatic
    fun logErrorThrowableFormatted(tag: String?, message: String, throwable: Throwable?, vararg args: Any?) {
      Logger2.logWithError(Log.ERROR, tag, message, throwable, *args)
    }

    @JvmStatic
    fun logError(tag: String?, message: String, vararg args: Any?) {
      Logger2.logWithArgs(Log.ERROR, tag, message, *args)
    }

    @JvmStatic
    fun currentApplicationLocale(context: Context): Locale {
      val language = context.getString(R.string.current_application_locale_language)
      val country = context.getString(R.string.current_application_locale_country)
      // The script resource is not used here, only language and country.
      return Locale(language, country)
    }

    @JvmStatic
    fun currentApplicationLanguageTag(context: Context): String {
      val language = context.getString(R.string.current_application_locale_language)
      val script = context.getString(R.string.current_application_locale_script)
      // A blank script gives the bare language, so "sr" with "Latn" becomes "sr-Latn".
      if (!script.isBlank()) {
        return language + "-" + script
      }
      return language
    }

    /** Throws IllegalStateException with [message] (formatted with [args], if any) when [condition] is false. */
    @JvmStatic
    fun checkCondition(condition: Boolean, message: String, vararg args: Any?) {
      if (!condition) {
        throw IllegalStateException(if (args.isEmpty()) message else String.format(message, *args))
      }
    }

    /** An immutable list holding only [element]. */
    @JvmStatic
    fun <T> singletonListOf(element: T): List<T> = java.util.Collections.singletonList(element)

    /** A read-only list of [elements] in the order given. */
    @JvmStatic
    fun <T> listOfVarargs(vararg elements: T): List<T> =
      if (elements.isEmpty()) emptyList() else elements.asList()

    /** A new mutable ArrayList holding the [elements] of the array in order. */
    @JvmStatic
    fun <T> arrayListOfVarargs(elements: Array<out T>): ArrayList<T> =
      if (elements.isEmpty()) ArrayList() else ArrayList(elements.asList())

    /** A list to fill and then hand to [buildReadOnlyList]. */
    @JvmStatic
    fun <T> newListBuilder(): MutableList<T> = ArrayList()

    /** The elements added to [builder], as a read-only list. */
    @JvmStatic
    fun <T> buildReadOnlyList(builder: MutableList<T>): List<T> =
      java.util.Collections.unmodifiableList(ArrayList(builder))

    const val DEFAULT_STATE = 0
    const val DEFAULT_MODE = 0
    const val DEFAULT_FLAGS = 0
    const val DEFAULT_INDEX = 0
    const val DEFAULT_COUNT = 0
    const val DEFAULT_OFFSET = 0
    const val DEFAULT_LEVEL = 0
    const val DEFAULT_TYPE = 0

    @JvmStatic
    fun colors(composer: s): AppColors {
        return composer.j(ColorLocals.colors) as AppColors
    }

    @JvmStatic
    fun typography(composer: s): AppTypography {
        return composer.j(TypographyLocals.typography) as AppTypography
    }

    @JvmStatic
    fun channelExists(helper: NotificationHelper, channel: AppChannel): Boolean {
        val id = channel.id
        return helper.getNotificationChannel(id) != null
    }

    // True when notifications posted to the channel cannot be shown.
    @JvmStatic
    fun isChannelBlocked(helper: NotificationHelper, context: Context, channel: AppChannel): Boolean {
        val manager = helper
        val id = channel.id
        // If the context check fails or notifications are disabled for the app as a whole, the
        // method falls through and reports the channel as blocked.
        if ((Build.VERSION.SDK_INT < 33 || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0) &&
                manager.areNotificationsEnabled()) {
            val notificationChannel = manager.getNotificationChannel(id)
            // Importance 0 is NotificationManager.IMPORTANCE_NONE, which counts as blocked. A
            // channel that does not exist is not treated as blocked here.
            if (notificationChannel == null || notificationChannel.importance != 0) {
                val current = manager.getNotificationChannel(id)
                val groupBlocked: Boolean
                // With no channel, or a channel whose group is not found, the group counts as
                // not blocked.
                if (current != null) {
                    val group = manager.getNotificationChannelGroup(current.group)
                    val blocked: Boolean? = group?.isBlocked
                    groupBlocked = blocked ?: false
                } else {
                    groupBlocked = false
                }
                if (!groupBlocked) {
                    return false
                }
            }
        }
        // Reached when notifications are off for the app, the context check fails, the
        // channel's importance is none, or its group is blocked.
        return true
    }

    @JvmStatic
    fun promotionAnimation(modifier: UiModifier, composer: s, changed: Int) {
        composer.a0(1781561389)
        val dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if (composer.P(dirty and 1, (dirty and 3) != 2)) {
            val composition = sb.a_2.f("promotions.json", composer, 6)
            // isPlaying becomes false once the lifecycle state compares below STARTED.
            val isPlaying = (InteractionKit.lifecycleState(composer).value as androidx.lifecycle.Lifecycle.State)
                    .compareTo(androidx.lifecycle.Lifecycle.State.STARTED) >= 0
            val origin = com.airbnb.lottie.LottieProperty.TRANSFORM_ANCHOR_POINT
            // The theme accent, converted to ARGB, is applied through the key path "**",
            // "Shadow", "Fill" of the animation.
            val accent = z3.y_2.x((composer.j(ColorLocals.colors) as AppColors).accent)
            val properties = invokeComposable(composer) { com.airbnb.lottie.compose.rememberLottieDynamicProperties(
                    com.airbnb.lottie.compose.rememberLottieDynamicProperty(1, accent, "**", "Shadow", "Fill")) }
            AnimationViews.animation(composition.value as com.airbnb.lottie.LottieComposition, TestTags.testTag(modifier, "LottieAnimation"), isPlaying,
                    1, true, properties, androidx.compose.ui.layout.ContentScale.Fit, composer, 1572864, 1605638, 4111288)
        } else {
            composer.S()
        }
        composer.r()?.d = ModifierRestartLambda(modifier, changed, 5, 0.toByte())
    }

    @JvmStatic
    fun checkState(condition: Boolean, format: String, vararg args: Any?) {
        // The message is formatted only when the condition fails.
        if (!condition) {
            throw IllegalStateException(String.format(format, *args))
        }
    }

    // Collects the flow while the lifecycle is at least STARTED and exposes the latest value as state.
    // The lifecycle library does the collecting (its collectAsStateWithLifecycle, with the
    // composition's lifecycle owner, STARTED and no extra context).
    @JvmStatic
    fun collectWithLifecycle(flow: kotlinx.coroutines.flow.StateFlow<*>, composer: s): androidx.compose.runtime.State<*> {
        return invokeComposable(composer) { flow.collectAsStateWithLifecycle() }
    }

    @JvmStatic
    fun loadingLabel(modifier: UiModifier, text: String, loading: Boolean, composer: s, changed: Int) {
        composer.a0(-996105672)
        val dirty = changed or (if (composer.f(modifier)) 4 else 2) or (if (composer.f(text)) 32 else 16) or
                (if (composer.g(loading)) 256 else 128)
        if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
            val center = Arrangements.center
            val centerHorizontally = Alignment.CenterHorizontally
            val medium = Spacing.medium
            val padded = Paddings.paddingAll(modifier, medium)
            val policy = ColumnPolicies.columnPolicy(center, centerHorizontally, composer, 54)
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val materialized = Materializer.materialize(composer, padded)
            val create = NodeSetters.create
            composer.c0()
            if (composer.S) {
                composer.k(create)
            } else {
                composer.m0()
            }
            t_2.I(composer, NodeSetters.setPolicy, policy)
            t_2.I(composer, NodeSetters.setLocals, locals)
            t_2.v(composer, keyHash, NodeSetters.setKeyHash)
            t_2.E(composer, NodeSetters.onAttach)
            t_2.I(composer, NodeSetters.setModifier, materialized)
            // The progress indicator is placed above the text only while loading; the text is
            // always shown.
            if (loading) {
                composer.Y(-811163910)
                TextComponents.ProgressIndicator(0, 3, 0L, composer, null)
                composer.p(false)
            } else {
                composer.Y(-811108172)
                composer.p(false)
            }
            // (dirty shr 3) and 0xe moves the text slot (bits 4-6) into slot 0. 0x30 marks the
            // modifier slot as 6.
            TextComponents.Text(text, Paddings.paddingEdges(Modifier, 0f, medium, 0f, 0f, 13), 0L, 0, 0L, 0, false, 0, null,
                    composer, ((dirty shr 3) and 0xe) or 0x30, 1020)
            composer.p(true)
        } else {
            composer.S()
        }
        composer.r()?.d = LoadingLabelRestart(modifier, text, loading, changed)
    }

    @JvmStatic
    fun shareButton(changed: Int, composer: s, onClick: () -> Unit, text: String, modifier: UiModifier, loading: Boolean) {
        composer.a0(-290438585)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(text)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(loading)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(onClick)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
        }
        if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
            // The progress indicator and the button share one centered box, so the indicator
            // sits where the button is.
            val policy = BoxLayout.measurePolicy(Alignment.Center, false)
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val materialized = Materializer.materialize(composer, modifier)
            val create = NodeSetters.create
            composer.c0()
            if (composer.S) {
                composer.k(create)
            } else {
                composer.m0()
            }
            t_2.I(composer, NodeSetters.setPolicy, policy)
            t_2.I(composer, NodeSetters.setLocals, locals)
            t_2.v(composer, keyHash, NodeSetters.setKeyHash)
            t_2.E(composer, NodeSetters.onAttach)
            t_2.I(composer, NodeSetters.setModifier, materialized)
            if (loading) {
                composer.Y(1592407035)
                TextComponents.ProgressIndicator(0, 3, 0L, composer, null)
                composer.p(false)
            } else {
                composer.Y(1592462773)
                composer.p(false)
            }
            val palette = (composer.j(ButtonLocals.palettes) as ButtonPalettes).standard
            // While loading, the button is passed enabled = false as well as being made
            // transparent.
            val enabled = !loading
            // The button stays in the layout but is hidden while the progress indicator shows.
            val alpha = if (loading) 0.0f else 1.0f
            // 0x38e keeps slot 0 (text, 0xe) and slot 2 (onClick, 0x380), which line up with
            // smallButton's text and click positions. The palette slot stays zero.
            TextComponents.ColoredButton(text, palette, onClick, AlphaModifiers.alpha(Modifier, alpha), enabled, composer,
                    dirty and 0x38e)
            composer.p(true)
        } else {
            composer.S()
        }
        composer.r()?.d = ShareButtonRestart(text, loading, onClick, modifier, changed)
    }
  }
}
