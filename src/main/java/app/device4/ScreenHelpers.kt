/*
 * Static helpers marked @JvmStatic so Java code can call them as plain static methods; they share
 * no state and need no call order. They build an OK alert, register back-press handlers, map
 * device details to a product type, log failed HTTP calls, wrap a Realm query as a Flow and turn
 * coordinates into a map LatLng.
 */
package app.device4

import android.content.Context
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import app.border.WindowInsetsPaddingFunction
import app.dalnora.info.DalnoraDetails
import app.dalnora.connection.DalnoraModel as DalnoraProductType
import database.RealmFactory
import geo.Coordinates
import app.logging.Logger2
import com.google.android.gms.maps.model.LatLng
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import kotlinx.coroutines.CoroutineDispatcher
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import net.dalnora.app.R
import net.dalnora.app.ui.dialogs.CustomAlertDialogFragment

object ScreenHelpers {
    /** An alert with the given title (none when null), message and the app's OK button. */
    @JvmStatic
    fun alert(context: Context, title: String?, message: String?): CustomAlertDialogFragment {
        return CustomAlertDialogFragment.newInstance(title, message, context.getString(R.string.Alert_OKButtonTitle), null)
    }

    /**
     * The handler receives the OnBackPressedCallback itself, so it can disable or remove that
     * callback from inside the lambda.
     */
    @JvmStatic
    fun addBackCallback(dispatcher: OnBackPressedDispatcher, owner: LifecycleOwner?, onBackPressed: (Any?) -> Unit): OnBackPressedCallback {
        // The library's addCallback: with an owner the callback follows its lifecycle, without one
        // it stays added until removed.
        return dispatcher.addCallback(owner) { onBackPressed(this) }
    }

    @JvmStatic
    fun fillMaxSize(input: Modifier): Modifier {
        return s3.a_2.a(input, WindowInsetsPaddingFunction(0))
    }

    @JvmStatic
    fun toProductType(input: DalnoraDetails): DalnoraProductType {
        // Checks run in order: product id first, then model code, then hardware generation, so a
        // matching product id wins whatever the model code says.
        val productId = input.productId
        if (productId == DalnoraProductId.POP) return DalnoraProductType.POP
        if (productId == DalnoraProductId.LOOP) return DalnoraProductType.LOOP
        if (productId == DalnoraProductId.LOOP_MERCEDES_BENZ) return DalnoraProductType.LOOP_MERCEDES_BENZ
        if (productId == DalnoraProductId.CARD_V2) return DalnoraProductType.CARD_V2

        when (input.modelCode) {
            "D8", "D9" -> return DalnoraProductType.ONE
            "E1", "D4", "D10" -> return DalnoraProductType.CARD
            "E2", "R1", "O1", "O2", "D3", "N3" -> return DalnoraProductType.CLASSIC
            "K1", "D2", "N2" -> return DalnoraProductType.PLUS
            "N1" -> return DalnoraProductType.SHAKE
        }

        // Unknown model codes fall back to the hardware generation.
        val generation = input.hardware.generation
        // Example: an unlisted model code with generation 6 gives POP, 4 gives ONE, 3 gives
        // CLASSIC, and 2 or anything below gives SHAKE.
        if (generation >= 5) return DalnoraProductType.POP
        if (generation == 4) return DalnoraProductType.ONE
        return if (generation == 3) DalnoraProductType.CLASSIC else DalnoraProductType.SHAKE
    }

    @JvmStatic
    fun logCallError(response: HttpResponse, throwable: Exception, message: () -> String) {
        // The request is taken from the response so the log line can name the URL and HTTP method
        // that failed.
        val request = response.request
        // The message lambda runs only when ERROR is loggable, so nothing is built when that level
        // is off.
        if (Logger2.isLoggable(Log.ERROR)) {
            Logger2.log(Log.ERROR, "Error on call to: ${request.url}; method: ${request.method}: ${message()}", throwable)
        }
    }

    @JvmStatic
    fun realmFlow(realmFactory: RealmFactory, realmDispatcher: CoroutineDispatcher, query: (Any?) -> Any?): kotlinx.coroutines.flow.Flow<Any?> {
        // The factory, dispatcher and query are passed through unchanged.
        return realmflow.realmFlow(realmFactory, realmDispatcher, query)
    }

    @JvmStatic
    fun toLatLng(input: Coordinates): LatLng {
        // Google Maps' LatLng takes latitude first, clamps it to -90..90 and wraps longitude into
        // -180..180.
        return LatLng(input.latitude, input.longitude)
    }
}
