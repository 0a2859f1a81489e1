// Copies of library internals that no code of the program calls, moved out of UiHelpers; left out of the build.
// Moved unchanged from app/quirks/UiHelpers.2.kt (members of UiHelpers' companion object): Kotlin stdlib collection
// internals CollectionsKt.lastIndex (lastIndex), listOf(element) (listOfOne), listOf(vararg) (listOfAll),
// mutableListOf(vararg) (mutableListOfAll), optimizeReadOnlyList (optimizeList), throwIndexOverflow, arrayListOf(vararg)
// (arrayListOfAll), List.binarySearch(key) (binarySearchOf).
// Also moved unchanged from app/quirks/UiHelpersExt.kt (extensions of UiHelpers.Companion): Compose's offset-in-node
// bounds check (isOffsetInsideBounds), Lottie's animateLottieCompositionAsState (rememberLottieAnimatable), Compose text
// field offset mapping to the transformed text (mapOffsetToTransformed), customview-poolingcontainer's release and
// listener holder (releasePoolingContainers, getPoolingContainerListenerHolder).

package app.quirks

import java.util.Collections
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
import app.actions.ScreenAction
import app.annotated.AnnotatedStrings
import app.ble.RequestStatus
import app.ble.RequestStatuses
import app.ble.UnknownRequestStatus
import app.buttons.ActionButtons
import app.clicks.ClickContentLambda
import app.components.Components
import app.device.DeviceDetails
import app.dimens.Dimens
import app.guide.GuideLayout
import app.lambdas.ViewStateContentLambda
import app.lastseen.GuideViewState
import app.lastseen.GuideViewStateLoaded
import app.social.LinkOpener
import app.location.DeviceLocation
import geo.Coordinates as LocationCoordinates
import app.modifiers.Modifiers
import app.padding.ScreenPadding
import app.permissions2.PermissionImageLabel
import app.res.StringResources
import app.scroll.ScrollModifiers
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
import app.misc.i0_2
import app.misc.q0
import e2.l1_2
import e2.u_2
import e2.w_2
import g6.k
import app.font.r_2
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import app.dalnora.sync.i_2
import net.dalnora.ble.communication.exception.RequestFailedException
import t4.h0_2
import t4.l0_2
import t4.o2_2
import app.core.m1_2
import app.core.o1_2
import app.core.p1_2
import app.dalnora.ui2.o_2

    @JvmStatic
    fun lastIndex(list: List<*>): Int {
        // An empty list gives -1.
        return list.size - 1
    }

    @JvmStatic
    fun listOfOne(item: Any?): List<Any?> {
        return Collections.singletonList(item)
    }

    @JvmStatic
    fun listOfAll(vararg items: Any?): List<Any?> {
        // Zero items return the shared empty list instance, not a new list.
        if (items.size > 0) {
            return items.asList()
        }
        return emptyList()
    }

    @JvmStatic
    fun mutableListOfAll(vararg elements: Any?): ArrayList<Any?> {
        // An empty call still returns a new mutable ArrayList, never a shared instance.
        if (elements.size == 0) {
            return ArrayList()
        }
        return ArrayList(elements.asList())
    }

    @JvmStatic
    fun optimizeList(list: List<Any?>): List<Any?> {
        val size = list.size
        if (size != 0) {
            // Two or more elements return the same list instance. One element is rewrapped as
            // a singleton list, and an empty list becomes the shared empty instance.
            if (size != 1) {
                return list
            }
            return listOfOne(list[0])
        }
        return emptyList()
    }

    @JvmStatic
    fun throwIndexOverflow() {
        // Always throws; used where an index count would pass Int.MAX_VALUE.
        throw ArithmeticException("Index overflow has happened.")
    }

    @JvmStatic
    fun arrayListOfAll(vararg items: Any?): ArrayList<Any?> {
        // Same contract as mutableListOfAll: a new ArrayList even for zero items.
        if (items.size == 0) {
            return ArrayList()
        }
        return ArrayList(items.asList())
    }

    // Returns the index of the key, or -(insertion point + 1) when it is absent.
    @JvmStatic
    fun binarySearchOf(list: ArrayList<*>, key: Comparable<*>?): Int {
        var high = list.size
        val size = list.size
        if (high < 0) {
            throw IllegalArgumentException("fromIndex (0) is greater than toIndex ($high).")
        }
        if (high > size) {
            throw IndexOutOfBoundsException("toIndex ($high) is greater than size ($size).")
        }
        high--
        var low = 0
        while (low <= high) {
            // Unsigned shift halves the sum without going negative, even if low + high exceeds
            // Int.MAX_VALUE.
            val mid = (low + high) ushr 1
            // The list must already be sorted ascending under compareValues.
            // Elements that are not Comparable fail the cast.
            val comparison = compareValues(list[mid] as Comparable<Any>?, key as Comparable<Any>?)
            if (comparison < 0) {
                low = mid + 1
                continue
            }
            // Reaching here means the comparison is not negative, so zero is a match. Anything
            // positive moves the upper bound left.
            if (comparison <= 0) {
                return mid
            }
            high = mid - 1
        }
        // The loop ends with low at the insertion point, so the result is -(low + 1). Example:
        // searching [1, 3, 5] for 4 ends with low = 2 and returns -3. An empty list returns
        // -1. With duplicate keys, any matching index may be returned.
        low++
        return -low
    }

/**
 * Both positions are packed Longs holding float bits, x in the high 32 bits and y in the low
 * 32 bits. The size holds integer width (high) and height (low). All four edges count as
 * inside.
 */
fun UiHelpers.Companion.isOffsetInsideBounds(node: v3.g_2, offset: Long): Boolean {
  // Returns false unless both node.X.u0 and coordinator.Y0.u0 are set.
  if (node.X.u0) {
    val coordinator = s4.k.t(node).N0.Z as s4.r_2
    if (coordinator.Y0.u0) {
      val position = coordinator.J(0L)
      val left = Float.fromBits((position shr 32).toInt())
      val top = Float.fromBits((position and 0xffffffffL).toInt())
      val size = node.y0
      val bottom = (size and 0xffffffffL).toInt() + top
      val offsetX = Float.fromBits((offset shr 32).toInt())
      if (left <= offsetX && offsetX <= (size shr 32).toInt() + left) {
        val offsetY = Float.fromBits((offset and 0xffffffffL).toInt())
        if (top <= offsetY && offsetY <= bottom) {
          return true
        }
      }
    }
  }
  return false
}

fun UiHelpers.Companion.rememberLottieAnimatable(
  composition: com.airbnb.lottie.k?,
  isPlaying: Boolean,
  clipSpec: db.p_2?,
  iterations: Int,
  composer: s,
  defaults: Int,
): db.h_2 {
  composer.Z(683659508)
  // Bit 2 of defaults makes isPlaying true, and bit 0x10 drops clipSpec to null.
  val playing = if ((defaults and 2) != 0) true else isPlaying
  val spec = if ((defaults and 0x10) != 0) null else clipSpec
  // A zero or negative iteration count throws IllegalArgumentException before anything is
  // remembered.
  require(iterations > 0) { "Iterations must be a positive number ($iterations)." }
  require(1.0f.isFinite()) { "Speed must be a finite number. It is ${1.0f}." }
  composer.Z(2024497114)
  composer.Z(-610207850)
  var animatable = composer.M()
  val empty = androidx.compose.runtime.n_2.a
  // The animatable is created only when the slot holds the empty marker, which happens on the
  // first pass. Later passes reuse the same instance.
  if (animatable === empty) {
    animatable = db.h_2()
    composer.j0(animatable)
  }
  val lottieAnimatable = animatable as db.h_2
  composer.p(false)
  composer.p(false)
  composer.Z(-180606964)
  var playingState = composer.M()
  if (playingState === empty) {
    playingState = t_2.C(playing)
    composer.j0(playingState)
  }
  val wasPlaying = playingState as a1_2
  composer.p(false)
  composer.Z(-180606834)
  val context = composer.j(l0_2.b) as Context
  // Follows the system animator duration scale.
  val speed = 1.0f / Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
  composer.p(false)
  t_2.h(
    arrayOf<Any?>(composition, playing, spec, speed, iterations),
    db.a_2(playing, true, lottieAnimatable, composition, iterations, false, speed, spec, wasPlaying, null),
    composer,
  )
  composer.p(false)
  return lottieAnimatable
}

// Maps an offset into the transformed text and packs it with its selection affinity.
fun UiHelpers.Companion.mapOffsetToTransformed(offset: Int, previousOffset: Int, state: o1_2): Long {
  if (offset == -1) {
    // An offset of -1 keeps previousOffset in the high 32 bits and sets every low bit. The
    // Deletion branch packs its result the same way.
    return (previousOffset.toLong() shl 32) or (0xffffffffL and -1L)
  }
  // Direction decides which edge of a transformed span the result snaps to, and which affinity
  // it carries.
  val isForward = offset > previousOffset
  val layoutState = state.d
  val mapping = (layoutState?.value as m1_2?)?.b
  val range = if (mapping != null) mapping.a(offset, false) else d5.h0_2.b(offset, offset)
  val transformed = state.f(range)
  // The four cases come from whether the source range and its transformed range each pass
  // d5.p0_2.d, giving four combinations.
  val type =
    if (d5.p0_2.d(range) && d5.p0_2.d(transformed)) {
      v2.z_2.Untransformed
    } else if (!d5.p0_2.d(range) && !d5.p0_2.d(transformed)) {
      v2.z_2.Replacement
    } else if (d5.p0_2.d(range) && !d5.p0_2.d(transformed)) {
      v2.z_2.Insertion
    } else {
      v2.z_2.Deletion
    }
  val transformedStart = (transformed shr 32).toInt()
  val transformedEnd = (transformed and 0xffffffffL).toInt()
  // The branches are keyed on v2.z_2 ordinals, so reordering that enum changes which mapping
  // each case gets.
  return when (type.ordinal) {
    0 -> x0.e_2.l(offset, if (isForward) p1_2.Start else p1_2.End)
    // For a replacement, moving forward keeps an offset that sits at the transformed start and
    // otherwise jumps to the end. Moving backward mirrors this.
    1 ->
      if (isForward) {
        if (offset == transformedStart) x0.e_2.l(offset, p1_2.Start)
        else x0.e_2.l(transformedEnd, p1_2.End)
      } else {
        if (offset == transformedEnd) x0.e_2.l(offset, p1_2.End)
        else x0.e_2.l(transformedStart, p1_2.Start)
      }
    2 ->
      if (isForward) x0.e_2.l(transformedEnd, p1_2.Start)
      else x0.e_2.l(transformedStart, p1_2.End)
    3 -> (offset.toLong() shl 32) or (0xffffffffL and -1L)
    else -> throw NoWhenBranchMatchedException()
  }
}

fun UiHelpers.Companion.releasePoolingContainers(view: View) {
  for (child in view.allViews) {
    // Fetching the holder adds an empty one to any view that lacks it. Listeners run from last
    // to first.
    val listeners = getPoolingContainerListenerHolder(child).a
    for (i in listeners.lastIndex downTo 0) {
      (listeners[i] as o2_2).a.c()
    }
  }
}

fun UiHelpers.Companion.getPoolingContainerListenerHolder(view: View): f7.a_2 {
  // The holder is created lazily and stored under its own tag id, so later calls return the
  // same instance.
  var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as f7.a_2?
  if (holder == null) {
    holder = f7.a_2()
    view.setTag(R.id.pooling_container_listener_holder_tag, holder)
  }
  return holder
}
