// Kinds of LambdaDispatcher that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/guide/actions/LambdaDispatcher.kt (session 5, K6). Builders of app.guide.actions.LambdaDispatcher in the
// tree: kind 19 (app/dalnora/actions/SavedLocationStore.kt), 16/17 (app/font/FontLoader.java, which no file constructs) and 29
// (app/domain/ServerSelectLambda.kt tag 2, which no file constructs). Kind 22 is built only in app/util4/AppHelpersUnbuiltKinds.kt:416
// (as productlist.ProductListLambda(22, viewState, onPartnerProductClick)), i.e. only from a moved-out kind. Kinds 0 (with its
// (DeviceSyncCallback, LifecycleActivity) constructor), 18, 20, 21 and 23: no constructor call anywhere. Each needs names that exist
// nowhere in the tree (LifecycleActivity, a2.p1_2, wy.b_2/mk.a_2, f0_2/PermissionType, partnerproducts.ProductItemContent, g2.*, p5.l).

package app.guide.actions

// Imports these lines use:
import androidx.compose.runtime.MutableIntState
import app.products.ui.PartnerProductPickerViewState
import partnerproducts.ProductItemContent
import partner.PartnerProduct
import partner.PartnerProductGroup
import partner.ProductMarker
import app.dalnora.add.PartnerProductPicker
import app.sync2.DeviceSyncCallback

// Constructor of class LambdaDispatcher:

    /**
     * This form always fixes kind 0, so it pairs a DeviceSyncCallback with the activity it
     * configures.
     */
    constructor(viewModel: DeviceSyncCallback, activity: LifecycleActivity) : this(
        0,
        viewModel,
        activity
    )

// Branches of h(input) `when (kind)`:
        0 -> {
            val dispatcher = first as DeviceSyncCallback
            val activity = second as LifecycleActivity
            val type = input as DeviceSettingType
            dispatcher.configure(activity, type)
            om.z_2.a
        }

        18 -> {
            val handler = first as a2.p1_2
            val navController = second as androidx.navigation.NavHostController
            val product = input as ProductMarker
            // Markers that are neither a product nor a group are ignored.
            if (product is PartnerProduct) {
                handler.h(product.details)
            } else if (product is PartnerProductGroup) {
                val groupId = product.groupId
                navController.navigate(PartnerProductPicker(groupId))
            }
            om.z_2.a
        }

        20 -> {
            val action = first as dn.c_2
            val configurer = second as wy.b_2
            val builder = input as mk.a_2
            // The action runs first, so the configurer sees the builder with the action's changes
            // already applied.
            action.h(builder)
            configurer.h(builder)
            om.z_2.a
        }

        21 -> {
            val layoutState = first as androidx.compose.foundation.lazy.layout.f0_2
            val navController = second as androidx.navigation.NavController
            val permission = input as PermissionType
            // Only this one permission type triggers anything; every other type is ignored.
            if (permission == XiaomiAutostart) {
                layoutState.b()
                navController.popBackStack()
            }
            om.z_2.a
        }

        22 -> {
            val viewState = first as PartnerProductPickerViewState
            val onProductClick = second as dn.c_2
            val scope = input as g2.h_2
            val products = viewState.data.products
            val count = products.size
            val keys = br.a_2(products, 2)
            val content = ProductItemContent(products, onProductClick)
            val itemContent = l3.d_2(802480018, true, content)
            scope.b.a(count, g2.g_2(keys, itemContent))
            om.z_2.a
        }

        23 -> {
            val onValueChanged = first as dn.c_2
            val state = second as MutableIntState
            // Keep the low 32 bits of the packed value.
            state.intValue = ((input as p5.l).a and 0xffffffffL).toInt()
            // The state is written before the callback, so the callback gets the truncated value.
            // For example, a packed 0x0000000500000003 gives 3.
            onValueChanged.h(state.intValue)
            om.z_2.a
        }
