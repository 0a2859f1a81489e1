package app.dalnora.add

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import android.os.Bundle
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import addflow.NavigationCallback
import app.config2.DalnoraViewModel as DalnoraInfoViewModel
import app.config2.Idle
import app.config2.NameSaved
import app.dalnora.setup.DalnoraSetupViewModel
import app.serialization2.SetDalnoraName
import app.dalnora.setup.GeneralFailure
import app.dalnora.setup.Success
import app.guide.actions.LazyInitializer
import app.model6.LocatedDeviceInfo
import app.model6.LockedFailure
import app.model6.LockedP4Failure
import app.model6.PairedStep
import app.model6.PairingViewModel
import app.model6.SearchingState
import app.model6.TimedOutState
import app.obvoria.ObvoRiaViewModel
import app.products.ui.PartnerProductPickerViewModel
import kotlin.reflect.KType
import net.dalnora.app.R
import net.dalnora.app.ui.add.SelectedProductInfo
import partner.PartnerCatalog
import partner.PartnerProduct
import partner.PartnerProductGroup

/**
 * The add-a-Dalnora flow's destinations, one per route of the AddDalnoraRoute family
 * (ProductPicker, PartnerProductPicker, ConnectivityGuideSubprocess, SearchAndPair, QuickPair,
 * SetDalnoraName, DalnoraSetup, ObvoRia, BeginnersGuide). Each destination reads its route's view model from the
 * activity's view-model factory, scoped to its back stack entry, and moves on to the next route
 * of the family; [onFinish] ends the flow (true = a Dalnora was added).
 */
fun NavGraphBuilder.addDalnoraDestinations(
    navController: NavHostController,
    showDalnoraDoneScreen: Boolean,
    onFinish: (Boolean) -> Unit,
) {
    // The product picker: Dalnora products open their connectivity guide, partner groups their own picker.
    composable<ProductPicker> {
        FlowColumn(stringResource(R.string.AddDalnora_DalnoraPicker_Title)) {
            SelectedProductInfo.values().filter { it.isDalnora }.forEach { product ->
                TextButton(onClick = { navController.navigate(ConnectivityGuideSubprocess(product)) }) {
                    Text(stringResource(product.searchInstructions.productName))
                }
            }
            PartnerCatalog.PARTNER_MAP.values.forEach { group ->
                TextButton(onClick = { navController.navigate(PartnerProductPicker(group.groupId)) }) {
                    // A group with no name of its own (all partners) is the picker's "add partner product" entry.
                    Text(stringResource(group.nameResId ?: R.string.AddDalnora_ProductPicker_AddPartnerProduct_Title))
                }
            }
            TextButton(onClick = { onFinish(false) }) { Text(stringResource(R.string.Action_Cancel)) }
        }
    }

    // A partner group's products; a nested group opens its own picker.
    composable<PartnerProductPicker> { entry ->
        val viewModel: PartnerProductPickerViewModel = entryViewModel(entry)
        val state = viewModel.stateWrapper.collectAsState().value
        FlowColumn(stringResource(state.partnerProductGroup.nameResId ?: R.string.AddDalnora_PartnerProductPicker_Title)) {
            state.partnerProductGroup.products.forEach { product ->
                TextButton(onClick = {
                    when (product) {
                        is PartnerProduct -> navController.navigate(ConnectivityGuideSubprocess(product.selectedProductInfo))
                        is PartnerProductGroup -> navController.navigate(PartnerProductPicker(product.groupId))
                    }
                }) { Text(product.getDisplayName()) }
            }
            TextButton(onClick = { navController.popBackStack() }) { Text(stringResource(R.string.Action_Cancel)) }
        }
    }

    // The guide for getting the chosen product ready; continuing starts the search.
    @Suppress("UNCHECKED_CAST")
    composable<ConnectivityGuideSubprocess>(
        typeMap = LazyInitializer(25).invoke() as Map<KType, NavType<*>>,
    ) { entry ->
        val route = entry.toRoute<ConnectivityGuideSubprocess>()
        FlowColumn(stringResource(route.selectedProductInfo.searchInstructions.productName)) {
            Button(onClick = { navController.navigate(SearchAndPair.INSTANCE) }) {
                Text(stringResource(R.string.Action_Continue))
            }
            TextButton(onClick = { navController.popBackStack() }) { Text(stringResource(R.string.Action_Cancel)) }
        }
    }

    // Searching and pairing; a paired Dalnora goes on to its extra-features screen.
    composable<SearchAndPair> { entry ->
        // The search's view model (PairingViewModel) reads the picked product under "savedState": the product of the
        // guide below this step.
        val product = remember(entry) {
            navController.previousBackStackEntry?.takeIf { it.destination.hasRoute<ConnectivityGuideSubprocess>() }
                ?.toRoute<ConnectivityGuideSubprocess>()?.selectedProductInfo
        }
        val viewModel: PairingViewModel = entryViewModel(entry, bundleOf("savedState" to product))
        val uiState = viewModel.uiState.collectAsState().value
        val dalnoraId = (uiState as? LocatedDeviceInfo)?.takeIf { it.step == PairedStep }?.details?.dalnoraId
        // A paired Dalnora is named first (the naming route, as NavigationCallback's naming kind opens it).
        LaunchedEffect(dalnoraId) {
            if (dalnoraId != null) {
                navController.popBackStack()
                NavigationCallback(navController, 7).invoke(dalnoraId)
            }
        }
        // A search that ran past its timeout without a find has ended, as has a found Dalnora whose pairing timed
        // out or that another account holds: its failure, with the retry (the error sheet's texts).
        val step = (uiState as? LocatedDeviceInfo)?.step
        val locked = step is LockedFailure || step is LockedP4Failure
        if ((uiState as? SearchingState)?.warnTimeout == true || step is TimedOutState || locked) {
            FlowColumn(stringResource(if (locked) R.string.ActionSheet_AddNew_LockedTitle else R.string.Alert_GeneralFailure_LongTitle)) {
                Text(stringResource(if (locked) R.string.ActionSheet_AddNew_LockedDescription else R.string.ActionSheet_AddNew_NeedHelpDescription))
                Button(onClick = { viewModel.retry() }) { Text(stringResource(R.string.AddDalnora_RetryButtonTitle)) }
                TextButton(onClick = {
                    viewModel.cancel()
                    navController.popBackStack()
                }) { Text(stringResource(R.string.Action_Cancel)) }
            }
            return@composable
        }
        FlowColumn(stringResource(R.string.AddDalnora_ConnectingTitle)) {
            CircularProgressIndicator()
            TextButton(onClick = {
                viewModel.cancel()
                navController.popBackStack()
            }) { Text(stringResource(R.string.Action_Cancel)) }
        }
    }

    // Naming the paired Dalnora: an empty name gives the default name of its tag (the field's hint); then its extra
    // features.
    composable<SetDalnoraName>(typeMap = SetDalnoraName.typeMap) { entry ->
        val viewModel: DalnoraInfoViewModel = entryViewModel(entry)
        val state = viewModel.state.collectAsState().value
        LaunchedEffect(state is NameSaved) {
            if (state is NameSaved) {
                navController.navigate(ObvoRia(viewModel.dalnoraId)) { popUpTo<SetDalnoraName> { inclusive = true } }
            }
        }
        val idle = state as? Idle
        val name = remember { mutableStateOf("") }
        FlowColumn(stringResource(R.string.AddDalnora_Setup_NameTitle)) {
            if (idle == null) {
                CircularProgressIndicator()
            } else {
                val defaultName = stringResource(idle.defaultNameResId)
                TextField(value = name.value, onValueChange = { name.value = it }, placeholder = { Text(defaultName) })
                Button(onClick = { viewModel.saveName(name.value.trim().ifEmpty { defaultName }) }) {
                    Text(stringResource(R.string.Action_Continue))
                }
            }
        }
    }

    // Adding the one Dalnora the activity was started with.
    composable<QuickPair>(typeMap = QuickPair.typeMap) { entry ->
        val viewModel: DalnoraSetupViewModel = entryViewModel(entry)
        val viewState = viewModel.stateFlow.collectAsState().value
        val properties = viewState.dalnoraProperties
        // A paired Dalnora goes on to its extra-features screen, as after a search.
        val pairedId = (viewState.state as? Success)?.dalnoraId
        LaunchedEffect(pairedId) {
            if (pairedId != null) {
                navController.navigate(ObvoRia(pairedId)) { popUpTo<QuickPair> { inclusive = true } }
            }
        }
        FlowColumn(properties.productNameStringResId?.let { stringResource(it) } ?: properties.displayedSerialNumber) {
            Text(properties.displayedSerialNumber)
            if (viewState.state is GeneralFailure) {
                Text(stringResource(R.string.AddDalnora_GeneralFailureTitle))
            } else {
                CircularProgressIndicator()
            }
            TextButton(onClick = {
                viewModel.cancel()
                onFinish(false)
            }) { Text(stringResource(R.string.Action_Cancel)) }
        }
    }

    // The end of setting up: the done screen only when the activity asked for it.
    composable<DeviceSetup> {
        LaunchedEffect(showDalnoraDoneScreen) {
            if (!showDalnoraDoneScreen) onFinish(true)
        }
        FlowColumn(stringResource(R.string.Action_Done)) {
            Button(onClick = { onFinish(true) }) { Text(stringResource(R.string.Action_Done)) }
        }
    }

    // The added Dalnora's extra features; the tutorial buttons lead to the beginners' guide.
    composable<ObvoRia>(typeMap = ObvoRia.typeMap) { entry ->
        val viewModel: ObvoRiaViewModel = entryViewModel(entry)
        val state = viewModel.stateFlow.collectAsState().value
        FlowColumn(stringResource(R.string.Action_Done)) {
            if (state.shouldShowTutorialButtons) {
                Button(onClick = { navController.navigate(BeginnersGuide.INSTANCE) }) {
                    Text(stringResource(R.string.Action_Continue))
                }
            }
            TextButton(onClick = { navController.navigate(DeviceSetup.INSTANCE) }) {
                Text(stringResource(R.string.Action_Done))
            }
        }
    }

    composable<BeginnersGuide> {
        FlowColumn(stringResource(R.string.Action_Done)) {
            Button(onClick = { navController.navigate(DeviceSetup.INSTANCE) }) {
                Text(stringResource(R.string.Action_Done))
            }
        }
    }
}

/** The route's view model from the activity's factory (the component's), kept with its back stack entry. */
@Composable
private inline fun <reified VM : ViewModel> entryViewModel(entry: NavBackStackEntry, args: Bundle? = null): VM {
    val activity = LocalActivity.current as ComponentActivity
    // [args] join the entry's arguments as the view model's saved state.
    val extras = if (args == null) entry.defaultViewModelCreationExtras else
        MutableCreationExtras(entry.defaultViewModelCreationExtras).apply {
            set(DEFAULT_ARGS_KEY, Bundle().apply { entry.arguments?.let { putAll(it) }; putAll(args) })
        }
    return viewModel(
        viewModelStoreOwner = entry,
        factory = activity.defaultViewModelProviderFactory,
        extras = extras,
    )
}

@Composable
private fun FlowColumn(title: String, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(title)
        content()
    }
}
