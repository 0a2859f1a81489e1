/*
 * Registers the destinations of the add-device nav host when invoked with the NavHost builder
 * scope. One ProductFindHubStateUpdater is built first and passed to each route, so all screens
 * act on the same product and state objects. The shared actions function reaches every route
 * except location services. The plain connectivity route is added only on contexts that support
 * it, and DoneRoute is added unconditionally last.
 */
package addflow

import android.content.Context
import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.runtime.a1_2
import app.add.AddDeviceViewModel
import bluetooth2.BluetoothScreen
import app.config2.ComposableRoutes
import app.coroutines.ContinuationAction
import app.coroutines.ContinuationFunction0
import app.coroutines.DispatchCallable
import app.coroutines.LambdaAdapter
import app.locationservices.LocationServicesScreen
import privacy.NavDestinationLambda
import app.network2.NetworkSettingsScreen
import app.connectivity.PlainConnectivityRoute
import app.ui.ScreenHelpers
import app.util5.AppUtils
import f8.c0_2
import androidx.navigation.NavHostController
import app.livedata.n_2
import app.dalnora.sync.d_2
import net.dalnora.app.ui.add.SelectedProductInfo

/**
 * Field names differ from what AddDeviceScreen passes: findHubCompatible receives compactMode,
 * lazyState the nav controller, and visibleState, hideState and errorState the two flag states and
 * the visibility state.
 */
class SubprocessNavHostContent(
    val actions: () -> Any?,
    val viewModel: AddDeviceViewModel,
    val context: Context,
    val findHubCompatible: Boolean,
    val lazyState: NavHostController,
    val productInfo: SelectedProductInfo,
    val visibleState: a1_2,
    val hideState: a1_2,
    val errorState: a1_2,
    val listState: f0_2,
    val scrollState: f0_2,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        // p1 must be the c0_2 builder scope; any other type throws ClassCastException.
        val `$this$NavHost` = p1 as c0_2

        val stateUpdater = ProductFindHubStateUpdater(
            findHubCompatible,
            lazyState,
            productInfo,
            visibleState,
            hideState,
            errorState,
        )
        // The picker destination gets actions wrapped in ContinuationFunction0, the updater
        // wrapped in LambdaAdapter, and a ContinuationAction over visibleState and listState.
        val bitLambda = ContinuationFunction0(1, actions)
        val adapter = LambdaAdapter(stateUpdater, 27)
        ScreenHelpers.addPickerDestination(
            `$this$NavHost`,
            adapter,
            bitLambda,
            ContinuationAction(visibleState, listState,
                stateUpdater, 6),
            null,
            8
        )
        AppUtils.registerScreen(
            `$this$NavHost`,
            stateUpdater,
            actions
        )
        BluetoothScreen.addBluetoothRoute(
            `$this$NavHost`,
            actions,
            stateUpdater
        )
        LocationServicesScreen.setLocationServicesContent(
            `$this$NavHost`,
            viewModel, stateUpdater
        )
        NetworkSettingsScreen.addNetworkRoute(
            `$this$NavHost`,
            actions, SwitchSettingsSupplier(context, 0

            ),

            stateUpdater
        )

        if (ScreenHelpers.supportsPlainConnectivity(context)) {
            // hideState and scrollState are captured only when this route exists, inside the
            // DispatchCallable handed to NavDestinationLambda.
            val dispatch = DispatchCallable(hideState, scrollState, stateUpdater, 7)
            n_2.w(
                `$this$NavHost`,
                PlainConnectivityRoute::class,
                emptyMap(), emptyList(), null, null, null, null,
                d_2(
                    54148571, true, NavDestinationLambda(stateUpdater, dispatch, actions, 7))
            )
        }

        // DoneRoute reads errorState through f0_2 with mode 3, whereas AddDeviceScreen's
        // visibility action uses mode 4 on the same state object.
        n_2.w(
            `$this$NavHost`,
            DoneRoute::class,
            emptyMap(),
            emptyList(),
            null, null, null, null,
            d_2(322218947, true
                , ComposableRoutes(actions, f0_2(errorState, 3), 4)
            )
        )

        return Unit
    }

}
