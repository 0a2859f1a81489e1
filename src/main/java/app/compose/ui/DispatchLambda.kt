/*
 * Runs one of twenty small conversions picked by caseIndex, each casting its single argument to
 * the type that branch expects. The branches cover navigation enter and exit transitions, a
 * navigate option, semantics roles, packing two floats into one Long and back, text lengths, and
 * mapping two network responses into model objects. Any caseIndex outside 0 to 18, negative ones
 * included, falls to the last branch. A wrong argument type throws ClassCastException at the cast.
 */
package app.compose.ui

import app.animation.AnimatableFactory
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.IntrinsicMeasurable as Placeable
import app.ui.func.UnaryFunction
import net.dalnora.data.net.response.GetShareCodeInfoResponse as Catalog
import net.dalnora.data.net.response.GetDalnoraColorsResponse as TrackList
import app.model5.DalnoraColorId as ColorId
import app.model5.DalnoraColor as TagColor
import app.geometry.PackedFloats
import io.ktor.http.HttpMethod
import app.shareinfo.ShareCodeInfo as ItemInfo
import app.shareinfo.ShareCodeKind as ItemKind
import app.exec.ComposeHelpers
import app.exec.matchesAnyType
import androidx.navigation.NavBackStackEntry as BackStackEntry
import androidx.navigation.NavOptionsBuilder as NavigateBuilder
import roles.Roles
import app.dalnora.detail2.UnusableNewPhoneSubprocess
import app.dalnora.detail2.UnusableRemovedFromFindHubSubprocess
import app.dalnora.detail2.UnusableSwitchedFromIOSSubprocess
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import semantics.SemanticsSetters
import transitions.FadeTransitions
import transitions.NavGraphScope
import transitions.slideIntoContainer
import transitions.slideOutOfContainer
import app.animation.tween
import uikit.VectorDefaults
import kotlin.NoWhenBranchMatchedException

/** Runs one of several small one-argument lambdas, chosen by [caseIndex]. */
class DispatchLambda(
    val caseIndex: Int,
) : UnaryFunction<Any?, Any?> {
    override fun invoke(p0: Any?): Any? =
        when (caseIndex) {
            0 -> {
                val placeable = p0 as Placeable
                // parentData is returned as it is and may be null.
                placeable.parentData
            }
            1 -> {
                val navGraphScope = p0 as NavGraphScope
                // Every transition in this class uses the same AnimatableFactory.tween(0, 0, null,
                // 7). Branches differ only in the direction argument, 0 or 1, and in sliding
                // versus fading.
                slideIntoContainer(
                    navGraphScope,
                    0,
                    AnimatableFactory.tween(
                        0,
                        0,
                        null,
                        7,
                    ),
                )
            }
            2 -> {
                val navGraphScope2 = p0 as NavGraphScope
                val targetState = navGraphScope2.targetState
                val targetState2 = targetState as BackStackEntry
                val kClass = targetState2.destination
                // The entry in targetState is checked. When matchesAnyType matches it against the
                // three Unusable subprocess screens, the exit fades instead of sliding.
                val isSensitive =
                    ComposeHelpers.matchesAnyType(
                        kClass,
                        UnusableRemovedFromFindHubSubprocess::class,
                        UnusableNewPhoneSubprocess::class,
                        UnusableSwitchedFromIOSSubprocess::class,
                    )
                if (isSensitive) {
                    FadeTransitions.fadeOut(
                        AnimatableFactory.tween(
                            0,
                            0,
                            null,
                            7,
                        ),
                        2,
                    )
                } else {
                    slideOutOfContainer(
                        navGraphScope2,
                        0,
                        AnimatableFactory.tween(
                            0,
                            0,
                            null,
                            7,
                        ),
                    )
                }
            }
            3 -> {
                val navGraphScope3 = p0 as NavGraphScope
                // Mirrors case 2 but checks initialState, so entering from one of those three
                // screens fades in rather than sliding with direction 1.
                val previousBackStackEntry = navGraphScope3.initialState
                val previousBackStackEntry2 = previousBackStackEntry as BackStackEntry
                val kClass2 = previousBackStackEntry2.destination
                val isSensitive2 =
                    ComposeHelpers.matchesAnyType(
                        kClass2,
                        UnusableRemovedFromFindHubSubprocess::class,
                        UnusableNewPhoneSubprocess::class,
                        UnusableSwitchedFromIOSSubprocess::class,
                    )
                if (isSensitive2) {
                    FadeTransitions.fadeIn(
                        AnimatableFactory.tween(
                            0,
                            0,
                            null,
                            7,
                        ),
                        2,
                    )
                } else {
                    slideIntoContainer(
                        navGraphScope3,
                        1,
                        AnimatableFactory.tween(
                            0,
                            0,
                            null,
                            7,
                        ),
                    )
                }
            }
            4 -> {
                val navGraphScope4 = p0 as NavGraphScope
                slideOutOfContainer(
                    navGraphScope4,
                    1,
                    AnimatableFactory.tween(
                        0,
                        0,
                        null,
                        7,
                    ),
                )
            }
            5 -> {
                val navigateBuilder = p0 as NavigateBuilder
                // With launchSingleTop set, navigating to a destination already on top of the back
                // stack reuses that entry instead of pushing a second copy.
                navigateBuilder.launchSingleTop = true
                kotlin.Unit
            }
            6 -> {
                val semanticsPropertyReceiver = p0 as SemanticsPropertyReceiver
                // Cases 6 and 7 differ only in the role written: Roles.button here, Roles.checkbox
                // in case 7.
                SemanticsSetters.setRole(semanticsPropertyReceiver, Roles.button)
                kotlin.Unit
            }
            7 -> {
                val semanticsPropertyReceiver2 = p0 as SemanticsPropertyReceiver
                SemanticsSetters.setRole(semanticsPropertyReceiver2, Roles.checkbox)
                kotlin.Unit
            }
            // Unpacks an offset into a two-component vector; an unspecified offset maps to the unspecified vector.
            8 -> {
                val packedFloats = p0 as PackedFloats
                val j = packedFloats.packedValue
                // The mask clears the sign bit of each 32-bit half, so the check matches whichever
                // sign either component carries.
                if ((j and 0x7fffffff7fffffffL) == 9205357640488583168L) {
                    VectorDefaults.unspecified
                } else {
                    // Shifting by 31 and then 1 moves the high half down 32 bits, and toInt keeps
                    // those bits as x. For example, 0x3F80000040000000 gives x = 1f and y = 2f.
                    val x = Float.fromBits((j shr 31 shr 1).toInt())
                    val y = Float.fromBits((packedFloats.packedValue and 4294967295L).toInt())
                    Offset(x, y)
                }
            }
            // Packs a two-component vector back into a single long.
            9 -> {
                val offset = p0 as Offset
                val x2 = offset.x
                val y2 = offset.y
                // y's bits are masked because toLong sign-extends. For y = -1f the Int is
                // negative, so without the mask the ones in the high half would overwrite x. For
                // example, x = 1f and y = 2f pack to 0x3F80000040000000, the reverse of case 8.
                PackedFloats((x2.toRawBits().toLong() shl 32) or (y2.toRawBits().toLong() and 4294967295L))
            }
            10 -> {
                val charSequence = p0 as CharSequence
                val length = charSequence.length
                // Counts UTF-16 chars, so a character outside the Basic Multilingual Plane counts
                // as two.
                length
            }
            11 -> {
                val httpMethod = p0 as HttpMethod
                // The length of the method name, for example 3 for GET and 6 for DELETE.
                httpMethod.value.length
            }
            // Cases 12 to 15 are plain slides with no screen check: 12 and 13 use direction 0,
            // while 14 and 15 use direction 1.
            12 ->
                slideIntoContainer(
                    p0 as NavGraphScope,
                    0,
                    AnimatableFactory.tween(
                        0,
                        0,
                        null,
                        7,
                    ),
                )
            13 ->
                slideOutOfContainer(
                    p0 as NavGraphScope,
                    0,
                    AnimatableFactory.tween(
                        0,
                        0,
                        null,
                        7,
                    ),
                )
            14 ->
                slideIntoContainer(
                    p0 as NavGraphScope,
                    1,
                    AnimatableFactory.tween(
                        0,
                        0,
                        null,
                        7,
                    ),
                )
            15 ->
                slideOutOfContainer(
                    p0 as NavGraphScope,
                    1,
                    AnimatableFactory.tween(
                        0,
                        0,
                        null,
                        7,
                    ),
                )
            // Returns true for any argument, and case 17 returns Unit for any argument; neither
            // branch casts p0.
            16 -> true
            17 -> kotlin.Unit
            18 -> {
                val trackList = p0 as TrackList
                val tracks = trackList.result
                // Builds one TagColor per entry of result, in the same order. The id is wrapped in
                // ColorId, and both rgb values, name and friendlyName are passed through. An empty
                // result gives an empty list.
                tracks.map { range ->
                    TagColor(
                        ColorId(range.id),
                        range.rgb,
                        range.rgbSecondary,
                        range.name,
                        range.friendlyName,
                    )
                }
            }
            else -> {
                val catalog = p0 as Catalog
                val kind =
                    when (catalog.shareCode.type.ordinal) {
                        0 -> ItemKind.Dalnora
                        1 -> ItemKind.Device
                        else -> throw NoWhenBranchMatchedException()
                    }
                // The title is catalog.user's first name, not the item's own name.
                val title = catalog.user.firstName
                val subtitle =
                    when (catalog.shareCode.type.ordinal) {
                        0 -> catalog.dalnora?.name
                        1 -> catalog.device?.name
                        else -> throw NoWhenBranchMatchedException()
                    }
                ItemInfo(title, kind, subtitle)
            }
        }
}
