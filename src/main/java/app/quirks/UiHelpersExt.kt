@file:JvmName("UiHelpersExt")

package app.quirks

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import app.logging.Logger2
import android.view.View
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import androidx.core.view.allViews
import androidx.datastore.preferences.protobuf.j1_2
import app.ble.RequestStatus
import app.ble.RequestStatuses
import app.ble.UnknownRequestStatus
import app.device.DeviceDetails
import app.dimens.Dimens
import app.social.LinkOpener
import app.location.DeviceLocation
import geo.Coordinates as LocationCoordinates
import app.permissions2.PermissionImageLabel
import resources.Strings as StringResources
import app.text.LocalizedText
import app.text.PlainText
import app.theme2.AppColors
import app.theme2.DalnoraTypography as AppTypography
import app.theme2.ButtonColors as ButtonStyle
import app.theme2.DalnoraButtonColors as ButtonStyles
import app.theme2.ButtonColorsDefaults as ThemeButtons
import app.theme2.AppColorLocals as ThemeColors
import app.theme2.DalnoraTypography2 as ThemeTypography
import net.dalnora.app.R
import e2.l1_2
import e2.u_2
import androidx.core.content.res.ResourcesCompat
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import net.dalnora.ble.communication.exception.RequestFailedException
import t4.h0_2
import t4.l0_2

// Helpers of UiHelpers that build on the Compose runtime shims and on LinkOpener. They sit in their
// own file, beside the plain helpers, and are called as UiHelpers.Name(...) from Kotlin.

fun UiHelpers.Companion.createBoldFontStyle(
  text: String,
  fontSize: Float,
  spaceExtra: Float,
  lineSpacingMultiplier: Float,
  underline: Boolean,
  composer: s,
): PermissionImageLabel {
  val color = (composer.j(ThemeColors.local) as AppColors).labelColor
  // The !! throws NullPointerException if the font lookup returns null.
  val bold = ResourcesCompat.getFont(composer.j(l0_2.b) as Context, R.font.roboto_bold)!!
  return PermissionImageLabel(
    text,
    color,
    bold,
    fontSize,
    spaceExtra,
    lineSpacingMultiplier,
    underline,
  )
}

fun UiHelpers.Companion.openDirections(context: Context, locationCoordinates: LocationCoordinates) {
  // The path is maps/dir/, with the trailing slash coming from the empty segment. The query
  // holds api=1 and the destination as "latitude,longitude".
  val builder = Uri.Builder()
  builder.scheme("https")
  builder.authority("www.google.com")
  builder.appendPath("maps")
  builder.appendPath("dir")
  builder.appendPath("")
  builder.appendQueryParameter("api", "1")
  builder.appendQueryParameter(
    "destination",
    "${locationCoordinates.latitude},${locationCoordinates.longitude}",
  )
  val uri = builder.build()
  val isDebugLoggable = Logger2.isLoggable(Log.DEBUG)
  if (isDebugLoggable) {
    Logger2.logWithCaller(Log.DEBUG, "Directions Uri: $uri", null)
  }
  // When no app handles the view intent, the same address is passed to LinkOpener.
  try {
    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
  } catch (e: ActivityNotFoundException) {
    if (isDebugLoggable) {
      Logger2.logWithCaller(Log.DEBUG, "ActivityNotFoundException: $e", null)
    }
    LinkOpener.openUrl(context, uri.toString())
  }
}
