/*
 * Provides Xiaomi/MIUI autostart checks, tag icon choice by background brightness, and a Compose
 * state holder that survives saving and restoring. The autostart path runs
 * shouldShowAutostartPrompt, then getMiuiVersion, getAutostartState and getXiaomiAutostartIntent.
 * getMiuiVersion and getXiaomiAutostartIntent throw IllegalStateException on non-Xiaomi devices,
 * so callers must check the manufacturer first, as shouldShowAutostartPrompt does. getTagIconRes
 * chooses between two parallel drawable sets from the perceived brightness of a colour. No state
 * is held between calls: each method reads Build fields or the context again.
 */
package app.compat2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import net.dalnora.app.R
import app.logging.Logger
import app.factories.InitialValueFactory
import app.miui.AutostartReader
import app.bridge.MutableIntHolder as StateHolder
import app.bridge.IntConverter as StateHolderSaver
import androidx.compose.runtime.saveable.Saver
import saveable.SaveableStates
import app.api.ApiEvent as TagType
import autostart.AutostartState
import app.miui.MiuiVersion

object AppHelpers {

    const val KIND_A = 0
    const val KIND_B = 0
    const val KIND_C = 0
    const val KIND_D = 0
    const val KIND_E = 0

    @JvmStatic
    fun rememberStateHolder(composer: s): StateHolder {
        val inputs = arrayOf<Any>()
        var factory = composer.M()
        // The factory is built once and handed to the composer with j0; later recompositions read
        // it back through M() and skip the allocation.
        if (factory == n_2.a) {
            factory = InitialValueFactory(2)
            composer.j0(factory)
        }
        // The holder is restored through StateHolderSaver when saved state exists; otherwise the
        // factory supplies the initial value.
        return SaveableStates.rememberWithSaver(
            inputs, StateHolderSaver as Saver<Any, Any>, factory as Function0<Any?>, composer, 432
        ) as StateHolder
    }

    @JvmStatic
    fun getXiaomiAutostartIntent(context: Context): Intent? {
        val manufacturer = android.os.Build.MANUFACTURER
        // Non-Xiaomi devices throw here rather than get null, so a null result means only that the
        // activity could not be resolved.
        if (!"xiaomi".equals(manufacturer, ignoreCase = true)) {
            throw IllegalStateException("Only for Xiaomi device.")
        }
        val intent = Intent()
        intent.component = ComponentName(
            "com.miui.securitycenter",
            "com.miui.permcenter.autostart.AutoStartManagementActivity"
        )
        intent.putExtra("package_name", context.packageName)
        intent.putExtra("package_label", context.getText(R.string.dalnora))
        // Returns null when no installed activity matches this component, so callers can hide the
        // autostart prompt instead of launching an intent that would fail.
        return if (intent.resolveActivityInfo(context.packageManager, 0) != null) intent else null
    }

    @JvmStatic
    fun getAutostartState(context: Context): AutostartState {
        return try {
            // The reader's result is mapped by ordinal position, so its enum order must line up
            // with these four branches.
            when (AutostartReader.read(context).ordinal) {
                0 -> AutostartState.ENABLED
                1 -> AutostartState.DISABLED
                2 -> AutostartState.NO_INFO
                3 -> AutostartState.UNEXPECTED_RESULT
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (e: Exception) {
            if (Logger.isLoggable(6)) {
                Logger.log(6, "Can't read Autostart permission ", e)
            }
            AutostartState.UNKNOWN
        }
    }

    @JvmStatic
    fun requireXiaomiDevice() {
        val manufacturer = android.os.Build.MANUFACTURER
        if (!"xiaomi".equals(manufacturer, ignoreCase = true)) {
            throw IllegalStateException("Only for Xiaomi device.")
        }
        val incremental: String = android.os.Build.VERSION.INCREMENTAL
    }

    @JvmStatic
    fun getTagIconRes(tagType: TagType, color: Int): Int {
        // Brightness is a weighted sum using red 0.299, green 0.587 and blue 0.114, then divided
        // by 255. For pure red (255,0,0) the sum is 76.2, giving 1 − 0.299 = 0.70 ≥ 0.5 and so the
        // light set. For white, 1 − 1 = 0 gives the regular set.
        val red = Color.red(color) * 0.299
        val redGreen = Color.green(color) * 0.587 + red
        // Dark backgrounds get the light icon variant
        if (1 - (Color.blue(color) * 0.114 + redGreen) / 255 >= 0.5) {
            // Both branches cover ordinals 0–26 in the same order, so a new TagType constant needs
            // an entry in each set or it throws.
            return when (tagType.ordinal) {
                0 -> R.drawable.ic_tag_light_dalnora
                1 -> R.drawable.ic_tag_light_loop
                2 -> R.drawable.ic_tag_light_card
                3 -> R.drawable.ic_tag_light_card_v2
                4 -> R.drawable.ic_tag_light_loop_mercedes_benz
                5 -> R.drawable.ic_tag_light_keys
                6 -> R.drawable.ic_tag_light_car_keys
                7 -> R.drawable.ic_tag_light_wallet
                8 -> R.drawable.ic_tag_light_backpack
                9 -> R.drawable.ic_tag_light_luggage
                10 -> R.drawable.ic_tag_light_bike
                11 -> R.drawable.ic_tag_light_car
                12 -> R.drawable.ic_tag_light_laptop
                13 -> R.drawable.ic_tag_light_stroller
                14 -> R.drawable.ic_tag_light_umbrella
                15 -> R.drawable.ic_tag_light_remote
                16 -> R.drawable.ic_tag_light_camera
                17 -> R.drawable.ic_tag_light_passport
                18 -> R.drawable.ic_tag_light_id
                19 -> R.drawable.ic_tag_light_glasses
                20 -> R.drawable.ic_tag_light_headphones
                21 -> R.drawable.ic_tag_light_goggles
                22 -> R.drawable.ic_tag_light_helmet
                23 -> R.drawable.ic_tag_light_toy
                24 -> R.drawable.ic_tag_light_handbag
                25 -> R.drawable.ic_tag_light_cat
                26 -> R.drawable.ic_tag_light_dog
                else -> throw NoWhenBranchMatchedException()
            }
        }
        return when (tagType.ordinal) {
            0 -> R.drawable.ic_tag_dalnora
            1 -> R.drawable.ic_tag_loop
            2 -> R.drawable.ic_tag_card
            3 -> R.drawable.ic_tag_card_v2
            4 -> R.drawable.ic_tag_loop_mercedes_benz
            5 -> R.drawable.ic_tag_keys
            6 -> R.drawable.ic_tag_car_keys
            7 -> R.drawable.ic_tag_wallet
            8 -> R.drawable.ic_tag_backpack
            9 -> R.drawable.ic_tag_luggage
            10 -> R.drawable.ic_tag_bike
            11 -> R.drawable.ic_tag_car
            12 -> R.drawable.ic_tag_laptop
            13 -> R.drawable.ic_tag_stroller
            14 -> R.drawable.ic_tag_umbrella
            15 -> R.drawable.ic_tag_remote
            16 -> R.drawable.ic_tag_camera
            17 -> R.drawable.ic_tag_passport
            18 -> R.drawable.ic_tag_id
            19 -> R.drawable.ic_tag_glasses
            20 -> R.drawable.ic_tag_headphones
            21 -> R.drawable.ic_tag_goggles
            22 -> R.drawable.ic_tag_helmet
            23 -> R.drawable.ic_tag_toy
            24 -> R.drawable.ic_tag_handbag
            25 -> R.drawable.ic_tag_cat
            26 -> R.drawable.ic_tag_dog
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @JvmStatic
    fun getMiuiVersion(): MiuiVersion {
        val manufacturer = android.os.Build.MANUFACTURER
        if (!"xiaomi".equals(manufacturer, ignoreCase = true)) {
            throw IllegalStateException("Only for Xiaomi device.")
        }
        val pattern = Regex("\\d+\\.\\d+\\.\\d+\\.\\d+")
        val incremental = android.os.Build.VERSION.INCREMENTAL
        val match = pattern.find(incremental)
        // When no four-part number is found, the full version is "0" and the major version stays
        // 0. This keeps the version below the threshold of 12 used for the prompt.
        val fullMiui = if (match != null) match.value else "0"
        var major = 0
        try {
            val num = fullMiui.split(".")[0].toIntOrNull()
            if (num != null) {
                major = num
            }
        } catch (e: Exception) {
            if (Logger.isLoggable(6)) {
                Logger.log(
                    6, "Something went wrong when converting MIUI full version " +
                            fullMiui + " to major version.", e
                )
            }
        }
        return MiuiVersion(major, fullMiui)
    }

    @JvmStatic
    fun shouldShowAutostartPrompt(context: Context): Boolean {
        val manufacturer = android.os.Build.MANUFACTURER
        // The && short-circuits, so getMiuiVersion, which throws on other manufacturers, runs only
        // after the Xiaomi check has passed.
        if ("xiaomi".equals(
                manufacturer, ignoreCase = true
            ) && getMiuiVersion().major >= 12
        ) {
            when (getAutostartState(context).ordinal) {
                // Only states with ordinals 0 and 1 can lead to a prompt, and only when the
                // security-center activity resolves. All other states return false.
                0, 1 -> {
                    if (getXiaomiAutostartIntent(context) != null) return true
                }

                2, 3, 4 -> { }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        return false
    }

    @JvmStatic
    fun isAutostartEnabled(context: Context): Boolean {
        // UNKNOWN, NO_INFO and every other non-ENABLED result count as not enabled.
        return getAutostartState(context) == AutostartState.ENABLED
    }

}
