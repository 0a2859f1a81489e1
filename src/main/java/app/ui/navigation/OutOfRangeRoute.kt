package app.ui.navigation

import androidx.navigation.NavType
import app.dalnora.info.DalnoraIdSerializer
import app.serialization2.DalnoraIdNavType
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Route of the out-of-range alerts setup screen (OutOfRangeViewModel reads it from its saved state):
 * the dalnora to set up, and whether it is the setup of two chipolos (then the Xiaomi autostart
 * permission is not asked).
 */
@Serializable
data class OutOfRangeRoute(
    @Serializable(with = DalnoraIdSerializer::class)
    val dalnoraId: DalnoraId,
    val isForSetupOfTwoChipolos: Boolean,
) {
    companion object {
        /** The navigation types of the route's arguments: dalnoraId travels as JSON. */
        @JvmField
        val typeMap: Map<KType, NavType<*>> = mapOf(typeOf<DalnoraId>() to DalnoraIdNavType(Json, 0))
    }
}
