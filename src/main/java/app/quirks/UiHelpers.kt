/*
 * Gathers static helpers in the companion of UiHelpers: Logger2 wrappers, index and state checks,
 * text, hashing, bitmap, locale, distance and notification-channel helpers, a next-run-time
 * calculation for WorkManager requests, and Compose screens for password change, sharing, sign-up
 * and others. Each screen folds its arguments into a dirty mask, three bits per parameter starting
 * at bit 1, and passes it to composer.P, running its body only when that returns true and calling
 * composer.S otherwise. Each screen ends by assigning a restart object, built from its arguments
 * and the incoming changed, to the d field of composer.r()'s result. Nested calls shift these bits
 * so each argument lands in the slot the callee reads. Screens with a view model read its state
 * flow through collectWithLifecycle.
 */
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
import account.ui.ErrorState as ChangePasswordError
import account.ui.PasswordState as ChangePasswordState
import account.ui.PasswordViewModel as ChangePasswordViewModel
import account.ui.SubmitPasswordAction as SubmitAction
import account.ui.ValidationError as ValidationFailed
import androidx.compose.runtime.a1_2
import androidx.compose.ui.focus.FocusManager as FocusController
import app.compose.ui.ErrorType
import app.screens.ViewModelResolver
import effects.PasswordChangedEffect
import extras.EmptyExtras
import factories.StateFactory
import fields.FieldStates
import lambdas.ComposableLambdas
import password.PasswordChanged
import password.PasswordFormContent
import password.RequestFailed
import password.WrongPassword
import passwordui.PasswordRestart
import resources.Strings
import saveable.SaveableStates as Saveables
import screenparts.FormRestart
import app.theme2.ButtonColors as ButtonPalette
import buttons.ButtonsRestartLambda
import clicks.ClickModifiers as Clickables
import layout.Sizes as SizeModifiers
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.TextStyle as TextLook
import text.copy
import androidx.compose.ui.unit.dp

import actions.BoundAction
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.u2_2
import androidx.datastore.preferences.protobuf.j1_2
import com.google.android.gms.internal.measurement.g4_2
import drawing.Foundations as FoundationKit
import graphics.GraphicsHelpers as GraphicsUtils
import nodes.NodeUpdates
import lambdas.IndexedAction
import lambdas.IndexedFunction
import layout.BoxScopeInstance
import layout.LayoutSupport
import layout.RowPolicies
import layout.WeightModifier
import app.checks.Preconditions
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.graphics.Color
import restarts.ScreenRestartLambda
import restarts.ShareHeaderRestartLambda
import screens.MemberRowRestart
import share.ConfirmRemove
import share.Creating
import share.OutOfRangePrompt
import share.Refreshing
import share.Removing
import share.ShareFailed
import share.ShareLoading
import share.ShareStatus
import support.ScreenModifiers
import androidx.compose.foundation.text.input.TextFieldState as FieldState
import androidx.compose.material3.SnackbarHostState as MessageHostState
import androidx.compose.runtime.s2_2
import app.domain.ServerSelectorViewState as ServerSelectorState
import app.domain.ServerSelectorViewState.Visible as ServerSelectorShown
import fields.FieldStyle
import measure.LayoutCallbacks as Placement
import misc.MiscTools
import misc.MiscUi
import platform.DensityLocals
import screens.ClearFocusAction
import scrollbar.ScrollModifiers
import signup.EmailTaken
import signup.InvalidInput
import signup.KeyboardOffsetLambda
import signup.NoProblem
import signup.SignUpContentLambda
import signup.SignUpError
import signup.SignUpFormRestart
import signup.SignUpLoading
import signup.SignUpState
import signup.Submitting
import signupui.CredentialsFields
import textinput.KeyboardConfig
import textinput.TextLocals
import texts.TextChecks
import units.ScreenDensity
import androidx.compose.ui.unit.Dp as DpValue
import androidx.compose.foundation.lazy.layout.f0_2
import connection.ConnectionStatus
import connection.StatusViews
import graphics.ColorValue
import lambdas.RestartGroupLambda
import motion.Animations
import reconnect.Connected
import reconnect.Connecting
import reconnect.DeviceLook
import reconnect.Idle
import reconnect.ReconnectFailed
import reconnect.ReconnectState
import pages.GuidePages
import guides.GuideImage
import guideparts.GuideRestart
import screens.IndexedContent
import share.ShareViewState
import sharenav.ShareNavigation
import shareui.ShareListRestart
import sharinginfo.OwnSharingInfo as OwnShare
import sharinginfo.ReceivedSharingInfo as ReceivedShare
import app.share.SharingInfo as ShareInfo
import sharinginfo.SharingParticipant as ShareMember
import app.flow4.FirmwareInfoViewModel as FirmwareViewModel
import app.flow4.FirmwareInfoViewState as FirmwareState
import app.flow4.OnUpdateState as UpdateStarted
import app.flow4.ClosedState as UpdateClosed
import dn.c_2 as UpdateCallback
import firmwareui.FirmwareScreens
import navigation.Navigator
import screenparts.BackEffect

/**
 * Only the companion holds code. UiHelpers is also the static type of the text values: createText
 * returns a LocalizedText or PlainText as a UiHelpers, and the text helpers below take one.
 */
abstract class UiHelpers {
  companion object {
    @JvmStatic
    fun logInfo(tag: String?, message: String, vararg args: Any?) {
      Logger2.logWithArgs(Log.INFO, tag, message, *args)
    }

    /**
     * Compares the status level against a threshold of 5: level 5 gives true and level 4 gives
     * false.
     */
    @JvmStatic
    fun hasHighPriority(details: DeviceDetails): Boolean {
      return details.status.level >= 5
    }

    /**
     * Returns the text of either text kind, whether or not the value also has a localization key.
     * A null value, or any other subtype, matches no branch and throws
     * NoWhenBranchMatchedException instead of returning null. The result can still be null when
     * the stored text itself is null.
     */
    @JvmStatic
    fun nonLocalizedText(value: UiHelpers?): String? {
      return when (value) {
        is LocalizedText -> value.text
        is PlainText -> value.text
        else -> throw NoWhenBranchMatchedException()
      }
    }

    @JvmStatic
    fun sha256Hex(input: String): String? =
      try {
        // Hashes the UTF-8 bytes of input into the 32-byte SHA-256 digest and returns whatever
        // c0.c_2.G makes of that array.
        c0.c_2.G(
          MessageDigest.getInstance("SHA-256")
            .digest(input.toByteArray(Charsets.UTF_8))
        )
      } catch (e: NoSuchAlgorithmException) {
        // The failure is logged only when Logger2 reports ERROR as loggable. The method then
        // returns null instead of rethrowing, so callers must handle a null result.
        if (Logger2.isLoggable(Log.ERROR)) {
          Logger2.logWithCaller(Log.ERROR, "SHA-256 algorithm not found.", e)
        }
        null
      }

    @JvmStatic
    fun createText(key: String?, text: String?): UiHelpers {
      // A non-null key gives a LocalizedText carrying both key and text. A null key gives a
      // PlainText holding only the text. localizationKey and nonLocalizedText read these two
      // shapes back.
      return if (key != null) {
        LocalizedText(key, text)
      } else {
        PlainText(text)
      }
    }

    /**
     * Renders a Drawable into a Bitmap of the requested size, which defaults to the drawable's
     * intrinsic size. Drawables with no intrinsic size report -1, and Bitmap.createBitmap throws
     * IllegalArgumentException for non-positive sizes, so such drawables need an explicit width
     * and height.
     */
    @JvmStatic
    fun drawableToBitmap(
      drawable: Drawable,
      width: Int = drawable.intrinsicWidth,
      height: Int = drawable.intrinsicHeight,
    ): Bitmap {
      // A BitmapDrawable already holds pixels, so it is reused or scaled instead of being drawn
      // again.
      if (drawable is BitmapDrawable) {
        val bitmapDrawable = drawable
        // BitmapDrawable.getBitmap can return null; that case is rejected with
        // IllegalArgumentException before any size check.
        if (bitmapDrawable.bitmap == null) {
          throw IllegalArgumentException("bitmap is null")
        }
        // When the sizes match, the drawable's own Bitmap object is returned, not a copy, so
        // recycling or changing the result affects the drawable too. Otherwise createScaledBitmap
        // makes a new, filtered bitmap, for example scaling 200x100 down to 100x50.
        return if (
          width == bitmapDrawable.bitmap.width && height == bitmapDrawable.bitmap.height
        ) {
          bitmapDrawable.bitmap
        } else {
          Bitmap.createScaledBitmap(bitmapDrawable.bitmap, width, height, true)
        }
      }
      // The current bounds are saved because drawing needs setBounds at the target size. They are
      // restored afterwards, so the drawable keeps the bounds its caller gave it.
      val bounds = drawable.bounds
      val oldLeft = bounds.left
      val oldTop = bounds.top
      val oldRight = bounds.right
      val oldBottom = bounds.bottom
      // ARGB_8888 keeps an alpha channel, so transparent parts of the drawable stay transparent in
      // the bitmap.
      val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
      drawable.setBounds(0, 0, width, height)
      drawable.draw(Canvas(bitmap))
      drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
      return bitmap
    }

    /**
     * Masking with 0xff maps the signed byte into 0..255 before converting, so -1 gives "FF"
     * rather than "-1". padStart adds the leading zero for small values, so 10 gives "0A".
     * Locale.ROOT keeps the upper-casing independent of the device language.
     */
    @JvmStatic
    fun Byte.toHexByte(): String =
      (this.toInt() and 0xff).toString(16).padStart(2, '0').uppercase(Locale.ROOT)

    @JvmStatic
    fun logVerbose(tag: String, message: String, vararg args: Any?) {
      Logger2.logWithArgs(Log.VERBOSE, tag, message, *args)
    }

    /**
     * Passes a null message, so only the throwable is logged at WARN. The Formatted variant below
     * supplies a message and its args alongside the throwable.
     */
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

    /**
     * Log.ASSERT is the highest Android log priority. These three helpers mirror the WARN helpers
     * at that level.
     */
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

    /**
     * Returns silently when 0 <= index < size. Otherwise it throws IndexOutOfBoundsException. The
     * exception is a non-negative index with a negative size, which throws
     * IllegalArgumentException because no index can fit such a size.
     */
    @JvmStatic
    fun checkRangeIndices(index: Int, size: Int) {
      if (index >= 0 && index < size) {
        return
      }
      val message: String
      // Traced: index 5 with size 3 takes the "must be less than size" template with 5 and 3.
      // Index -2 takes the "must not be negative" template whatever size is.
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
      // Accepts 0 <= start <= end <= size. An empty range with start == end passes, even when both
      // equal size.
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

    /**
     * Used by checkRangeBounds. Unlike checkRangeIndices it accepts index == size, since its
     * template only forbids an index greater than size. A negative size throws
     * IllegalArgumentException, but only after the negative-index case has been handled.
     */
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

    /**
     * Returns the key of a LocalizedText and null for a PlainText, so null means the text is shown
     * as given. A null value throws NoWhenBranchMatchedException, as in nonLocalizedText.
     */
    @JvmStatic
    fun localizationKey(value: UiHelpers?): String? {
      return when (value) {
        is LocalizedText -> value.key
        is PlainText -> null
        else -> throw NoWhenBranchMatchedException()
      }
    }

    @JvmStatic
    fun nonLocalizedTextOrEmpty(value: UiHelpers?): String {
      // Goes through nonLocalizedText, so a null or unknown value still throws. Only a null stored
      // text is turned into an empty result.
      var text = nonLocalizedText(value)
      if (text == null) {
        // The IllegalArgumentException is created to attach a stack trace to the warning. It is
        // logged, not thrown, and the caller gets an empty string.
        Logger2.logWithCaller(
          Log.WARN,
          null,
          IllegalArgumentException("Text object should have a non-null non-localized-text."),
        )
        text = ""
      }
      return text
    }

    /**
     * Wraps a status from the Android BLE library's RequestFailedException in the app's own
     * RequestFailedException. Each listed negative code maps to a named RequestStatuses entry, and
     * -100 is checked separately and maps to bluetoothDisabled. Every other code, positive ones
     * included, becomes an UnknownRequestStatus that keeps the raw value.
     */
    @JvmStatic
    fun no.nordicsemi.android.ble.exception.RequestFailedException.toRequestFailedException(): RequestFailedException {
      val reason = this.status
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
      // An override wins only for periodic work; for one-time work it is ignored and the rules
      // below apply. Long.MAX_VALUE marks that no override is set.
      if (nextScheduleTimeOverride != Long.MAX_VALUE && isPeriodic) {
        // After the first period, the override cannot come sooner than 900000 ms (15 minutes)
        // after the last enqueue. With lastEnqueueTime 0 and an override of 600000, the result is
        // 900000. In the first period (periodCount 0) the override is used as given.
        if (periodCount != 0) {
          val minimumTime = lastEnqueueTime + 900000L
          if (nextScheduleTimeOverride < minimumTime) {
            return minimumTime
          }
        }
        return nextScheduleTimeOverride
      }
      // Backoff applies to periodic and one-time work alike, and it is checked before the periodic
      // schedule, so it takes precedence.
      if (isBackedOff) {
        // LINEAR multiplies the delay by the attempt count. Otherwise Math.scalb multiplies it by
        // 2 to the power runAttemptCount - 1. With 30000 ms and attempt 3, linear gives 90000 and
        // exponential gives 30000 * 4 = 120000; attempt 1 gives the base delay either way.
        val delay =
          if (backoffPolicy == BackoffPolicy.LINEAR) backoffDelayDuration * runAttemptCount
          else Math.scalb(backoffDelayDuration.toFloat(), runAttemptCount - 1).toLong()
        // The delay is capped at 18000000 ms (5 hours) before being added to lastEnqueueTime. A
        // large attempt count can push scalb to float infinity, which toLong turns into
        // Long.MAX_VALUE; the cap stops that value from being added.
        return lastEnqueueTime + (if (delay > 18000000L) 18000000L else delay)
      }
      // The first period starts after initialDelay. Later periods start one intervalDuration after
      // the last enqueue.
      if (isPeriodic) {
        val scheduled =
          if (periodCount == 0) lastEnqueueTime + initialDelay
          else lastEnqueueTime + intervalDuration
        // Only in the first period, and only when the flex window is shorter than the interval, is
        // the run pushed to the start of the flex window at the end of the interval. Example:
        // lastEnqueueTime 1000, initialDelay 500, interval 1000 and flex 300 give 1500 + 700 =
        // 2200. From the second period on, no flex offset is added.
        if (flexDuration != intervalDuration && periodCount == 0) {
          return intervalDuration - flexDuration + scheduled
        }
        return scheduled
      }
      // For one-time work, a lastEnqueueTime of -1 yields Long.MAX_VALUE, a time that is never
      // reached. Periodic and backed-off work return before this check.
      if (lastEnqueueTime == -1L) {
        return Long.MAX_VALUE
      }
      return lastEnqueueTime + initialDelay
    }

    /**
     * Prefixes the tag with "TRuntime." and checks Log.isLoggable first, so String.format does no
     * work when DEBUG is off for that tag. On Android 7.x and earlier, isLoggable throws for tags
     * longer than 23 characters; after the 9-character prefix, that leaves 14 for tag.
     */
    @JvmStatic
    fun logDebugIfLoggable(tag: String, message: String, arg: Any?) {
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
      // Equal strings, including two empty ones, match at once, and a null other never matches.
      // Otherwise current must start with '(' and that parenthesis must close exactly at the last
      // character. The inside is then trimmed and compared with other.
      if (current == other) {
        return true
      }
      if (current.isEmpty()) {
        return false
      }
      // depth counts open parentheses. Traces: "( abc )" against "abc" gives true. "(a)(b)"
      // returns false when depth reaches 0 at index 2. "((x))" strips only one layer and compares
      // "(x)".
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
      // depth is 0 here only if the first '(' closed at the last character. An unclosed '(' as in
      // "(x" leaves depth above 0, and the method returns false.
      if (depth == 0) {
        return current.substring(1, current.length - 1).trim() == other
      }
      return false
    }

    @JvmStatic
    fun DeviceLocation.distanceTo(other: DeviceLocation): Long {
      // Location.distanceBetween writes the distance in metres into results[0]. A one-element
      // array is enough, because the start and end bearings are written only when the array is
      // longer.
      val results = FloatArray(1)
      val start = this.coordinates
      val end = other.coordinates
      Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, results)
      // Rounds to the nearest whole metre, with ties going up: 12.5 gives 13.
      return results[0].roundToLong()
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
      // Uses the density of Resources.getSystem(), which describes the whole device and ignores
      // any density set in an app or activity Configuration. Example: 16 dp at density 2.75 gives
      // 44.0, so 44; 0.5 dp at density 1 gives 1, since ties round up.
      val screenDensity = Resources.getSystem().displayMetrics.density
      return (dp * screenDensity).roundToInt()
    }

    @JvmStatic
    fun logErrorThrowable(throwable: Exception?, tag: String?) {
      Logger2.logWithError(Log.ERROR, tag, null, throwable)
    }

    /**
     * Uses the same "TRuntime." prefix and isLoggable check as logDebugIfLoggable. Here the
     * message is not formatted and goes to Log.e together with the throwable.
     */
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

    /**
     * Reads language and country from string resources, so the result follows the resource
     * translation the context resolves, not Locale.getDefault(). currentApplicationLanguageTag
     * leaves the country out.
     */
    @JvmStatic
    fun currentApplicationLocale(context: Context): Locale {
      val language = context.getString(R.string.current_application_locale_language)
      val country = context.getString(R.string.current_application_locale_country)
      return Locale(language, country)
    }

    @JvmStatic
    fun currentApplicationLanguageTag(context: Context): String {
      val language = context.getString(R.string.current_application_locale_language)
      val script = context.getString(R.string.current_application_locale_script)
      // A blank script gives the language alone; otherwise the two are joined with a hyphen, so
      // "zh" and "Hant" give "zh-Hant". The country never appears in the tag.
      if (!script.isBlank()) {
        return language + "-" + script
      }
      return language
    }

    /** Throws IllegalStateException with [message] (formatted with [args], if any) when [condition] is false. */
    @JvmStatic
    fun checkCondition(condition: Boolean, message: String, vararg args: Any?) {
      if (!condition) {
        // With no args the message is used verbatim, so a literal percent sign does not reach
        // String.format. With args, String.format rules apply.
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

    /**
     * All eight constants are 0. Being const, they are inlined into callers at compile time, so
     * changing one requires rebuilding those callers.
     */
    const val DEFAULT_STATE = 0
    const val DEFAULT_MODE = 0
    const val DEFAULT_FLAGS = 0
    const val DEFAULT_INDEX = 0
    const val DEFAULT_COUNT = 0
    const val DEFAULT_OFFSET = 0
    const val DEFAULT_LEVEL = 0
    const val DEFAULT_TYPE = 0

    /**
     * Casts whatever composer.j returns for ColorLocals.colors to AppColors; any other type fails
     * with ClassCastException. The screens below read colours either through this helper or with
     * the same cast written inline.
     */
    @JvmStatic
    fun colors(composer: s): AppColors {
        return composer.j(ColorLocals.colors) as AppColors
    }

    /**
     * The typography counterpart of colors, with the same kind of cast to AppTypography.
     */
    @JvmStatic
    fun typography(composer: s): AppTypography {
        return composer.j(TypographyLocals.typography) as AppTypography
    }

    @JvmStatic
    fun channelExists(helper: NotificationHelper, channel: AppChannel): Boolean {
        // True when getNotificationChannel returns a channel for the channel's id. It does not
        // look at whether the channel or its group is blocked; isChannelBlocked covers that.
        val id = channel.id
        return helper.getNotificationChannel(id) != null
    }

    // True when notifications posted to the channel cannot be shown.
    @JvmStatic
    fun isChannelBlocked(helper: NotificationHelper, context: Context, channel: AppChannel): Boolean {
        // Returns false only when every one of these holds: below API 33, or POST_NOTIFICATIONS
        // granted (checkSelfPermission returns 0 for PERMISSION_GRANTED); areNotificationsEnabled
        // is true; the channel is missing or its importance is not 0; and its group is not
        // blocked. If any of them fails, the method falls through to true.
        val manager = helper
        val id = channel.id
        if ((Build.VERSION.SDK_INT < 33 || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0) &&
                manager.areNotificationsEnabled()) {
            val notificationChannel = manager.getNotificationChannel(id)
            // A channel that does not exist yet is not treated as blocked, and with no channel
            // there is no group to look at either.
            if (notificationChannel == null || notificationChannel.importance != 0) {
                val current = manager.getNotificationChannel(id)
                val groupBlocked: Boolean
                if (current != null) {
                    // The group is looked up from the channel just fetched. A null group result,
                    // or a null isBlocked, counts as not blocked.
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
        return true
    }

    /**
     * Plays the "promotions.json" animation in the given modifier, with one colour replaced by the
     * theme accent.
     */
    @JvmStatic
    fun promotionAnimation(modifier: UiModifier, composer: s, changed: Int) {
        composer.a0(1781561389)
        val dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // modifier owns bits 1-3 of dirty. (dirty and 3) != 2 is false only when bit 0 is clear
        // and modifier's slot holds 2, and in that case composer.S runs instead of the body.
        if (composer.P(dirty and 1, (dirty and 3) != 2)) {
            val composition = sb.a_2.f("promotions.json", composer, 6)
            // Playback runs only while the lifecycle state compares at or above STARTED, that is
            // STARTED or RESUMED. In CREATED or earlier states it stops.
            val isPlaying = (InteractionKit.lifecycleState(composer).value as androidx.lifecycle.Lifecycle.State)
                    .compareTo(androidx.lifecycle.Lifecycle.State.STARTED) >= 0
            val origin = com.airbnb.lottie.LottieProperty.TRANSFORM_ANCHOR_POINT
            // The accent colour, after z3.y_2.x, is applied at key path "**", "Shadow", "Fill";
            // the "**" segment matches that layer at any depth of the animation's layer tree.
            val accent = z3.y_2.x((composer.j(ColorLocals.colors) as AppColors).accent)
            val properties = invokeComposable(composer) { com.airbnb.lottie.compose.rememberLottieDynamicProperties(
                    com.airbnb.lottie.compose.rememberLottieDynamicProperty(1, accent, "**", "Shadow", "Fill")) }
            // The modifier gets the test tag "LottieAnimation", so UI tests can find the view.
            // ContentScale.Fit keeps the animation's aspect ratio inside the given bounds.
            AnimationViews.animation(composition.value as com.airbnb.lottie.LottieComposition, TestTags.testTag(modifier, "LottieAnimation"), isPlaying,
                    1, true, properties, androidx.compose.ui.layout.ContentScale.Fit, composer, 1572864, 1605638, 4111288)
        } else {
            composer.S()
        }
        // ModifierRestartLambda receives modifier and the incoming changed, not dirty. It is
        // stored only when composer.r() returns non-null.
        composer.r()?.d = ModifierRestartLambda(modifier, changed, 5, 0.toByte())
    }

    /**
     * Unlike checkCondition, this always runs format through String.format, even with no args, so
     * a literal percent sign must be written as %%.
     */
    @JvmStatic
    fun checkState(condition: Boolean, format: String, vararg args: Any?) {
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

    /**
     * Shows text under an optional progress indicator, in a column centred both ways.
     */
    @JvmStatic
    fun loadingLabel(modifier: UiModifier, text: String, loading: Boolean, composer: s, changed: Int) {
        composer.a0(-996105672)
        // Slots: modifier takes 2 or 4, text 16 or 32, and loading 128 or 256, with the larger
        // value when the composer check returns true. All three are or'ed in even when changed
        // already carries them.
        val dirty = changed or (if (composer.f(modifier)) 4 else 2) or (if (composer.f(text)) 32 else 16) or
                (if (composer.g(loading)) 256 else 128)
        // 0x93 keeps bit 0 and the low bit of each slot. The result equals 146 (2 + 16 + 128) only
        // when bit 0 is clear and every slot took its smaller value; that is the one case where
        // composer.S runs instead of the layout.
        if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
            val center = Arrangements.center
            val centerHorizontally = Alignment.CenterHorizontally
            val medium = Spacing.medium
            // The column is padded by Spacing.medium on all sides.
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
            // While loading, the progress indicator sits above the text. Otherwise only composer.Y
            // with a different key and composer.p(false) are called, so both branches make the
            // same pair of calls.
            if (loading) {
                composer.Y(-811163910)
                TextComponents.ProgressIndicator(0, 3, 0L, composer, null)
                composer.p(false)
            } else {
                composer.Y(-811108172)
                composer.p(false)
            }
            // The text gets Spacing.medium as its only padding, separating it from the indicator.
            // (dirty shr 3) and 0xe moves text's slot from bits 4-6 down to bits 1-3, the first
            // slot of TextComponents.Text, and 0x30 fills its second slot.
            TextComponents.Text(text, Paddings.paddingEdges(Modifier, 0f, medium, 0f, 0f, 13), 0L, 0, 0L, 0, false, 0, null,
                    composer, ((dirty shr 3) and 0xe) or 0x30, 1020)
            composer.p(true)
        } else {
            composer.S()
        }
        composer.r()?.d = LoadingLabelRestart(modifier, text, loading, changed)
    }

    /**
     * Draws a coloured button with a progress indicator in the same centred Box. While loading,
     * the indicator shows and the button is hidden.
     */
    @JvmStatic
    fun shareButton(changed: Int, composer: s, onClick: () -> Unit, text: String, modifier: UiModifier, loading: Boolean) {
        composer.a0(-290438585)
        var dirty: Int
        // Slots follow the order text, loading, onClick, modifier (bits 1-3, 4-6, 7-9, 10-12), not
        // this method's parameter order. shareList and shareHeader shift their
        // onCreateShareCodeClick bits into slot 2 to match.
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
        // 0x493 against 1170 checks bit 0 and the low bit of all four slots, as in loadingLabel.
        if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
            // A Box with centred content places both children in the same spot, so the indicator
            // appears over the button rather than beside it.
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
            // The same loading flag drives both enabled and alpha, so the button is disabled
            // exactly while it is invisible.
            val enabled = !loading
            // The button stays in the layout but is hidden while the progress indicator shows.
            val alpha = if (loading) 0.0f else 1.0f
            // dirty and 0x38e passes text's slot (bits 1-3) and onClick's slot (bits 7-9) on to
            // ColoredButton, whose first and third arguments are text and onClick. The loading and
            // modifier slots are cleared.
            TextComponents.ColoredButton(text, palette, onClick, AlphaModifiers.alpha(Modifier, alpha), enabled, composer,
                    dirty and 0x38e)
            composer.p(true)
        } else {
            composer.S()
        }
        composer.r()?.d = ShareButtonRestart(text, loading, onClick, modifier, changed)
    }

        /**
         * Resolves ChangePasswordViewModel, runs an effect once the password has changed, and
         * hands the state and handlers to changePasswordContent.
         */
        @JvmStatic
        fun changePasswordScreen(onPasswordChanged: () -> Unit, onCancel: () -> Unit, composer: s, changed: Int) {
            composer.a0(1626971053)
            // onPasswordChanged takes bits 1-3 and onCancel bits 4-6. 0x13 against 18 then checks
            // bit 0 and both slots' low bits.
            val dirty = (if (composer.h(onPasswordChanged)) 4 else 2) or changed or (if (composer.h(onCancel)) 32 else 16)
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                // The ViewModelStoreOwner comes from b8.a_2.a; when that returns null, the screen
                // throws IllegalStateException. Extras come from the owner's
                // defaultViewModelCreationExtras when it is a HasDefaultViewModelProviderFactory,
                // and are EmptyExtras otherwise.
                val owner = b8.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val scope = com.google.android.gms.location.b_2.T(owner, composer)
                val extras = if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyExtras.INSTANCE
                val viewModel = ViewModelResolver.resolve(ChangePasswordViewModel::class, owner, scope, extras, composer)
                        as ChangePasswordViewModel
                // The state is collected only while the lifecycle is at least STARTED. Every read
                // of state.value below sees the latest collected value.
                val state = collectWithLifecycle(viewModel.state, composer)
                val passwordChanged = (state.value as ChangePasswordState) == PasswordChanged.INSTANCE
                val empty = androidx.compose.runtime.n_2.a
                // Only the PasswordChanged state creates a PasswordChangedEffect holding
                // onPasswordChanged. (dirty and 0xe) == 4 means onPasswordChanged's slot recorded
                // the larger value, and then a new effect is built with the current callback.
                if (passwordChanged) {
                    composer.Y(389015526)
                    var effect = composer.M()
                    if ((dirty and 0xe) == 4 || effect === empty) {
                        effect = PasswordChangedEffect(onPasswordChanged, null, 1)
                        composer.j0(effect)
                    }
                    t_2.f(composer, effect as (Any?, Any?) -> Unit, true)
                    composer.p(false)
                } else {
                    composer.Y(389122197)
                    composer.p(false)
                }
                val value = state.value as ChangePasswordState
                val viewModelChanged = composer.h(viewModel)
                var submit = composer.M()
                if (viewModelChanged || submit === empty) {
                    // viewModel::changeUserAccountPassword is kept as a three-argument function
                    // and passed down as onSubmit. It is rebuilt when composer.h(viewModel) is
                    // true or when composer.M() returned n_2.a.
                    val ref = viewModel::changeUserAccountPassword
                    composer.j0(ref)
                    submit = ref
                }
                val onSubmit = submit as (Any?, Any?, Any?) -> Unit
                val viewModelChangedAgain = composer.h(viewModel)
                var errorShown = composer.M()
                if (viewModelChangedAgain || errorShown === empty) {
                    val ref = viewModel::onErrorShown
                    composer.j0(ref)
                    errorShown = ref
                }
                // Bits are moved to the slots changePasswordContent reads. (dirty shl 6) and 0x380
                // moves onPasswordChanged from bits 1-3 to 7-9, its third parameter, so a 4
                // becomes 256. (dirty shl 9) and 0xe000 moves onCancel from bits 4-6 to 13-15, its
                // fifth parameter. state, onSubmit and onErrorShown get 0 in their slots.
                changePasswordContent(value, onSubmit, onPasswordChanged, errorShown as () -> Unit, onCancel, composer,
                        ((dirty shl 9) and 0xe000) or ((dirty shl 6) and 0x380))
            } else {
                composer.S()
            }
            // PasswordRestart keeps both callbacks and the incoming changed, with 2 passed as
            // given.
            composer.r()?.d = PasswordRestart(onPasswordChanged, onCancel, changed, 2)
        }

        /**
         * Renders the change-password dialog: three password fields with visibility flags,
         * per-field error texts, an error dialog, and buttons that depend on the state.
         */
        @JvmStatic
        fun changePasswordContent(
            state: ChangePasswordState,
            onSubmit: (Any?, Any?, Any?) -> Unit,
            onPasswordChanged: () -> Unit,
            onErrorShown: () -> Unit,
            onCancel: () -> Unit,
            composer: s,
            changed: Int
        ) {
            composer.a0(1981965618)
            var dirty: Int
            if ((changed and 6) == 0) {
                // When bit 3 of changed is clear, composer.f is called for state; when it is set,
                // composer.h is. Either way, state's slot gets 4 or 2.
                val stateChanged = if ((changed and 8) == 0) composer.f(state) else composer.h(state)
                dirty = (if (stateChanged) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onSubmit)) 32 else 16)
            }
            val onDone = onPasswordChanged
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onPasswordChanged)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onErrorShown)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(onCancel)) 16384 else 8192)
            }
            // 0x2493 against 9362 checks bit 0 and the low bit of all five slots (bits 1, 4, 7,
            // 10, 13).
            if (composer.P(dirty and 1, (dirty and 0x2493) != 9362)) {
                // Each password input gets its own field state and its own saved visibility flag,
                // from StateFactory 20, 21 and 22. The flags are remembered with an empty key
                // array.
                val currentField = FieldStates.remember(null, composer, 3)
                val currentInputs = arrayOfNulls<Any>(0)
                var currentFactory = composer.M()
                val empty = androidx.compose.runtime.n_2.a
                if (currentFactory === empty) {
                    currentFactory = StateFactory(20)
                    composer.j0(currentFactory)
                }
                val currentVisible = Saveables.remember(currentInputs, currentFactory as () -> Unit, composer, 48) as a1_2
                val newField = FieldStates.remember(null, composer, 3)
                val newInputs = arrayOfNulls<Any>(0)
                var newFactory = composer.M()
                if (newFactory === empty) {
                    newFactory = StateFactory(21)
                    composer.j0(newFactory)
                }
                val newVisible = Saveables.remember(newInputs, newFactory as () -> Unit, composer, 48) as a1_2
                val repeatField = FieldStates.remember(null, composer, 3)
                val repeatInputs = arrayOfNulls<Any>(0)
                var repeatFactory = composer.M()
                if (repeatFactory === empty) {
                    repeatFactory = StateFactory(22)
                    composer.j0(repeatFactory)
                }
                val repeatVisible = Saveables.remember(repeatInputs, repeatFactory as () -> Unit, composer, 48) as a1_2
                val focus = composer.j(androidx.compose.ui.platform.LocalFocusManager) as FocusController
                // invalid lists every value SubmitAction is built from: the focus manager,
                // onSubmit (its bits 4-6 equal to 32), and the three field states. If SubmitAction
                // is ever built from another value, that value must be added here as well.
                val invalid = composer.h(focus) or ((dirty and 0x70) == 32) or composer.f(currentField) or
                        composer.f(newField) or composer.f(repeatField)
                var submit = composer.M()
                if (invalid || submit === empty) {
                    submit = SubmitAction(focus, onSubmit, currentField, newField, repeatField, 0)
                    composer.j0(submit)
                }
                val submitAction = submit as () -> Unit
                // Only a ChangePasswordError carries an error. Any other state leaves error null
                // and all three messages null.
                val error = (state as? ChangePasswordError)?.error
                val messages: Triple<Any?, Any?, Any?>
                // Each field has a message priority. For the new password, required wins over too
                // short; for the repeat field, required wins over mismatch. An empty new password
                // that also has newPasswordTooShort set shows only FormError_PasswordRequired.
                if (error is ValidationFailed) {
                    composer.Y(1823679664)
                    val currentError: String?
                    if (error.currentPasswordRequired) {
                        currentError = y2.l.b(composer, 1998493573, R.string.FormError_PasswordRequired, composer, false)
                    } else {
                        composer.Y(1823836523)
                        composer.p(false)
                        currentError = null
                    }
                    val newError: String?
                    if (error.newPasswordRequired) {
                        newError = y2.l.b(composer, 1998500005, R.string.FormError_PasswordRequired, composer, false)
                    } else if (error.newPasswordTooShort) {
                        newError = y2.l.b(composer, 1998503260, R.string.Form_PasswordHint, composer, false)
                    } else {
                        composer.Y(1824128171)
                        composer.p(false)
                        newError = null
                    }
                    val repeatError: String?
                    if (error.repeatPasswordRequired) {
                        repeatError = y2.l.b(composer, 1998509701, R.string.FormError_PasswordRequired, composer, false)
                    } else if (error.repeatPasswordMismatch) {
                        repeatError = y2.l.b(composer, 1998513162, R.string.FormError_PasswordCheckMismatch, composer, false)
                    } else {
                        composer.Y(1824448587)
                        composer.p(false)
                        repeatError = null
                    }
                    messages = Triple(currentError, newError, repeatError)
                    composer.p(false)
                } else if (error == WrongPassword.INSTANCE) {
                    // A wrong current password is reported under the current-password field only.
                    composer.Y(1998522392)
                    messages = Triple(Strings.get(R.string.FormError_IncorrectPassword, composer), null, null)
                    composer.p(false)
                } else {
                    composer.Y(1998527242)
                    composer.p(false)
                    messages = Triple(null, null, null)
                }
                val currentError = messages.first as String?
                val newError = messages.second as String?
                val repeatError = messages.third as String?
                if (error is RequestFailed) {
                    // A RequestFailed error shows ErrorCloseDialog, with onErrorShown for both of
                    // its callbacks. The mask copies onErrorShown's slot (bits 10-12) into bits
                    // 4-6 and 7-9, and 6 fills the first slot, which holds the constant
                    // ErrorType.Unknown.
                    composer.Y(1824904381)
                    TextComponents.ErrorCloseDialog(ErrorType.Unknown, onErrorShown, onErrorShown, composer,
                            ((dirty shr 3) and 0x380) or (((dirty shr 6) and 0x70) or 6))
                    composer.p(false)
                } else {
                    composer.Y(1825076400)
                    composer.p(false)
                }
                // After a successful change, the dialog has a single close button that calls
                // onPasswordChanged and no cancel text. Before that, it shows OK, which runs
                // submitAction, and Cancel.
                val isChanged = state is PasswordChanged
                val buttons: Pair<Any?, Any?>
                if (isChanged) {
                    composer.Y(1825192030)
                    buttons = Pair(Strings.get(R.string.Alert_Device_CloseButtonTitle, composer), null)
                    composer.p(false)
                } else {
                    composer.Y(1825280380)
                    buttons = Pair(Strings.get(R.string.Alert_OKButtonTitle, composer), Strings.get(R.string.Alert_CancelButtonTitle, composer))
                    composer.p(false)
                }
                val confirmText = buttons.first as String
                val cancelText = buttons.second as String?
                val confirmAction = if (isChanged) onDone else submitAction
                // Both the dismiss and cancel callbacks are onCancel. shl 3 and shl 6 copy
                // onCancel's slot (bits 13-15) into the dialog's sixth and seventh slots (bits
                // 16-18 and 19-21). 0xc00000 marks the eighth slot, which holds the content lambda
                // built from PasswordFormContent.
                TextComponents.BaseAlertDialog(Strings.get(R.string.NetworkSettings_ChangePassword_ScreenTitle, composer), confirmText, cancelText,
                        false, confirmAction, onCancel, onCancel,
                        ComposableLambdas.remember(-1261873488, PasswordFormContent(state, currentError, currentField, currentVisible,
                                newError, newField, newVisible, submitAction, repeatError, repeatField, repeatVisible), composer),
                        composer, ((dirty shl 3) and 0x70000) or 0xc00000 or (0x380000 and (dirty shl 6)), 8)
            } else {
                composer.S()
            }
            // FormRestart stores all five inputs with the incoming changed, with 6 passed as
            // given.
            composer.r()?.d = FormRestart(state, onSubmit, onPasswordChanged, onErrorShown, onCancel, changed, 6)
        }

        /**
         * Stacks a required main button, an optional sub button and an optional clickable tertiary
         * text in a full-width column.
         */
        @JvmStatic
        fun actionButtons(
            mainActionText: String,
            onMainActionClick: () -> Unit,
            modifier: UiModifier,
            mainPalette: ButtonPalette?,
            subActionText: String?,
            subPalette: ButtonPalette?,
            tertiaryActionText: String?,
            onSubActionClick: (() -> Unit)?,
            onTertiaryActionClick: (() -> Unit)?,
            enabled: Boolean,
            composer: s,
            changed: Int,
            defaults: Int
        ) {
            // defaults marks the parameters the caller left out: 8 mainPalette, 0x10
            // subActionText, 0x20 subPalette, 0x40 tertiaryActionText, 0x80 onSubActionClick,
            // 0x100 onTertiaryActionClick and 0x200 enabled. mainActionText, onMainActionClick and
            // modifier have no default bit.
            var isEnabled = enabled
            composer.a0(-163692366)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(mainActionText)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onMainActionClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 256 else 128)
            }
            var mainColors = mainPalette
            if ((changed and 0xc00) == 0) {
                // A defaulted mainPalette records 1024, the smaller value, without asking the
                // composer, because its real value is read later from ButtonLocals.palettes.
                val bits = if ((defaults and 8) == 0) {
                    if (composer.f(mainPalette)) 2048 else 1024
                } else {
                    1024
                }
                dirty = dirty or bits
            }
            val subTextDefault = defaults and 0x10
            var subText = subActionText
            // A defaulted parameter sets both bits of its slot (0x6000 here). That sets the slot's
            // low bit, which the skip check below expects, so the slot passes as unchanged.
            if (subTextDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(subActionText)) 16384 else 8192)
            }
            var subColors = subPalette
            if ((0x30000 and changed) == 0) {
                val bits = if ((defaults and 0x20) == 0) {
                    if (composer.f(subPalette)) 131072 else 65536
                } else {
                    65536
                }
                dirty = dirty or bits
            }
            val tertiaryTextDefault = defaults and 0x40
            var tertiaryText = tertiaryActionText
            if (tertiaryTextDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.f(tertiaryActionText)) 1048576 else 524288)
            }
            val subClickDefault = defaults and 0x80
            var subClick = onSubActionClick
            if (subClickDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onSubActionClick)) 8388608 else 4194304)
            }
            val tertiaryClickDefault = defaults and 0x100
            if (tertiaryClickDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.h(onTertiaryActionClick)) 67108864 else 33554432)
            }
            val enabledDefault = defaults and 0x200
            if (enabledDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.g(enabled)) 536870912 else 268435456)
            }
            // The mask passed to composer.P keeps bit 0 and the low bit of all ten slots.
            // 306783378 is the value when every one of those bits except bit 0 is set.
            val tertiaryClick: (() -> Unit)?
            if (composer.P(dirty and 1, (dirty and 0x12492493) != 306783378)) {
                composer.U()
                // When bit 0 of changed is set and composer.z() is false, the defaults are not
                // recomputed: composer.S runs and the passed values stand, with the palette slots
                // cleared for defaulted palettes. Otherwise every defaulted parameter gets its
                // value in the else branch.
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.S()
                    if ((defaults and 8) != 0) {
                        dirty = dirty and 0x1c00.inv()
                    }
                    tertiaryClick = onTertiaryActionClick
                    dirty = if ((defaults and 0x20) != 0) dirty and 0x70000.inv() else dirty
                } else {
                    if ((defaults and 8) != 0) {
                        // A defaulted main button uses the standard palette and a defaulted sub
                        // button the subtle one. Their slot bits are cleared because these values
                        // come from the theme, not the caller.
                        mainColors = (composer.j(ButtonLocals.palettes) as ButtonPalettes).standard
                        dirty = dirty and 0x1c00.inv()
                    }
                    val noClick: (() -> Unit)? = null
                    if (subTextDefault != 0) {
                        subText = null
                    }
                    if ((defaults and 0x20) != 0) {
                        subColors = (composer.j(ButtonLocals.palettes) as ButtonPalettes).subtle
                        dirty = 0x70000.inv() and dirty
                    }
                    if (tertiaryTextDefault != 0) {
                        tertiaryText = null
                    }
                    if (subClickDefault != 0) {
                        subClick = null
                    }
                    tertiaryClick = if (tertiaryClickDefault == 0) onTertiaryActionClick else noClick
                    // A defaulted enabled becomes true.
                    if (enabledDefault != 0) {
                        isEnabled = true
                    }
                }
                composer.q()
                val centerHorizontally = Alignment.CenterHorizontally
                val start = Arrangements.start
                // Buttons are centred in a full-width column with Spacing.large between them.
                val spaced = Arrangement.spacedBy(Spacing.large.dp)
                val columnModifier = modifier.then(SizeModifiers.fillWidth)
                val policy = ColumnPolicies.columnPolicy(spaced, centerHorizontally, composer, 54)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, columnModifier)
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
                // mainColors!! throws NullPointerException if a caller passes null for mainPalette
                // without default bit 8. 0x1c7e keeps the slots of mainActionText,
                // onMainActionClick and mainPalette (bits 1-6 and 10-12). (dirty shr 9) and
                // 0x380000 moves enabled from bits 28-30 to 19-21, its seventh position here.
                TextComponents.TextButton(mainActionText, onMainActionClick, null, mainColors!!, null, null, isEnabled, false, composer,
                        (dirty and 0x1c7e) or ((dirty shr 9) and 0x380000), 180)
                // A sub or tertiary item appears only when its text is non-null. A text without
                // its click handler throws IllegalStateException, so callers pass both or neither.
                if (subText == null) {
                    composer.Y(1288507664)
                    composer.p(false)
                } else {
                    composer.Y(1288507665)
                    if (subClick == null) {
                        throw IllegalStateException("Sub action text provided without onSubActionClick")
                    }
                    // (dirty shr 18) and 0x70 moves onSubActionClick's slot from bits 22-24 to
                    // 4-6. (dirty shr 6) and 0x1c00 moves subPalette's slot from bits 16-18 to
                    // 10-12.
                    TextComponents.TextButton(subText, subClick, null, subColors!!, null, null, false, false, composer,
                            ((dirty shr 18) and 0x70) or ((dirty shr 6) and 0x1c00), 244)
                    composer.p(false)
                }
                if (tertiaryText == null) {
                    composer.Y(1288858739)
                    composer.p(false)
                } else {
                    composer.Y(1288858740)
                    if (tertiaryClick == null) {
                        throw IllegalStateException("Tertiary action text provided without onTertiaryActionClick")
                    }
                    // The tertiary text gets vertical padding 6 only when no sub button is shown,
                    // and 0 otherwise.
                    val topPadding = if (subText != null) 0f else 6f
                    val style = TextLook.copy(TypographyLocals.withSecondaryContent((composer.j(TypographyLocals.typography) as AppTypography).small),
                            0L, 0L, null, null, 0L, 0L, null, 0, 16773119)
                    val color = (composer.j(ColorLocals.colors) as AppColors).secondaryText
                    // The tertiary action is a clickable text in the small secondary style and the
                    // secondaryText colour, not a button. (dirty shr 18) and 0xe moves
                    // tertiaryActionText's slot from bits 19-21 to 1-3.
                    TextComponents.Text(tertiaryText, Clickables.clickable(Paddings.paddingSymmetric(Modifier, 0f, topPadding, 1),
                            tertiaryClick, false, 0L, null, null, 30), color, 3, 0L, 0, false, 0, style, composer,
                            (dirty shr 18) and 0xe, 752)
                    composer.p(false)
                }
                composer.p(true)
            } else {
                composer.S()
                // When the body is skipped, the tertiary click that was passed in is used as is.
                tertiaryClick = onTertiaryActionClick
            }
            // When the body ran, the restart object gets the resolved values (theme palettes,
            // nulls, true) wherever defaults applied, along with the incoming changed and
            // defaults.
            composer.r()?.d = ButtonsRestartLambda(mainActionText, onMainActionClick, modifier, mainColors, subText, subColors,
                    tertiaryText, subClick, tertiaryClick, isEnabled, changed, defaults)
        }

        /**
         * Lays out the sharing section: title, description, optional owner block, member list and
         * an optional footer button.
         */
        @JvmStatic
        fun shareList(
            isTag: Boolean,
            shareInfo: ShareInfo,
            status: ShareStatus,
            onCreateShareCodeClick: () -> Unit,
            onRemoveShareClick: (Any?) -> Unit,
            modifier: UiModifier?,
            composer: s,
            changed: Int
        ) {
            composer.a0(1625667318)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.g(isTag)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(shareInfo)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // Bit 9 (0x200) of changed chooses composer.h over composer.f for status, as bit 3
                // does for state in changePasswordContent.
                val statusChanged = if ((changed and 0x200) == 0) composer.f(status) else composer.h(status)
                dirty = dirty or (if (statusChanged) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onCreateShareCodeClick)) 2048 else 1024)
            }
            // onRemoveShareClick takes bits 13-15. The or with 0x30000 then sets both bits of
            // modifier's slot, so modifier always passes the 0x12493 against 74898 check, which
            // covers bit 0 and the low bit of all six slots.
            val flags = (if ((changed and 0x6000) == 0) dirty or (if (composer.h(onRemoveShareClick)) 16384 else 8192) else dirty) or 0x30000
            val usedModifier: UiModifier?
            if (composer.P(flags and 1, (0x12493 and flags) != 74898)) {
                val top = Arrangements.top
                val policy = ColumnPolicies.columnPolicy(top, Alignment.Start, composer, 0)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val base = Modifier
                val materialized = Materializer.materialize(composer, base)
                val create = NodeSetters.create
                composer.c0()
                if (composer.S) {
                    composer.k(create)
                } else {
                    composer.m0()
                }
                val setPolicy = NodeSetters.setPolicy
                t_2.I(composer, setPolicy, policy)
                val setLocals = NodeSetters.setLocals
                t_2.I(composer, setLocals, locals)
                val setKeyHash = NodeSetters.setKeyHash
                t_2.v(composer, keyHash, setKeyHash)
                val onAttach = NodeSetters.onAttach
                t_2.E(composer, onAttach)
                val setModifier = NodeSetters.setModifier
                t_2.I(composer, setModifier, materialized)
                // The section title is the sharing screen title in upper case, in the caption
                // style and primary colour, padded by Spacing.large.
                val title = Strings.get(R.string.Sharing_ScreenTitle, composer).uppercase()
                val titleStyle = typography(composer).caption
                val titleColor = colors(composer).primary
                val large = Spacing.large
                TextComponents.Text(title, Paddings.paddingAll(base, large), titleColor, 0, 0L, 0, false, 0, titleStyle, composer, 48, 760)
                val texts: Pair<Any?, Any?>
                // The texts depend on isTag and on whether the share is the user's own. Own share
                // with a tag: Sharing_Description and Sharing_ShareButtonTitle. Own share without
                // a tag: Sharing_DeviceDescription and DalnoraView_Action_ShareDevice. Any other
                // share gets only a description, and the null button id drops the footer below.
                if (isTag) {
                    if (shareInfo is OwnShare) {
                        texts = Pair(R.string.Sharing_Description, R.string.Sharing_ShareButtonTitle)
                    } else {
                        texts = Pair(R.string.Sharing_SharedDalnora_Description, null)
                    }
                } else if (shareInfo is OwnShare) {
                    texts = Pair(R.string.Sharing_DeviceDescription, R.string.DalnoraView_Action_ShareDevice)
                } else {
                    texts = Pair(R.string.Sharing_SharedDevice_Description, null)
                }
                val descriptionId = (texts.first as Number).toInt()
                val buttonTextId = texts.second as Int?
                val description = Strings.get(descriptionId, composer)
                val bodyStyle = typography(composer).body
                val bodyColor = colors(composer).secondaryText
                TextComponents.Text(description, Paddings.paddingSymmetric(base, large, 0f, 2), bodyColor, 0, 0L, 0, false, 0, bodyStyle, composer, 48, 760)
                TextComponents.Divider(Paddings.paddingSymmetric(base, 0f, large, 1), 0f, 0L, composer, 6, 6)
                // Only a ReceivedShare shows an owner block, with its ownerName between two
                // dividers.
                if (shareInfo is ReceivedShare) {
                    composer.Y(1414805215)
                    val ownerLabel = Strings.get(R.string.Sharing_OwnerLabel, composer)
                    val labelStyle = typography(composer).label
                    val labelColor = colors(composer).primary
                    TextComponents.Text(ownerLabel, Paddings.paddingSymmetric(base, large, 0f, 2), labelColor, 0, 0L, 0, false, 0, labelStyle, composer, 48, 760)
                    TextComponents.Text(shareInfo.ownerName, Paddings.paddingEdges(base, large, Spacing.medium, large, 0f, 8), 0L, 0, 0L, 0, false, 0,
                            null, composer, 48, 1020)
                    TextComponents.Divider(Paddings.paddingSymmetric(base, 0f, large, 1), 0f, 0L, composer, 6, 6)
                    composer.p(false)
                } else {
                    composer.Y(1415423138)
                    composer.p(false)
                }
                val sharedToTitle = Strings.get(R.string.Sharing_SharedTo_Title, composer)
                val sharedToStyle = typography(composer).label
                val sharedToColor = colors(composer).primary
                TextComponents.Text(sharedToTitle, Paddings.paddingEdges(base, large, 0f, large, 0f, 10), sharedToColor, 0, 0L, 0, false, 0,
                        sharedToStyle, composer, 48, 760)
                val listModifier = Paddings.paddingEdges(base, large, Spacing.medium, large, 0f, 8).then(SizeModifiers.fillSize)
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                // The member list has weight 1 with fill true, so it takes the height left in the
                // column and the footer stays below it.
                val weighted = listModifier.then(WeightModifier(1.0f, true))
                // contentInvalid lists the values IndexedFunction is built from: shareInfo; status
                // (bits 7-9 equal to 256, or composer.h when bit 9 is set); and onRemoveShareClick
                // (bits 13-15 equal to 16384).
                val contentInvalid = composer.h(shareInfo) or
                        ((flags and 0x380) == 256 || ((flags and 0x200) != 0 && composer.h(status))) or
                        ((0xe000 and flags) == 16384)
                var content = composer.M()
                if (contentInvalid || content === androidx.compose.runtime.n_2.a) {
                    content = IndexedFunction(shareInfo, status, onRemoveShareClick, 7)
                    composer.j0(content)
                }
                g4_2.c(weighted, null, null, null, null, null, false, null, content as (Any?) -> Unit, composer, 0, 510)
                // The footer, a divider plus the share button on the surface background, appears
                // only when a button id was chosen above.
                if (buttonTextId == null) {
                    composer.Y(1416150087)
                    composer.p(false)
                } else {
                    composer.Y(1416150088)
                    val centerHorizontally = Alignment.CenterHorizontally
                    val footerModifier = FoundationKit.background(base, colors(composer).surface, GraphicsUtils.rectangle)
                    val footerPolicy = ColumnPolicies.columnPolicy(top, centerHorizontally, composer, 48)
                    val footerKeyHash = composer.T.hashCode()
                    val footerLocals = composer.l()
                    val footerMaterialized = Materializer.materialize(composer, footerModifier)
                    composer.c0()
                    if (composer.S) {
                        composer.k(create)
                    } else {
                        composer.m0()
                    }
                    t_2.I(composer, setPolicy, footerPolicy)
                    t_2.I(composer, setLocals, footerLocals)
                    NodeUpdates.applyKeyHash(footerKeyHash, composer, setKeyHash, composer, onAttach)
                    t_2.I(composer, setModifier, footerMaterialized)
                    TextComponents.Divider(null, 0f, 0L, composer, 0, 7)
                    val buttonText = Strings.get(buttonTextId, composer)
                    // The button shows its progress indicator while status is Creating or
                    // ShareLoading.
                    val busy = status is Creating || status is ShareLoading
                    // (flags shr 3) and 0x380 moves onCreateShareCodeClick's slot from bits 10-12
                    // to 7-9, shareButton's onClick slot. text, loading and modifier get 0 in
                    // their slots.
                    shareButton((flags shr 3) and 0x380, composer, onCreateShareCodeClick, buttonText,
                            Paddings.paddingEdges(base, 0f, 0f, 0f, 0f, 15), busy)
                    composer.p(true)
                    composer.p(false)
                }
                composer.p(true)
                usedModifier = base
            } else {
                composer.S()
                usedModifier = modifier
            }
            composer.r()?.d = ShareListRestart(isTag, shareInfo, status, onCreateShareCodeClick, onRemoveShareClick, usedModifier, changed)
        }

        /**
         * Centred header with the share icon, title, description and a share button; sharingScreen
         * uses it when there is no shareInfo.
         */
        @JvmStatic
        fun shareHeader(isTag: Boolean, status: ShareStatus, onCreateShareCodeClick: () -> Unit, modifier: UiModifier, composer: s, changed: Int) {
            composer.a0(-1647215839)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.g(isTag)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                val statusChanged = if ((changed and 0x40) == 0) composer.f(status) else composer.h(status)
                dirty = dirty or (if (statusChanged) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onCreateShareCodeClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
            }
            // 0x493 against 1170 checks bit 0 and the low bit of all four slots.
            if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
                val center = Arrangements.center
                val centerHorizontally = Alignment.CenterHorizontally
                // The column has Spacing.huge padding on both sides and centres its children.
                val padded = Paddings.paddingSymmetric(modifier, Spacing.huge, 0f, 2)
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
                FoundationKit.image(j1_2.C(R.drawable.ic_share, composer), null, null, null, 0f, null, composer, 56, 124)
                val title = Strings.get(R.string.Sharing_ScreenTitle, composer)
                val typographyLocal = TypographyLocals.typography
                val titleStyle = (composer.j(typographyLocal) as AppTypography).title
                val large = Spacing.large
                val base = Modifier
                TextComponents.Text(title, Paddings.paddingSymmetric(base, 0f, large, 1), 0L, 3, 0L, 0, false, 0, titleStyle, composer, 48, 756)
                val texts: Pair<Any?, Any?>
                // Unlike shareList, both branches supply a button id, so the header always offers
                // the share action; only the texts differ between tag and device.
                if (isTag) {
                    texts = Pair(R.string.Sharing_Description, R.string.Sharing_ShareButtonTitle)
                } else {
                    texts = Pair(R.string.Sharing_DeviceDescription, R.string.DalnoraView_Action_ShareDevice)
                }
                val descriptionId = (texts.first as Number).toInt()
                val buttonTextId = (texts.second as Number).toInt()
                val description = Strings.get(descriptionId, composer)
                val bodyStyle = (composer.j(typographyLocal) as AppTypography).body
                TextComponents.Text(description, null, (composer.j(ColorLocals.colors) as AppColors).secondaryText, 3, 0L, 0, false, 0,
                        bodyStyle, composer, 0, 754)
                val buttonText = Strings.get(buttonTextId, composer)
                val busy = status is Creating || status is ShareLoading
                // (dirty and 0x380) keeps onCreateShareCodeClick in bits 7-9, which is also
                // shareButton's onClick slot. 0xc00 sets both bits of shareButton's modifier slot,
                // so the new padding modifier passes the skip check.
                shareButton((dirty and 0x380) or 0xc00, composer, onCreateShareCodeClick, buttonText,
                        Paddings.paddingEdges(base, 0f, large, 0f, 0f, 13), busy)
                composer.p(true)
            } else {
                composer.S()
            }
            composer.r()?.d = ShareHeaderRestartLambda(isTag, status, onCreateShareCodeClick, modifier, changed)
        }

        /**
         * One member row: the name label with an optional "me" suffix, plus a remove icon for
         * members the current user shared with.
         */
        @JvmStatic
        fun memberRow(member: ShareMember, status: ShareStatus, onRemoveShareClick: (Any?) -> Unit, modifier: UiModifier?, composer: s, changed: Int) {
            composer.a0(-1642614882)
            // All four slots are always filled; the modifier slot gets 0xc00, so modifier never
            // stops the body from being skipped.
            val dirty = changed or (if (composer.h(member)) 4 else 2) or (if (composer.f(status)) 32 else 16) or
                    (if (composer.h(onRemoveShareClick)) 256 else 128) or 0xc00
            val usedModifier: UiModifier?
            if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
                val centerVertically = Alignment.CenterVertically
                val fillWidth = SizeModifiers.fillWidth
                val policy = RowPolicies.rowPolicy(Arrangements.start, centerVertically, composer, 48)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, fillWidth)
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
                composer.Y(-1967158812)
                // The label is a single AnnotatedString: the member's name and, for the current
                // user, a space followed by the Sharing_Me text in the secondaryText colour.
                val builder = AnnotatedString.Builder()
                val name = member.name
                val text = builder
                text.append(name)
                if (member.isCurrentUser) {
                    composer.Y(-366325936)
                    val span = SpanStyle(color = Color((composer.j(ColorLocals.colors) as AppColors).secondaryText.toULong()))
                    // pushStyle and pop are paired in try/finally, so the style span is closed
                    // even if loading the string throws.
                    val index = builder.pushStyle(span)
                    try {
                        text.append(" " + Strings.get(R.string.Sharing_Me, composer))
                    } finally {
                        builder.pop(index)
                    }
                    composer.p(false)
                } else {
                    composer.Y(-366148151)
                    composer.p(false)
                }
                val label = builder.toAnnotatedString()
                composer.p(false)
                val colorsLocal = ColorLocals.colors
                val nameColor = (composer.j(colorsLocal) as AppColors).primary
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                // The label takes the row width left beside the icon (weight 1) and has vertical
                // padding of Spacing.small.
                TextComponents.Text(label, Paddings.paddingSymmetric(fillWidth.then(WeightModifier(1.0f, true)), 0f, Spacing.small, 1), nameColor,
                        0, 0L, 0, false, 0, null, composer, 0, 1016)
                // Only members shared by the current user get a remove icon; other rows show the
                // label alone.
                val removable = member.isSharedByCurrentUser
                val base = Modifier
                if (removable) {
                    composer.Y(-851787345)
                    val icon = j1_2.C(R.drawable.ic_button_remove, composer)
                    val removeText = Strings.get(R.string.Action_Remove, composer)
                    val iconColor = (composer.j(colorsLocal) as AppColors).primary
                    val iconModifier = Paddings.paddingEdges(base, Spacing.medium, 0f, 0f, 0f, 14)
                    // !removing is passed to the icon's clickable, so it is false while status is
                    // Removing.
                    val removing = status is Removing
                    val rippleRadius = 16f
                    // (dirty and 0x380) == 256 means onRemoveShareClick's slot recorded the larger
                    // value. Together with composer.h(member), it rebuilds the BoundAction made
                    // from that callback and this member.
                    val callbackChanged = (dirty and 0x380) == 256
                    val invalid = composer.h(member) or callbackChanged
                    var onRemove = composer.M()
                    if (invalid || onRemove === androidx.compose.runtime.n_2.a) {
                        onRemove = BoundAction(1, onRemoveShareClick, member)
                        composer.j0(onRemove)
                    }
                    TextComponents.Icon(icon, removeText,
                            InteractionKit.clickable(iconModifier, onRemove as () -> Unit, !removing, 0L, rippleRadius, null, 100),
                            iconColor, composer, 8, 0)
                    composer.p(false)
                } else {
                    composer.Y(-851199864)
                    composer.p(false)
                }
                composer.p(true)
                usedModifier = base
            } else {
                composer.S()
                usedModifier = modifier
            }
            composer.r()?.d = MemberRowRestart(member, status, onRemoveShareClick, usedModifier, changed)
        }

        /**
         * Full sharing screen: dialogs chosen by status, a top bar, an optional loading screen,
         * and a box holding either the share list or the share header.
         */
        @JvmStatic
        fun sharingScreen(
            viewState: ShareViewState,
            onCreateShareCodeClick: () -> Unit,
            onRemoveShareClick: (Any?) -> Unit,
            onRemoveShareConfirmClick: () -> Unit,
            onRemoveShareConfirmationCancelClick: () -> Unit,
            onDisableOutOfRangeClick: () -> Unit,
            onDisableOutOfRangeCancelClick: () -> Unit,
            onErrorShown: () -> Unit,
            navigation: ShareNavigation,
            composer: s,
            changed: Int
        ) {
            // status is read once here. The dialogs, the loading screen and the list all branch on
            // this value.
            val status = viewState.status
            composer.a0(1967537123)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.h(viewState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onCreateShareCodeClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onRemoveShareClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onRemoveShareConfirmClick)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(onRemoveShareConfirmationCancelClick)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onDisableOutOfRangeClick)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onDisableOutOfRangeCancelClick)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onErrorShown)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.h(navigation)) 67108864 else 33554432)
            }
            // 0x2492493 against 38347922 checks bit 0 and the low bit of all nine slots.
            if (composer.P(dirty and 1, (0x2492493 and dirty) != 38347922)) {
                // Each dialog is tied to one status type: ConfirmRemove asks to confirm the
                // removal, ShareFailed offers a retry, and OutOfRangePrompt offers to turn the
                // feature off.
                if (status is ConfirmRemove) {
                    composer.Y(1480275208)
                    val groupKey: Int
                    val messageId: Int
                    // The removal message talks about a tag or a device, according to
                    // viewState.isTag.
                    if (viewState.isTag) {
                        groupKey = 1480307789
                        messageId = R.string.ActionSheet_Sharing_RemoveMessage
                    } else {
                        groupKey = 1480395271
                        messageId = R.string.ActionSheet_Sharing_RemoveDeviceMessage
                    }
                    val message = y2.l.b(composer, groupKey, messageId, composer, false)
                    // Cancel and dismiss both call onRemoveShareConfirmationCancelClick. (dirty
                    // shl 3) and 0x7e000 moves the confirm and cancel slots (bits 10-15) to the
                    // dialog's fifth and sixth slots (bits 13-18). (dirty shl 9) and 0x1c00000
                    // copies the cancel slot to bits 22-24 for the dismiss argument.
                    TextComponents.AlertDialog(Strings.get(R.string.ActionSheet_ConfirmationTitle, composer), message,
                            Strings.get(R.string.Action_Remove, composer), Strings.get(R.string.Alert_CancelButtonTitle, composer),
                            onRemoveShareConfirmClick, onRemoveShareConfirmationCancelClick, null, onRemoveShareConfirmationCancelClick,
                            composer, ((dirty shl 3) and 0x7e000) or ((dirty shl 9) and 0x1c00000), 64)
                    composer.p(false)
                } else {
                    composer.Y(1480973855)
                    composer.p(false)
                }
                if (status is ShareFailed) {
                    composer.Y(1481068715)
                    val retryText = Strings.get(R.string.Action_Retry, composer)
                    val cancelText = Strings.get(R.string.Action_Cancel, composer)
                    val failed = ErrorType.Unknown
                    // invalid lists the values IndexedAction is built from: onCreateShareCodeClick
                    // (bits 4-6 equal to 32), viewState, and onRemoveShareConfirmClick (bits 10-12
                    // equal to 2048).
                    val invalid = ((dirty and 0x70) == 32) or composer.h(viewState) or ((dirty and 0x1c00) == 2048)
                    var onRetry = composer.M()
                    if (invalid || onRetry === androidx.compose.runtime.n_2.a) {
                        onRetry = IndexedAction(viewState, onCreateShareCodeClick, onRemoveShareConfirmClick, 12)
                        composer.j0(onRetry)
                    }
                    // The error dialog's cancel and dismiss are both onErrorShown: its slot at
                    // bits 22-24 is copied to bits 13-15 and 16-18, and 0x30 marks the slot of the
                    // ErrorType constant.
                    TextComponents.ErrorDialog(retryText, failed, cancelText, onRetry as () -> Unit, onErrorShown, onErrorShown, composer,
                            (0xe000 and (dirty shr 9)) or 0x30 or ((dirty shr 6) and 0x70000), 0)
                    composer.p(false)
                } else {
                    composer.Y(1481708927)
                    composer.p(false)
                }
                if (status is OutOfRangePrompt) {
                    composer.Y(1481800470)
                    // Wired like the removal confirmation: turning off calls
                    // onDisableOutOfRangeClick, while cancel and dismiss call
                    // onDisableOutOfRangeCancelClick. The slots at bits 16-21 move down to 13-18,
                    // and the cancel slot is copied to 22-24.
                    TextComponents.AlertDialog(Strings.get(R.string.Sharing_OutOfRange_Title, composer),
                            Strings.get(R.string.Sharing_OutOfRange_Notice, composer), Strings.get(R.string.Action_TurnOff, composer),
                            Strings.get(R.string.Alert_CancelButtonTitle, composer), onDisableOutOfRangeClick, onDisableOutOfRangeCancelClick,
                            null, onDisableOutOfRangeCancelClick, composer, ((dirty shr 3) and 0x7e000) or ((dirty shl 3) and 0x1c00000), 64)
                    composer.p(false)
                } else {
                    composer.Y(1482301151)
                    composer.p(false)
                }
                val fillSize = SizeModifiers.fillSize
                val screenModifier = ScreenModifiers.screenPadded(fillSize)
                val policy = ColumnPolicies.columnPolicy(Arrangements.top, Alignment.Start, composer, 0)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, screenModifier)
                val create = NodeSetters.create
                composer.c0()
                if (composer.S) {
                    composer.k(create)
                } else {
                    composer.m0()
                }
                val setPolicy = NodeSetters.setPolicy
                t_2.I(composer, setPolicy, policy)
                val setLocals = NodeSetters.setLocals
                t_2.I(composer, setLocals, locals)
                val setKeyHash = NodeSetters.setKeyHash
                t_2.v(composer, keyHash, setKeyHash)
                val onAttach = NodeSetters.onAttach
                t_2.E(composer, onAttach)
                val setModifier = NodeSetters.setModifier
                t_2.I(composer, setModifier, materialized)
                // The top bar shows the view state's title in upper case, on the surface colour
                // with status-bar padding. (dirty shr 21) and 0x70 moves navigation's slot from
                // bits 25-27 to 4-6, its second parameter.
                val title = viewState.title.uppercase()
                val surface = (composer.j(ColorLocals.colors) as AppColors).surface
                val rectangle = GraphicsUtils.rectangle
                val base = Modifier
                TextComponents.CenteredTopBar(title, navigation, Paddings.withStatusPadding(FoundationKit.background(base, surface, rectangle)), 5, null,
                        null, composer, (dirty shr 21) and 0x70, 48)
                TextComponents.Divider(null, 0f, 0L, composer, 0, 7)
                // While status is Refreshing, a LoadingScreenWithBack is added above the box,
                // padded for the system bars and the ime inset. Navigation's slot goes to bits
                // 7-9.
                if (status is Refreshing) {
                    composer.Y(825656446)
                    val barsModifier = Paddings.systemBarsPadding(fillSize)
                    TextComponents.LoadingScreenWithBack(Paddings.windowInsetsPadding(barsModifier, LayoutSupport.holder(composer).ime), null, navigation, composer,
                            (dirty shr 18) and 0x380, 2)
                    composer.p(false)
                } else {
                    composer.Y(825922953)
                    composer.p(false)
                }
                // A Box filling the remaining space holds the share list when shareInfo exists,
                // and otherwise the share header aligned to the box's centre.
                val boxPolicy = BoxLayout.measurePolicy(Alignment.TopStart, false)
                val boxKeyHash = composer.T.hashCode()
                val boxLocals = composer.l()
                val boxMaterialized = Materializer.materialize(composer, fillSize)
                composer.c0()
                if (composer.S) {
                    composer.k(create)
                } else {
                    composer.m0()
                }
                t_2.I(composer, setPolicy, boxPolicy)
                t_2.I(composer, setLocals, boxLocals)
                NodeUpdates.applyKeyHash(boxKeyHash, composer, setKeyHash, composer, onAttach)
                t_2.I(composer, setModifier, boxMaterialized)
                val shareInfo = viewState.shareInfo
                val shown: Unit?
                if (shareInfo == null) {
                    composer.Y(-1958796579)
                    composer.p(false)
                    shown = null
                } else {
                    composer.Y(-1958796578)
                    // (dirty shl 6) and 0xfc00 moves onCreateShareCodeClick and onRemoveShareClick
                    // from bits 4-9 to bits 10-15, their fourth and fifth slots in shareList.
                    // isTag, shareInfo and status get 0.
                    shareList(viewState.isTag, shareInfo, status, onCreateShareCodeClick, onRemoveShareClick, null, composer,
                            (dirty shl 6) and 0xfc00)
                    composer.p(false)
                    shown = Unit
                }
                // shown is null only when shareInfo was null, so exactly one of list and header is
                // drawn.
                if (shown == null) {
                    composer.Y(-1725743514)
                    val isTag = viewState.isTag
                    val center = Alignment.Center
                    // (dirty shl 3) and 0x380 moves onCreateShareCodeClick from bits 4-6 to 7-9,
                    // its slot in shareHeader.
                    shareHeader(isTag, status, onCreateShareCodeClick, BoxScopeInstance.INSTANCE.align(base, center), composer,
                            (dirty shl 3) and 0x380)
                    composer.p(false)
                } else {
                    composer.Y(-1725755418)
                    composer.p(false)
                }
                composer.p(true)
                composer.p(true)
            } else {
                composer.S()
            }
            composer.r()?.d = ScreenRestartLambda(viewState, onCreateShareCodeClick, onRemoveShareClick, onRemoveShareConfirmClick,
                    onRemoveShareConfirmationCancelClick, onDisableOutOfRangeClick, onDisableOutOfRangeCancelClick, onErrorShown,
                    navigation, changed, 1)
        }

        /**
         * Guide page with a title and two descriptions that name the system find-device app, a
         * scrollable image, and a continue action.
         */
        @JvmStatic
        fun nativeAppGuide(changed: Int, composer: s, onContinueClick: () -> Unit, onCloseClick: BoundAction) {
            composer.a0(1360376762)
            val dirty = (if (composer.h(onContinueClick)) 4 else 2) or changed or (if (composer.h(onCloseClick)) 32 else 16)
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val scroll = FoundationKit.rememberScroll(composer)
                val descriptions = arrayOfNulls<String>(2)
                val descriptionArgs = arrayOfNulls<Any>(1)
                val titleArgs = arrayOfNulls<Any>(1)
                // The app name from AndroidSystemAppName_FindMyDevice fills both the title format
                // and the second description's format; the first description takes no arguments.
                val appName = Strings.get(R.string.AndroidSystemAppName_FindMyDevice, composer)
                titleArgs[0] = appName
                descriptionArgs[0] = appName
                val title = Strings.format(R.string.BeginnersGuide_LocateWithNativeApp_Title_Format, titleArgs, composer)
                descriptions[0] = Strings.get(R.string.BeginnersGuide_LocateWithNativeApp_Description_1, composer)
                descriptions[1] = Strings.format(R.string.BeginnersGuide_LocateWithNativeApp_Description_2_Format, descriptionArgs, composer)
                // (dirty shl 3) and 0x380 moves onCloseClick's slot from bits 4-6 to 7-9, its
                // third parameter. 0x1b0000 sets both bits of the sixth and seventh slots (bits
                // 16-17 and 19-20), where the image and continue lambdas go.
                GuidePages.list(title, listOf(*descriptions), onCloseClick, null, scroll,
                        ComposableLambdas.remember(-1758449297, GuideImage(scroll, 1), composer),
                        ComposableLambdas.remember(-1586035216, IndexedContent(2, onContinueClick), composer), composer,
                        0x1b0000 or ((dirty shl 3) and 0x380), 8)
            } else {
                composer.S()
            }
            composer.r()?.d = GuideRestart(onContinueClick, onCloseClick, changed, 0)
        }

        @JvmStatic
        fun firmwareGuide(changed: Int, composer: s, onContinueClick: () -> Unit, onCloseClick: BoundAction) {
            composer.a0(2105247041)
            val dirty = (if (composer.h(onContinueClick)) 4 else 2) or changed or (if (composer.h(onCloseClick)) 32 else 16)
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val scroll = FoundationKit.rememberScroll(composer)
                // Same structure as nativeAppGuide, but with two fixed descriptions and no format
                // arguments; the masks are identical.
                GuidePages.list(Strings.get(R.string.BeginnersGuide_FirmwareUpdate_Title, composer),
                        listOf(*arrayOf(Strings.get(R.string.BeginnersGuide_FirmwareUpdate_Description_1, composer),
                                Strings.get(R.string.BeginnersGuide_FirmwareUpdate_Description_2, composer))), onCloseClick, null, scroll,
                        ComposableLambdas.remember(-1248246036, GuideImage(scroll, 2), composer),
                        ComposableLambdas.remember(-1932476341, IndexedContent(3, onContinueClick), composer), composer,
                        0x1b0000 or ((dirty shl 3) and 0x380), 8)
            } else {
                composer.S()
            }
            // The three guides share GuideRestart and differ only in the trailing number (0, 2 and
            // 4) and in the indexes passed to GuideImage and IndexedContent.
            composer.r()?.d = GuideRestart(onContinueClick, onCloseClick, changed, 2)
        }

        @JvmStatic
        fun referralGuide(changed: Int, composer: s, onContinueClick: () -> Unit, onCloseClick: BoundAction) {
            composer.a0(818646805)
            val dirty = (if (composer.h(onContinueClick)) 4 else 2) or changed or (if (composer.h(onCloseClick)) 32 else 16)
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val scroll = FoundationKit.rememberScroll(composer)
                // Uses GuidePages.single with one description instead of a list. The onCloseClick
                // mask and 0x1b0000 match the list guides.
                GuidePages.single(Strings.get(R.string.Feature_Referral, composer),
                        Strings.get(R.string.BeginnersGuide_Referral_Description, composer), onCloseClick, null, scroll,
                        ComposableLambdas.remember(899037504, GuideImage(scroll, 3), composer),
                        ComposableLambdas.remember(506038559, IndexedContent(4, onContinueClick), composer), composer,
                        ((dirty shl 3) and 0x380) or 0x1b0000, 8)
            } else {
                composer.S()
            }
            composer.r()?.d = GuideRestart(onContinueClick, onCloseClick, changed, 4)
        }

        /**
         * Shows a status card for the reconnect state and a done button that fades in once
         * connected.
         */
        @JvmStatic
        fun reconnectContent(state: ReconnectState, look: DeviceLook, onDoneClick: f0_2, composer: s, changed: Int) {
            composer.a0(-729516065)
            val dirty = changed or (if (composer.f(state)) 4 else 2) or (if (composer.h(look)) 32 else 16) or
                    (if (composer.h(onDoneClick)) 256 else 128)
            // 0x93 against 146 checks bit 0 and the low bits of the state, look and onDoneClick
            // slots.
            if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
                val centerHorizontally = Alignment.CenterHorizontally
                val base = Modifier
                // The column fills the screen inside screen padding and system-bar insets, with
                // its children centred horizontally.
                val screenModifier = Paddings.systemBarsPadding(ScreenModifiers.screenPadded(base).then(SizeModifiers.fillSize))
                val policy = ColumnPolicies.columnPolicy(Arrangements.top, centerHorizontally, composer, 48)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, screenModifier)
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
                val status: Pair<Any?, Any?>
                // Mapping: Connecting gives InProgress with the connecting text, Connected gives
                // Success with the success text, and Idle or ReconnectFailed give Stopped with no
                // text.
                if (state == Connecting.INSTANCE) {
                    composer.Y(-212050429)
                    status = Pair(ConnectionStatus.InProgress, Strings.get(R.string.ReconnectDalnora_Status_Connecting, composer))
                    composer.p(false)
                } else if (state is Connected) {
                    composer.Y(-212044515)
                    status = Pair(ConnectionStatus.Success, Strings.get(R.string.ReconnectDalnora_Status_Success, composer))
                    composer.p(false)
                } else {
                    // Any other ReconnectState ends by throwing whatever y2.l.c returns, so a new
                    // state needs its own branch here.
                    if (state != Idle.INSTANCE && state !is ReconnectFailed) {
                        throw y2.l.c(-212052014, composer, false)
                    }
                    composer.Y(-212037733)
                    composer.p(false)
                    status = Pair(ConnectionStatus.Stopped, null)
                }
                val connectionStatus = status.first as ConnectionStatus
                val statusText = status.second as String?
                val color = GraphicsUtils.colorOf(look.color)
                val image = look.image
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                // The status card has weight 1, so it takes all the height the done button leaves,
                // and it uses the colour and image from look.
                StatusViews.statusCard(connectionStatus, WeightModifier(1.0f, true), statusText, ColorValue(color), image, null, null,
                        composer, 0, 96)
                // The done button animates to alpha 1 on Connected and to 0 otherwise, under the
                // label "Button alpha". It stays in the layout throughout, so the card keeps its
                // size when the button appears.
                val alpha = Animations.animateFloat(if (state is Connected) 1.0f else 0.0f, null, "Button alpha", composer, 3072, 22)
                val doneText = Strings.get(R.string.Action_Done, composer)
                val palette = (composer.j(ButtonLocals.palettes) as ButtonPalettes).accent
                // (dirty shr 3) and 0x70 moves onDoneClick from bits 7-9 to 4-6, the onClick slot
                // of TextButton.
                TextComponents.TextButton(doneText, onDoneClick,
                        Paddings.paddingEdges(AlphaModifiers.alpha(base, (alpha.value as Number).toFloat()), 0f, 0f, 0f, 0f, 13),
                        palette, null, null, false, false, composer, (dirty shr 3) and 0x70, 240)
                composer.p(true)
            } else {
                composer.S()
            }
            composer.r()?.d = RestartGroupLambda(state, look, onDoneClick, changed, 17)
        }

        /**
         * Sign-up form: back header, scrolling name and credential fields with error texts,
         * sign-up button, optional server sheet and a message host.
         */
        @JvmStatic
        fun signUpForm(
            state: SignUpState,
            serverState: ServerSelectorState,
            nameField: FieldState,
            emailField: FieldState,
            passwordField: FieldState,
            passwordVisible: Boolean,
            onPasswordVisibilityChange: (Any?) -> Unit,
            onBackClick: () -> Unit,
            onServerSelectorDismiss: () -> Unit,
            onCreateAccountClick: (Any?, Any?, Any?) -> Unit,
            messageHost: MessageHostState,
            composer: s,
            changed: Int
        ) {
            composer.a0(1891746880)
            // Ten parameters fill slots 0 to 9 (bits 1 to 30). messageHost, the eleventh, does not
            // fit, so it gets its own dirty1 with its slot at bits 1-3.
            val dirty = changed or (if (composer.f(state)) 4 else 2) or (if (composer.f(serverState)) 32 else 16) or
                    (if (composer.f(nameField)) 256 else 128) or (if (composer.f(emailField)) 2048 else 1024) or
                    (if (composer.f(passwordField)) 16384 else 8192) or (if (composer.g(passwordVisible)) 131072 else 65536) or
                    (if (composer.h(onPasswordVisibilityChange)) 1048576 else 524288) or
                    (if (composer.h(onBackClick)) 8388608 else 4194304) or
                    (if (composer.h(onServerSelectorDismiss)) 67108864 else 33554432) or
                    (if (composer.h(onCreateAccountClick)) 536870912 else 268435456)
            val dirty1 = if (composer.h(messageHost)) 4 else 2
            // The body is skipped only when bit 0 of changed is clear and both masks show every
            // slot at its smaller value.
            if (composer.P(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2)) {
                val centerHorizontally = Alignment.CenterHorizontally
                val base = Modifier
                val screenModifier = ScreenModifiers.screenPadded(base).then(SizeModifiers.fillSize)
                val top = Arrangements.top
                val policy = ColumnPolicies.columnPolicy(top, centerHorizontally, composer, 48)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, screenModifier)
                val create = NodeSetters.create
                composer.c0()
                if (composer.S) {
                    composer.k(create)
                } else {
                    composer.m0()
                }
                val setPolicy = NodeSetters.setPolicy
                t_2.I(composer, setPolicy, policy)
                val setLocals = NodeSetters.setLocals
                t_2.I(composer, setLocals, locals)
                val setKeyHash = NodeSetters.setKeyHash
                t_2.v(composer, keyHash, setKeyHash)
                val onAttach = NodeSetters.onAttach
                t_2.E(composer, onAttach)
                val setModifier = NodeSetters.setModifier
                t_2.I(composer, setModifier, materialized)
                val focus = composer.j(androidx.compose.ui.platform.LocalFocusManager) as FocusController
                val title = Strings.get(R.string.Auth_SignUp_Title, composer)
                // back is a ClearFocusAction built from focus and onBackClick. It is rebuilt when
                // focus changes or when onBackClick's bits 22-24 equal 8388608.
                val backInvalid = composer.h(focus) or ((dirty and 0x1c00000) == 8388608)
                var back = composer.M()
                val empty = androidx.compose.runtime.n_2.a
                if (backInvalid || back === empty) {
                    back = ClearFocusAction(focus, onBackClick, 1)
                    composer.j0(back)
                }
                TextComponents.BackHeader(title, back as () -> Unit, null, null, 0f, composer, 0, 28)
                // Errors map to field messages. EmailTaken puts the email-already-used text under
                // the email field; InvalidInput gives the invalid-email and weak-password texts as
                // its flags say; NoProblem, or a state without an error, gives none.
                val problem = (state as? SignUpError)?.error
                val messages: Pair<Any?, Any?>
                if (problem == EmailTaken.INSTANCE) {
                    composer.Y(761280446)
                    messages = Pair(Strings.get(R.string.ActionSheet_Register_EmailAlreadyUsedDescription, composer), null)
                    composer.p(false)
                } else if (problem is InvalidInput) {
                    composer.Y(2125058569)
                    val emailError: String?
                    if (problem.emailInvalid) {
                        emailError = y2.l.b(composer, 2125103984, R.string.FormError_InvalidEmail, composer, false)
                    } else {
                        composer.Y(2125199712)
                        composer.p(false)
                        emailError = null
                    }
                    val passwordError: String?
                    if (problem.passwordWeak) {
                        passwordError = y2.l.b(composer, 2125306042, R.string.Form_PasswordHint, composer, false)
                    } else {
                        composer.Y(2125392160)
                        composer.p(false)
                        passwordError = null
                    }
                    messages = Pair(emailError, passwordError)
                    composer.p(false)
                } else {
                    // Any other SignUpError value ends by throwing whatever y2.l.c returns.
                    if (problem != NoProblem.INSTANCE && problem != null) {
                        throw y2.l.c(761277076, composer, false)
                    }
                    composer.Y(761302982)
                    composer.p(false)
                    messages = Pair(null, null)
                }
                val emailError = messages.first as String?
                val passwordError = messages.second as String?
                var offsetHolder = composer.M()
                if (offsetHolder === empty) {
                    offsetHolder = t_2.z(0)
                    composer.j0(offsetHolder)
                }
                // measuredOffset is passed both to s2_2, the onPlaced handler of the message host,
                // and to KeyboardOffsetLambda together with the density and the ime bottom inset.
                // The Dp that lambda yields becomes the bottom padding of the scroll area.
                val measuredOffset = offsetHolder as u2_2
                val ime = LayoutSupport.holder(composer).ime
                val densityLocal = DensityLocals.density
                val density = composer.j(densityLocal) as ScreenDensity
                // getBottom(density) gives the bottom inset of ime in pixels; it goes through
                // t_2.G before KeyboardOffsetLambda receives it.
                val imeBottom = t_2.G(ime.getBottom(density), composer)
                val currentDensity = composer.j(densityLocal) as ScreenDensity
                var bottomPadding = composer.M()
                if (bottomPadding === empty) {
                    bottomPadding = t_2.s(KeyboardOffsetLambda(currentDensity, imeBottom, measuredOffset, 0))
                    composer.j0(bottomPadding)
                }
                // The form scrolls vertically, with the accent colour passed to the scroll
                // modifier. It has weight 1 below the header and Spacing.huge on both sides.
                val scrollModifier = ScrollModifiers.verticalScroll(
                        Paddings.paddingEdges(base, 0f, 0f, 0f, ((bottomPadding as h3_2<*>).value as DpValue).value, 7),
                        FoundationKit.rememberScroll(composer), (composer.j(ColorLocals.colors) as AppColors).accent, 12)
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                val weighted = scrollModifier.then(WeightModifier(1.0f, true))
                val horizontal = Spacing.huge
                val formModifier = Paddings.paddingSymmetric(weighted, horizontal, 0f, 2)
                val formPolicy = ColumnPolicies.columnPolicy(top, centerHorizontally, composer, 48)
                val formKeyHash = composer.T.hashCode()
                val formLocals = composer.l()
                val formMaterialized = Materializer.materialize(composer, formModifier)
                composer.c0()
                if (composer.S) {
                    composer.k(create)
                } else {
                    composer.m0()
                }
                t_2.I(composer, setPolicy, formPolicy)
                t_2.I(composer, setLocals, formLocals)
                NodeUpdates.applyKeyHash(formKeyHash, composer, setKeyHash, composer, onAttach)
                t_2.I(composer, setModifier, formMaterialized)
                val nameLabel = Strings.get(R.string.Field_Name, composer)
                // The name field has its own keyboard configuration. The email and password fields
                // live in CredentialsFields, which also receives focus, both error texts, the
                // visibility flag and onCreateAccountClick.
                val keyboard = KeyboardConfig(2, null, 1, 6, 114)
                val style = FieldStyle.STANDARD
                val fillWidth = SizeModifiers.fillWidth
                // (dirty shr 6) and 0xe moves nameField's slot from bits 7-9 to bits 1-3, the
                // field-state slot of TextField.
                TextComponents.TextField(nameField, Paddings.paddingEdges(fillWidth, 0f, Spacing.tiny, 0f, 0f, 13), false, null, null, keyboard, null,
                        style, null, null, false, null, nameLabel, null, null, 0L, 0L, 0L, null, null, 0L, null, 0L, null, 0f, 0f,
                        0L, 0L, 0L, "", null, 0L, 0L, 0L, 0f, composer, ((dirty shr 6) and 0xe) or 0x6180030, 0, 3072,
                        2147450556, 251)
                val cursorLocal = TextLocals.cursorColor
                val defaultColor = ColorValue.DEFAULT
                t_2.a(cursorLocal.a(ColorValue(defaultColor)),
                        ComposableLambdas.remember(-1261572884, CredentialsFields(emailError, emailField, focus, onCreateAccountClick,
                                nameField, passwordField, passwordError, passwordVisible, onPasswordVisibilityChange), composer),
                        composer, 56)
                val signUpText = Strings.get(R.string.Action_SignUp, composer)
                val palette = (composer.j(ButtonLocals.palettes) as ButtonPalettes).accent
                // The sign-up button is enabled only when name, email and password are all
                // non-blank according to TextChecks.isBlank.
                val canSubmit = !TextChecks.isBlank(nameField.text) && !TextChecks.isBlank(emailField.text) &&
                        !TextChecks.isBlank(passwordField.text)
                val zero = 0f
                val buttonModifier = Paddings.paddingEdges(base, zero, 0f, zero, zero, 2)
                // submitInvalid lists the values SubmitAction is built from: focus,
                // onCreateAccountClick (bits 28-30 equal to 536870912), and the three fields (bits
                // 7-9, 10-12 and 13-15).
                val submitInvalid = composer.h(focus) or ((0x70000000 and dirty) == 536870912) or ((dirty and 0x380) == 256) or
                        ((dirty and 0x1c00) == 2048) or ((0xe000 and dirty) == 16384)
                var submit = composer.M()
                if (submitInvalid || submit === empty) {
                    val action = SubmitAction(focus, onCreateAccountClick, nameField, emailField, passwordField, 1)
                    composer.j0(action)
                    submit = action
                }
                TextComponents.TextButton(signUpText, submit as () -> Unit, buttonModifier, palette, null, null, canSubmit, false, composer, 0, 176)
                // The server sheet appears only for a Visible selector state and shows its
                // serverName. onServerSelectorDismiss's slot moves from bits 25-27 to 4-6.
                if (serverState is ServerSelectorShown) {
                    composer.Y(-2145475416)
                    MiscTools.serverSheet(serverState.serverName, onServerSelectorDismiss, Paddings.paddingAll(fillWidth, Spacing.large), composer,
                            ((dirty shr 21) and 0x70) or 0x180)
                    composer.p(false)
                } else {
                    composer.Y(-2145154442)
                    composer.p(false)
                }
                composer.p(true)
                var onPlaced = composer.M()
                if (onPlaced === empty) {
                    onPlaced = s2_2(measuredOffset, 5)
                    composer.j0(onPlaced)
                }
                // The message host comes after the form, with Spacing.huge padding and system-bar
                // insets. dirty1 and 0xe passes messageHost's slot on.
                MiscUi.messageHost(messageHost,
                        Paddings.systemBarsPadding(Paddings.paddingAll(Placement.onPlaced(base, onPlaced as (Any?) -> Unit), horizontal)),
                        composer, dirty1 and 0xe, 0)
                composer.p(true)
            } else {
                composer.S()
            }
            composer.r()?.d = SignUpFormRestart(state, serverState, nameField, emailField, passwordField, passwordVisible,
                    onPasswordVisibilityChange, onBackClick, onServerSelectorDismiss, onCreateAccountClick, messageHost, changed)
        }

        /**
         * Creates the sign-up field states and passes them, with every handler, into the content
         * built from SignUpContentLambda.
         */
        @JvmStatic
        fun signUpScreen(
            viewState: SignUpState,
            serverSelectorViewState: ServerSelectorState,
            onBackClick: () -> Unit,
            onCreateAccountClick: (Any?, Any?, Any?) -> Unit,
            onErrorShown: () -> Unit,
            onChangeServerClick: () -> Unit,
            onServerSelectorDismiss: () -> Unit,
            onServerSelected: (Any?) -> Unit,
            messageHost: MessageHostState,
            composer: s,
            changed: Int
        ) {
            composer.a0(-785662663)
            var dirty: Int
            if ((changed and 6) == 0) {
                // Bit 3 of changed chooses composer.h for viewState, and bit 6 does the same for
                // serverSelectorViewState, in place of composer.f.
                val stateChanged = if ((changed and 8) == 0) composer.f(viewState) else composer.h(viewState)
                dirty = (if (stateChanged) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                val serverChanged = if ((changed and 0x40) == 0) composer.f(serverSelectorViewState) else composer.h(serverSelectorViewState)
                dirty = dirty or (if (serverChanged) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onBackClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onCreateAccountClick)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(onErrorShown)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onChangeServerClick)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onServerSelectorDismiss)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onServerSelected)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.h(messageHost)) 67108864 else 33554432)
            }
            // 0x2492493 against 38347922 checks bit 0 and the low bit of all nine slots.
            if (composer.P(dirty and 1, (0x2492493 and dirty) != 38347922)) {
                // The three text fields and the password visibility flag are created at this level
                // and passed down through SignUpContentLambda, so signUpForm works on states made
                // here.
                val nameField = FieldStates.remember(null, composer, 3)
                val emailField = FieldStates.remember(null, composer, 3)
                val passwordField = FieldStates.remember(null, composer, 3)
                val inputs = arrayOfNulls<Any>(0)
                var factory = composer.M()
                if (factory === androidx.compose.runtime.n_2.a) {
                    factory = StateFactory(25)
                    composer.j0(factory)
                }
                val passwordVisible = Saveables.remember(inputs, factory as () -> Unit, composer, 48) as a1_2
                // The first argument is true while the view state is Submitting or SignUpLoading.
                // The IndexedContent lambda gets onBackClick, and the SignUpContentLambda receives
                // every other input.
                no.nordicsemi.android.support.v18.scanner.b_2.a(viewState == Submitting.INSTANCE || viewState == SignUpLoading.INSTANCE, null,
                        ComposableLambdas.remember(-1978671480, IndexedContent(5, onBackClick), composer),
                        ComposableLambdas.remember(896971785, SignUpContentLambda(viewState, onErrorShown, serverSelectorViewState,
                                onServerSelected, onServerSelectorDismiss, nameField, emailField, passwordField, passwordVisible,
                                onBackClick, onChangeServerClick, onCreateAccountClick, messageHost), composer),
                        composer, 3456)
            } else {
                composer.S()
            }
            composer.r()?.d = ScreenRestartLambda(viewState, serverSelectorViewState, onBackClick, onCreateAccountClick, onErrorShown,
                    onChangeServerClick, onServerSelectorDismiss, onServerSelected, messageHost, changed)
        }

        /**
         * Resolves FirmwareInfoViewModel, runs effects for a started or closed update, and passes
         * the state and handlers to FirmwareScreens.content.
         */
        @JvmStatic
        fun firmwareUpdateScreen(onUpdateFinished: UpdateCallback, navigator: Navigator, onBackClick: () -> Unit, composer: s, changed: Int) {
            composer.a0(-1599976266)
            // onUpdateFinished, navigator and onBackClick take slots 0 to 2; 0x93 against 146
            // checks bit 0 and their low bits.
            val dirty = changed or (if (composer.h(onUpdateFinished)) 4 else 2) or (if (composer.h(navigator)) 32 else 16) or
                    (if (composer.h(onBackClick)) 256 else 128)
            if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
                val owner = b8.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val scope = com.google.android.gms.location.b_2.T(owner, composer)
                val extras = if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyExtras.INSTANCE
                val viewModel = ViewModelResolver.resolve(FirmwareViewModel::class, owner, scope, extras, composer) as FirmwareViewModel
                val state = collectWithLifecycle(viewModel.readOnlyUiState, composer)
                // Only the inner state of FirmwareState picks the effect. UpdateStarted runs one
                // built from the event and onUpdateFinished, UpdateClosed runs a BackEffect with
                // onBackClick, and any other state runs none.
                val event = (state.value as FirmwareState).state
                val started = event is UpdateStarted
                val empty = androidx.compose.runtime.n_2.a
                if (started) {
                    composer.Y(654473986)
                    // onUpdateFinished goes through t_2.G before the effect receives it. The
                    // effect is rebuilt when that result or the event changes.
                    val currentCallback = t_2.G(onUpdateFinished, composer)
                    val invalid = composer.f(currentCallback) or composer.h(event)
                    var effect = composer.M()
                    if (invalid || effect === empty) {
                        effect = androidx.lifecycle.u_2(event, currentCallback, null, 24)
                        composer.j0(effect)
                    }
                    t_2.f(composer, effect as (Any?, Any?) -> Unit, true)
                    composer.p(false)
                } else if (event is UpdateClosed) {
                    composer.Y(654696535)
                    val currentBack = t_2.G(onBackClick, composer)
                    val invalid = composer.f(currentBack)
                    var effect = composer.M()
                    if (invalid || effect === empty) {
                        effect = BackEffect(currentBack, null, 3)
                        composer.j0(effect)
                    }
                    t_2.f(composer, effect as (Any?, Any?) -> Unit, true)
                    composer.p(false)
                } else {
                    composer.Y(654839724)
                    composer.p(false)
                }
                val value = state.value as FirmwareState
                // Each of the four view-model handlers is kept as its own function reference,
                // rebuilt when composer.h(viewModel) is true.
                val updateChanged = composer.h(viewModel)
                var update = composer.M()
                if (updateChanged || update === empty) {
                    val ref = viewModel::onUpdateClick
                    composer.j0(ref)
                    update = ref
                }
                val confirmChanged = composer.h(viewModel)
                var confirm = composer.M()
                if (confirmChanged || confirm === empty) {
                    val ref = viewModel::onConfirmClick
                    composer.j0(ref)
                    confirm = ref
                }
                val cancelChanged = composer.h(viewModel)
                var cancel = composer.M()
                if (cancelChanged || cancel === empty) {
                    val ref = viewModel::onConfirmationCancelClick
                    composer.j0(ref)
                    cancel = ref
                }
                val dismissChanged = composer.h(viewModel)
                var dismiss = composer.M()
                if (dismissChanged || dismiss === empty) {
                    val ref = viewModel::onErrorDialogDismissClick
                    composer.j0(ref)
                    dismiss = ref
                }
                val onUpdate = update as () -> Unit
                val onConfirm = confirm as () -> Unit
                val onCancel = cancel as () -> Unit
                // navigate is a BoundAction built from the collected state and navigator. It is
                // rebuilt when the state object changes or when navigator's bits 4-6 equal 32.
                val navigateInvalid = composer.f(state) or ((dirty and 0x70) == 32)
                var navigate = composer.M()
                if (navigateInvalid || navigate === empty) {
                    navigate = BoundAction(18, state, navigator)
                    composer.j0(navigate)
                }
                // (dirty shl 9) and 0x70000 moves onBackClick's slot from bits 7-9 to 16-18, its
                // sixth position in FirmwareScreens.content. The other arguments get 0 in their
                // slots.
                FirmwareScreens.content(value, onUpdate, onConfirm, onCancel, navigate as () -> Unit, onBackClick, dismiss as () -> Unit,
                        composer, (dirty shl 9) and 0x70000)
            } else {
                composer.S()
            }
            composer.r()?.d = RestartGroupLambda(onUpdateFinished, navigator, onBackClick, changed, 12)
        }
  }
}
