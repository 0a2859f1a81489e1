/*
 * Gathers unrelated helpers. Index checks that throw IndexOutOfBoundsException with a message
 * naming the failing bound, a looping Lottie ringtone animation recolored from the theme, a helper
 * that folds a CRC-32 of one byte array into six bytes, a drawable loader, and a builder for a
 * "remind me later" notification action. The two file annotations compile these top-level
 * functions into the shared JVM facade class UiUtilsKt together with any other file that declares
 * the same name.
 */
@file:JvmName("UiUtilsKt")
@file:JvmMultifileClass

package app.ui.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.core.app.NotificationCompat
import net.dalnora.app.R
import com.airbnb.lottie.LottieProperty
import com.google.firebase.analytics.FirebaseAnalytics
import app.bridge.MutableIntHolder as AnimationHeightCallback
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import kotlin.experimental.xor
import messages.MessageWithManualReminder
import net.dalnora.app.notifications.messagereminder.MessageWithManualReminderParcelable
import net.dalnora.app.notifications.messagereminder.NotificationActionMessageSetReminderReceiver
import app.processing.ManualReminderType
import app.theme2.LocalDalnoraColors as LocalAppColors
import app.theme2.AppColors

const val ZERO_A = 0

const val ZERO_B = 0

const val ZERO_C = 0

const val ZERO_D = 0

const val ZERO_E = 0

const val ZERO_F = 0

/**
 * Passes only for 0 <= index < size. For example, index 5 with size 3 gets the "must be less than
 * size" message, and index -1 gets the "must not be negative" message.
 */
internal fun checkElementIndex(index: Int, size: Int) {
    if (index >= 0 && index < size) {
        return
    }
    val message = if (index >= 0) {
        // A negative size is a caller error, not a bad index, so it throws
        // IllegalArgumentException instead.
        if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        t9.t_2.N("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        t9.t_2.N("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

/**
 * Accepts 0 <= fromIndex <= toIndex <= size, so an empty range with fromIndex == toIndex passes.
 */
internal fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) {
        throw IndexOutOfBoundsException(
            if (fromIndex < 0 || fromIndex > size) {
                positionIndexErrorMessage(fromIndex, size, "start index")
            } else if (toIndex < 0 || toIndex > size) {
                positionIndexErrorMessage(toIndex, size, "end index")
            } else {
                t9.t_2.N("end index (%s) must not be less than start index (%s)", toIndex, fromIndex)
            }
        )
    }
}

/**
 * Treats index == size as valid, as positions allow one past the last element, so only index >
 * size is reported here.
 */
internal fun positionIndexErrorMessage(index: Int, size: Int, description: String): String {
    if (index < 0) {
        return t9.t_2.N("%s (%s) must not be negative", description, index)
    }
    if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
    }
    return t9.t_2.N("%s (%s) must not be greater than size (%s)", description, index, size)
}

@Composable
fun RingtoneAnimation(
    heightCallback: AnimationHeightCallback,
    modifier: Modifier,
) {
    val compositionResult = sb.a_2.f("ringtone.json")
    // Plays only while the observed lifecycle state is STARTED or RESUMED, and pauses again when
    // it falls below STARTED.
    val isPlaying = t9.t_2.J().value >= androidx.lifecycle.Lifecycle.State.STARTED
    // Any layer path ending in "Shadow" or "Notes" has its fill replaced by the theme's
    // surfaceVariant or accent color. Each theme value is turned into a Compose Color and then
    // into an ARGB int.
    val dynamicProperties = rememberLottieDynamicProperties(
        *arrayOf(
            rememberLottieDynamicProperty(
                LottieProperty.COLOR,
                Color((LocalAppColors.current as AppColors).surfaceVariant.toULong()).toArgb(),
                *arrayOf("**", "Shadow", "Fill")
            ),
            rememberLottieDynamicProperty(
                LottieProperty.COLOR,
                Color((LocalAppColors.current as AppColors).accent.toULong()).toArgb(),
                *arrayOf("**", "Notes", "Fill")
            ),
        )
    )
    // The composition is null while it loads, so the height is reported only after loading. It is
    // reported again on each recomposition after that.
    compositionResult.value?.bounds?.let { bounds -> heightCallback.setValue(bounds.height()) }
    LottieAnimation(
        compositionResult.value,
        modifier.testTag("LottieAnimation"),
        isPlaying = isPlaying,
        iterations = Int.MAX_VALUE,
        enableMergePaths = true,
        dynamicProperties = dynamicProperties,
        contentScale = ContentScale.Fit,
    )
}

// CRC-32 of src, mixed byte-wise with the first four bytes of the receiver.
fun ByteArray.applyCrc32Xor(src: ByteArray): ByteArray {
    var crc = 0xFFFFFFFFL
    for (byte in src) {
        crc = crc xor (byte.toLong() and 0xFFL)
        repeat(8) {
            // The low bit becomes 0 or -1 after negation, which either masks the constant in or
            // clears it. The final mask drops the high bits that toLong sign-extension would
            // leave.
            crc = ((crc shr 1) xor (-(crc.toInt() and 1) and 0xEDB88320.toInt()).toLong()) and 0xFFFFFFFFL
        }
    }
    // inv flips all 64 bits, but toInt keeps only the low 32, which gives the final CRC.
    val checksum = crc.inv().toInt()
    // Checksum bytes are in little-endian order.
    val checksumBytes = byteArrayOf(
        checksum.toByte(),
        (checksum shr 8).toByte(),
        (checksum shr 16).toByte(),
        (checksum shr 24).toByte(),
    )
    // Reads receiver indexes 0 to 3, so a receiver shorter than four bytes throws. The result
    // always has six bytes.
    return byteArrayOf(
        this[0] xor checksumBytes[0],
        checksumBytes[0] xor this[1] xor checksumBytes[3],
        this[1] xor (this[2] xor checksumBytes[1]),
        this[3] xor checksumBytes[1],
        checksumBytes[3] xor checksumBytes[2],
        this[3] xor checksumBytes[2],
    )
}

// Loads the drawable through AppCompat's resource manager.
fun getIconDrawable(context: Context, resId: Int): Drawable? {
    return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId)
}

internal fun androidx.compose.foundation.lazy.layout.k0_2.buildRemindMeLaterAction(
    context: Context,
    messageWithManualReminder: MessageWithManualReminder,
): NotificationCompat.Action {
    // A distinct request code keeps separate actions from replacing one another's PendingIntent.
    // With FLAG_UPDATE_CURRENT, a matching intent only has its extras updated.
    val requestCode = app.util.currentTimeSeed(this)
    val intent = Intent(context, NotificationActionMessageSetReminderReceiver::class.java)

    // Being an expression, this when must cover every reminder subtype. Each subtype is wrapped
    // with its matching ManualReminderType.
    val parcelable = when (messageWithManualReminder) {
        is MessageWithManualReminder.AppMessageReminder -> {
            MessageWithManualReminderParcelable(messageWithManualReminder.message, ManualReminderType.AppMessage)
        }
        is MessageWithManualReminder.EmptyBatteryRenewableReminder -> {
            MessageWithManualReminderParcelable(
                messageWithManualReminder.message,
                ManualReminderType.EmptyBatteryRenewable
            )
        }
        is MessageWithManualReminder.RenewalReminder -> {
            MessageWithManualReminderParcelable(messageWithManualReminder.message, ManualReminderType.Renewal)
        }
        is MessageWithManualReminder.UpgradeOldDeviceReminder -> {
            MessageWithManualReminderParcelable(
                messageWithManualReminder.message,
                ManualReminderType.UpgradeOldDalnora
            )
        }
        is MessageWithManualReminder.FirmwareUpdateReminder -> {
            MessageWithManualReminderParcelable(messageWithManualReminder.message, ManualReminderType.FirmwareUpdate)
        }
    }
    intent.putExtra("message", parcelable)

    val pendingIntent = PendingIntent.getBroadcast(
        context,
        requestCode,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    // The action is built with no icon.
    return NotificationCompat.Action.Builder(
        null,
        context.getString(R.string.Action_RemindMeLater),
        pendingIntent
    ).build()
}

// logEvent and logEventWithParams stand in AnalyticsEvents.kt, a part of the same DalnoraUiUtilsKt class.
