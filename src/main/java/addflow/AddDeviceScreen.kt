/*
 * Builds the add-device picker screen: invoke takes the back-stack entry and composer, derives the
 * product info, flags and visibility state, and hands them to SubprocessUiUtils.SubprocessNavHost
 * together with a SubprocessNavHostContent that registers the routes. Each derived value follows
 * one pattern: the M() result is used unless it equals n_2.a or a checked input changed, in which
 * case a new value is made and passed to j0. visibilityState is shared by the guide effect, the
 * visibility action and the content, so all three work on the same state object.
 */
package addflow

import android.content.Context
import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.add.AddDeviceViewModel
import app.dalnora.add.ConnectivityGuideSubprocess
import app.analytics.ScreenViewTracker
import app.compose.HashCombiner
import app.coroutines.StateInitializer
import app.di2.VisibilityState
import app.exec.ComposeHelpers
import app.flow2.OnboardingActionLambda
import app.screens.SubprocessUiUtils
import app.ui.ScreenHelpers
import net.dalnora.app.R
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.b5_2
import f8.k
import f8.p0_2
import net.dalnora.app.ui.add.SelectedProductInfo
import app.saveable.j_2
import t4.l0_2

class AddDeviceScreen(
    val findHubCompatible: Boolean,
    val viewModel: AddDeviceViewModel,
    val insets: OnboardingActionLambda,
    val callbacks: ScreenViewTracker,
    val compactMode: Boolean,
    val listState: f0_2,
    val scrollState: f0_2,
) : (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {
        // Only p2 and p3 are used: p2 must be the back-stack entry of type k and p3 the composer,
        // or the cast throws ClassCastException; p1 and p4 are ignored.
        val backStackEntry = p2 as k
        val `$composer`: s = p3 as s
        val context = `$composer`.j(l0_2.b) as Context
        val navController = ComposeHelpers.rememberPreloadedFonts(arrayOf<p0_2>(), `$composer`)

        var hatsLinkInit = `$composer`.M()
        if (hatsLinkInit === n_2.a) {
            hatsLinkInit = StateInitializer(21)
            `$composer`.j0(hatsLinkInit)
        }
        // StateInitializer(21) is made only when M() returns n_2.a; the value of the a1_2 it
        // yields is read as a Boolean at 107.
        val useHatsLink = j_2.d(arrayOf<Any>(), hatsLinkInit as () -> Any?, `$composer`, 48) as a1_2

        val findHubCompatible = this.findHubCompatible
        // Unlike the initializer at 51, this one is rebuilt when g reports that findHubCompatible
        // changed, so a new constructor flag gives a new SaveableFlagInitializer.
        val findHubChanged = `$composer`.g(findHubCompatible)
        var findHubInit = `$composer`.M()
        if (findHubChanged || findHubInit === n_2.a) {
            findHubInit = SaveableFlagInitializer(findHubCompatible, 0)
            `$composer`.j0(findHubInit)
        }
        val secondLogRemove = j_2.d(arrayOf<Any>(), findHubInit as () -> Any?, `$composer`, 0) as a1_2
        // The back-stack entry must resolve to a ConnectivityGuideSubprocess through c_2.F, or the
        // cast throws.
        val selectedProductInfo: SelectedProductInfo =
            (c_2.F(backStackEntry, ConnectivityGuideSubprocess::class) as ConnectivityGuideSubprocess).selectedProductInfo

        var visibilityInit = `$composer`.M()
        if (visibilityInit === n_2.a) {
            visibilityInit = t_2.C(VisibilityState.Visible)
            `$composer`.j0(visibilityInit)
        }
        val visibilityState = visibilityInit as a1_2

        val viewModel = this.viewModel
        val viewModelState = t_2.G(viewModel, `$composer`)
        val insetsState = t_2.G(insets, `$composer`)
        val visibility = visibilityState.value as VisibilityState

        // `or` does not short-circuit, so both f checks run on every pass; the effect is rebuilt
        // if either wrapped state changed.
        val effectChanged = `$composer`.f(insetsState) or `$composer`.f(viewModelState)
        var insetCallback = `$composer`.M()
        if (effectChanged || insetCallback === n_2.a) {
            insetCallback = GuideStateEffect(
                visibilityState,
                insetsState,
                viewModelState,
                null,
                0
            )
            `$composer`.j0(insetCallback)
        }

        t_2.f(
            `$composer`,
            insetCallback as (Any?, Any?) -> Any?,
            visibility
        )

        var visibilityCallback = `$composer`.M()
        if (visibilityCallback === n_2.a) {
            // f0_2 with mode 4 wraps visibilityState; this single action object goes both to the
            // nav host and into the content, and is replaced only when M() returns n_2.a.
            visibilityCallback = f0_2(visibilityState, 4)
            `$composer`.j0(visibilityCallback)
        }
        val visibilityAction = visibilityCallback as () -> Any?

        var navHostState = `$composer`.M()
        if (navHostState === n_2.a) {
            // Built only when M() returns n_2.a, from isProductFindHubCompatible and the two flag
            // values at that moment; later flag changes do not rebuild it here.
            navHostState = b5_2.v(context, selectedProductInfo.isProductFindHubCompatible, useHatsLink.value as Boolean, secondLogRemove.value as Boolean)
            `$composer`.j0(navHostState)
        }
        lateinit var title: String

        // Dalnora products use the fixed title; other products get the format title filled with
        // their resolved product name. Y and p(false) bracket the else branch and must stay
        // paired.
        if (selectedProductInfo.isDalnora)
            title = HashCombiner.stringResource(`$composer`, -2055723154, R.string.AddDalnora_DalnoraPicker_Title, `$composer`, false) else {
            `$composer`.Y(-2055635207)
            val productName = ScreenHelpers.resolveProductName(selectedProductInfo.searchInstructions.productName, `$composer`)
            title = ScreenHelpers.formatString(
                R.string.AddDalnora_DalnoraPicker_Title_Format,
                arrayOf<Any?>(productName),
                `$composer`
            )
            `$composer`.p(false) }

        ComposeHelpers.TrackScreenView(
            navController,
            callbacks,
            `$composer`,
            0
        )


        b5_2.c(navController, selectedProductInfo.isProductFindHubCompatible, useHatsLink, secondLogRemove, `$composer`, 0)

        val currentVisibility = visibilityState.value as VisibilityState
        val compactMode = this.compactMode
        val listState = this.listState
        val scrollState = this.scrollState
        // All nine checks run on each pass because `or` does not short-circuit; a change in any
        // captured input rebuilds the content at 147.
        val contentChanged = `$composer`.g(compactMode) or `$composer`.h(navController) or
            `$composer`.d(selectedProductInfo.ordinal) or `$composer`.f(useHatsLink) or
            `$composer`.f(secondLogRemove) or `$composer`.f(listState) or `$composer`.f(viewModel) or
            `$composer`.h(context) or `$composer`.f(scrollState)

        var errorStateCallback = `$composer`.M()
        if (contentChanged || errorStateCallback === n_2.a) {
            // The arguments land in differently named fields: compactMode becomes
            // findHubCompatible, navController becomes lazyState, useHatsLink becomes
            // visibleState, secondLogRemove becomes hideState and visibilityState becomes
            // errorState.
            val content = SubprocessNavHostContent(
                visibilityAction,

                viewModel,
                context,
                compactMode,
                navController,
                selectedProductInfo,
                useHatsLink,
                secondLogRemove,
                visibilityState,
                listState,
                scrollState
            )
            `$composer`.j0(content)
            errorStateCallback = content
        }
        // Title, nav-host state and current visibility are passed fresh each invoke, while the
        // content lambda is the one from M() unless an input changed.
        SubprocessUiUtils.SubprocessNavHost(
            navController,
            navHostState,
            currentVisibility,
            title,
            false,
            visibilityAction,
            errorStateCallback as (Any?) -> Any?,

            `$composer`,
            196608, 16

        )
        return Unit
    }

}
