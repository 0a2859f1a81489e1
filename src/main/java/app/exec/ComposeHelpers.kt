package app.exec

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.s
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.rememberNavController

/**
 * An activity-result contract as the result registry uses it: [onActivityResult] turns the result
 * code and data of a finished activity into the result handed to the callback. The companion holds
 * the hex formatting used for identifiers.
 */
abstract class ComposeHelpers {
    /** The result for resultCode and data (data may be null). */
    abstract fun onActivityResult(resultCode: Int, data: Intent?): Any?

    companion object {
        private val HEX_DIGITS = "0123456789abcdef".toByteArray()

        /**
         * The coroutine context holding the elements of [context] and [other] (CoroutineContext.plus
         * for the program's context type): those of [other] replace equal keys.
         */
        @JvmStatic
        fun plusContext(context: coroutines.ContinuationInterceptor, other: coroutines.ContinuationInterceptor): coroutines.ContinuationInterceptor =
            coroutines.CombinedContext.plus(context, other)

        /**
         * Writes bytes [startByte] until [endByte] of [value] (byte 0 is the most significant) as
         * two lower-case hex digits each into [dest], starting at [destOffset].
         */
        @JvmStatic
        fun writeHex(value: Long, dest: ByteArray, destOffset: Int, startByte: Int, endByte: Int) {
            var offset = destOffset
            for (i in startByte until endByte) {
                val b = ((value ushr ((7 - i) * 8)) and 0xFF).toInt()
                dest[offset] = HEX_DIGITS[b ushr 4]
                dest[offset + 1] = HEX_DIGITS[b and 0x0F]
                offset += 2
            }
        }

        /**
         * The nav controller of a screen's navigation host, remembered across recompositions and
         * saved with the screen's state; [navigators] are added to the default ones.
         */
        @JvmStatic
        fun rememberPreloadedFonts(navigators: Array<out Navigator<out NavDestination>>, composer: s): NavHostController {
            val content: @Composable () -> NavHostController = { rememberNavController(*navigators) }
            // A composable lambda runs as a function of the runtime's composer and the changed flags.
            @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
            return (content as (Composer, Int) -> NavHostController).invoke(composer.composer, 0)
        }

        /**
         * Tells [screenViewLogger] of every destination [navController] moves to while this is in
         * the composition (and of the current one when it enters).
         */
        @JvmStatic
        fun TrackScreenView(
            navController: NavHostController,
            screenViewLogger: NavController.OnDestinationChangedListener,
            composer: s,
            changed: Int,
        ) {
            val content: @Composable () -> Unit = {
                DisposableEffect(navController, screenViewLogger) {
                    navController.addOnDestinationChangedListener(screenViewLogger)
                    onDispose { navController.removeOnDestinationChangedListener(screenViewLogger) }
                }
            }
            @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
            (content as (Composer, Int) -> Unit).invoke(composer.composer, changed)
        }
    }
}
