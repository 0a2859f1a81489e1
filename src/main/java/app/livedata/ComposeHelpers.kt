/*
 * Collects unrelated static helpers, exposed to Java through @JvmStatic, next to two abstract
 * members that subclasses must implement. The ringing alert runs in two steps. DeviceRingingAlert
 * gets its view model from the argument or from the view model store owner, reads its state, and
 * keeps the screen on while that state is Ringing. It then passes the state and a bound stop
 * callback to DeviceRingingAlertContent, which draws a dialog only for Ringing. Both composables
 * take an explicit composer and change mask, and end by storing an object built from their own
 * arguments on the scope. The other helpers map icon kinds and standby buckets to resources or
 * names, order nullable comparables, build a Font and register a navigation destination.
 */
@file:Suppress("UNCHECKED_CAST")

package app.livedata

import app.coroutines.a2_2
import app.coroutines.r2_2
import android.view.View
import androidx.compose.runtime.t_2
import net.dalnora.app.R
import app.compose.ui.TextComponents as DesignSystem
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import kotlin.reflect.KClass
import kotlin.reflect.KType
import app.api.ApiEvent as ChipoloIcon
import app.compat2.s1_2
import ringing2.RingingViewModel as DeviceRingingViewModel
import ringing2.EvroTraFinishEvent as DeviceRingingViewState
import ringing2.Ringing
import app.ralrinex.Item as DalnoraRingSource
import app.ralrinex.FromSource as VoiceAssistantRingSource
import app.base.RingSource
import ringing2.KeepScreenOnEffect
import standby.ActiveBucket
import standby.ExemptedBucket
import standby.FrequentBucket
import standby.NeverUsedBucket
import standby.RareBucket
import standby.RestrictedBucket
import standby.UnknownBucket
import standby.WorkingSetBucket
import t4.l0_2

/**
 * Has no state of its own; each helper lives in the companion, so subclasses only need to supply
 * findView and isReady.
 */
abstract class ComposeHelpers {

    companion object {
        const val UNSET = 0
        const val NO_FLAGS = 0

        @JvmStatic
        fun getTagNameResId(icon: ChipoloIcon): Int =
            when (icon) {
                // Several icon kinds share the generic name string rather than having their own.
                // The when is an expression over an enum, so it must stay exhaustive and a new
                // constant will not compile until it is mapped here.
                ChipoloIcon.DALNORA, ChipoloIcon.LOOP, ChipoloIcon.LOOP_MERCEDES_BENZ, ChipoloIcon.CARD, ChipoloIcon.CARD_V2 -> R.string.dalnora
                ChipoloIcon.KEYS -> R.string.DalnoraTagName_Keys
                ChipoloIcon.CAR_KEYS -> R.string.DalnoraTagName_CarKeys
                ChipoloIcon.WALLET -> R.string.DalnoraTagName_Wallet
                ChipoloIcon.BACKPACK -> R.string.DalnoraTagName_Backpack
                ChipoloIcon.LUGGAGE -> R.string.DalnoraTagName_Luggage
                ChipoloIcon.BIKE -> R.string.DalnoraTagName_Bike
                ChipoloIcon.CAR -> R.string.DalnoraTagName_Car
                ChipoloIcon.LAPTOP -> R.string.DalnoraTagName_Laptop
                ChipoloIcon.STROLLER -> R.string.DalnoraTagName_Stroller
                ChipoloIcon.UMBRELLA -> R.string.DalnoraTagName_Umbrella
                ChipoloIcon.REMOTE -> R.string.DalnoraTagName_Remote
                ChipoloIcon.CAMERA -> R.string.DalnoraTagName_Camera
                ChipoloIcon.PASSPORT -> R.string.DalnoraTagName_Passport
                ChipoloIcon.ID_BADGE -> R.string.DalnoraTagName_IdBadge
                ChipoloIcon.GLASSES -> R.string.DalnoraTagName_Glasses
                ChipoloIcon.HEADPHONES -> R.string.DalnoraTagName_Headphones
                ChipoloIcon.SKI_GOGGLES -> R.string.DalnoraTagName_SkiGoggles
                ChipoloIcon.HELMET -> R.string.DalnoraTagName_Helmet
                ChipoloIcon.TOY -> R.string.DalnoraTagName_Toy
                ChipoloIcon.HANDBAG -> R.string.DalnoraTagName_Handbag
                ChipoloIcon.CAT -> R.string.DalnoraTagName_Cat
                ChipoloIcon.DOG -> R.string.DalnoraTagName_Dog
            }

        @JvmStatic
        fun DeviceRingingAlert(viewModel: DeviceRingingViewModel?, composer: androidx.compose.runtime.s, changed: Int) {
            var currentViewModel = viewModel
            composer.a0(-1158742866)
            // Bit 2 is always forced on. So (dirty and 3) != 2 is true only when the caller set
            // bit 0: changed = 0 gives dirty = 2 and false, while changed = 1 gives dirty = 3 and
            // true.
            val dirty = changed or 2
            if (composer.P(dirty and 1, (dirty and 3) != 2)) {
                composer.U()
                // In this branch the passed viewModel is kept as is, so it must be non-null, or
                // the !! below throws.
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.S()
                } else {
                    // A missing owner fails fast here instead of creating a view model with no
                    // store.
                    val owner = b8.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = com.google.android.gms.location.b_2.T(owner, composer)
                    val extras = if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else a8.a_2.b
                    currentViewModel = dv.d_2.I(DeviceRingingViewModel::class, owner, factory, extras, composer) as DeviceRingingViewModel
                }
                // From here on, the view model is non-null whichever branch supplied it.
                val resolvedViewModel = currentViewModel!!
                composer.q()
                val viewState = ra.g_2.z(resolvedViewModel.state, composer)
                // Only the Ringing state adds the keep-screen-on effect; every other state opens
                // an empty group instead.
                val isRinging = viewState.value is Ringing
                val empty = androidx.compose.runtime.n_2.a
                if (isRinging) {
                    composer.Y(-1456335853)
                    val view = composer.j(l0_2.f) as View
                    val invalid = composer.h(view)
                    var effect = composer.M()
                    // A new KeepScreenOnEffect is built only when the view check reports a change
                    // or the read value is the empty marker. Otherwise the value read back is
                    // passed on unchanged.
                    if (invalid || effect === empty) {
                        effect = KeepScreenOnEffect(view, 0)
                        composer.j0(effect)
                    }
                    t_2.c(Unit, effect as (Any?) -> Any?, composer)
                    composer.p(false)
                } else {
                    composer.Y(-1456119628)
                    composer.p(false)
                }
                // The cast throws ClassCastException if the state holds a value of another type.
                val state = viewState.value as DeviceRingingViewState
                val invalid = composer.h(resolvedViewModel)
                var deviceRingingShown = composer.M()
                // The bound reference is rebuilt only when the view model check reports a change
                // or nothing was read. A new view model therefore always gets a callback bound to
                // itself.
                if (invalid || deviceRingingShown === empty) {
                    val reference = resolvedViewModel::deviceRingingShown
                    composer.j0(reference)
                    deviceRingingShown = reference
                }
                DeviceRingingAlertContent(state, deviceRingingShown as () -> Unit, composer, 0)
                currentViewModel = resolvedViewModel
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                // The stored object gets the resolved view model and the caller's original changed
                // value, not dirty.
                scope.d = r2_2(currentViewModel, changed, 12)
            }
        }

        @JvmStatic
        fun DeviceRingingAlertContent(
            viewState: DeviceRingingViewState,
            onStopRingingClick: () -> Unit,
            composer: androidx.compose.runtime.s,
            changed: Int,
        ) {
            composer.a0(-1042134919)
            // Builds a mask from the two argument checks. With changed = 0 and both checks false,
            // dirty = 2 or 16 = 18. In the test below, 18 and 0x13 = 18, which gives false. If the
            // callback check is true, 34 and 0x13 = 2, which gives true.
            val dirty = (if (composer.f(viewState)) 4 else 2) or changed or (if (composer.h(onStopRingingClick)) 32 else 16)
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                // Any state other than Ringing draws nothing and only opens an empty group.
                if (viewState is Ringing) {
                    composer.Y(2077394501)
                    val source = viewState.ralriNexType
                    // Picks the description from the ring source. A plain item uses the generic
                    // text, an assistant source uses that assistant's text, and any other source
                    // throws NoWhenBranchMatchedException.
                    val descriptionRes = if (source is DalnoraRingSource) {
                        R.string.Alert_Device_RingDescription
                    } else {
                        if (source !is VoiceAssistantRingSource) {
                            throw NoWhenBranchMatchedException()
                        }
                        // Switched on the assistant by name: RingSource's declaration order (SIRI,
                        // ALEXA, GOOGLE_HOME) differs from the old ordinal table (Alexa, Siri, Google Home).
                        when (source.source) {
                            RingSource.ALEXA -> R.string.Alert_Device_StartCydaVex_AlexaDescription
                            RingSource.SIRI -> R.string.Alert_Device_StartCydaVex_SiriDescription
                            RingSource.GOOGLE_HOME -> R.string.Alert_Device_StartCydaVex_GoogleHomeDescription
                        }
                    }
                    val title = s1_2.H(R.string.Alert_Device_RingTitle, composer)
                    val description = s1_2.H(descriptionRes, composer)
                    val buttonTitle = s1_2.H(R.string.Alert_Device_StopRingingButtonTitle, composer)
                    // Unlike the values above, there is no key check here. The no-op dismiss
                    // lambda is replaced only when the read value is the empty marker, so
                    // dismissing the dialog runs no code.
                    var onDismiss = composer.M()
                    if (onDismiss === androidx.compose.runtime.n_2.a) {
                        onDismiss = {}
                        composer.j0(onDismiss)
                    }
                    DesignSystem.AlertDialog(
                        title, description, buttonTitle, null, onStopRingingClick, null, null, onDismiss as () -> Unit, composer,
                        ((dirty shl 9) and 0xe000) or 0xc00000, 104
                    )
                    composer.p(false)
                } else {
                    composer.Y(2078320905)
                    composer.p(false)
                }
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = a2_2(viewState, onStopRingingClick, changed, 20)
            }
        }

        /**
         * Builds a Font from the resource id in type and the weight in source; no other work is
         * done.
         */
        @JvmStatic
        fun createRetryPolicy(type: Int, source: androidx.compose.ui.text.font.FontWeight): androidx.compose.ui.text.font.Font = androidx.compose.ui.text.font.Font(type, source)

        @JvmStatic
        fun standbyBucketName(bucket: standby.StandbyBucket): String {
            // Each known bucket is matched by equality, so only the shared instances map to fixed
            // names.
            if (bucket == ActiveBucket) {
                return "active"
            }
            if (bucket == WorkingSetBucket) {
                return "working_set"
            }
            if (bucket == FrequentBucket) {
                return "frequent"
            }
            if (bucket == RareBucket) {
                return "rare"
            }
            if (bucket == RestrictedBucket) {
                return "restricted"
            }
            if (bucket == ExemptedBucket) {
                return "exempted"
            }
            if (bucket == NeverUsedBucket) {
                return "never_used"
            }
            // Any bucket that is neither a known instance nor an UnknownBucket throws.
            if (bucket !is UnknownBucket) {
                throw NoWhenBranchMatchedException()
            }
            // Keeps the raw value for buckets not covered above. For example, an UnknownBucket
            // with value 15 gives "unknown(15)".
            return "unknown(" + bucket.value + ")"
        }

        @JvmStatic
        fun compareNullable(first: Comparable<*>?, second: Comparable<*>?): Int {
            // The identity check comes first, so two nulls, or the same object twice, compare as
            // 0.
            if (first === second) {
                return 0
            }
            // Null sorts before any value: (null, 3) gives -1 and (3, null) gives 1.
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            // The unchecked cast lets values of different types reach compareTo, which then
            // throws, for example when a String is compared with an Int.
            return (first as Comparable<Any>).compareTo(second)
        }

        @JvmStatic
        fun addDeepLinkDestination(
            builder: NavGraphBuilder,
            route: KClass<*>,
            typeMap: Map<*, *>,
            deepLinks: List<NavDeepLink>,
            enterTransition: ((Any?) -> Any?)?,
            exitTransition: ((Any?) -> Any?)?,
            popEnterTransition: ((Any?) -> Any?)?,
            popExitTransition: ((Any?) -> Any?)?,
            content: ComposableLambda,
        ) {
            val navigatorProvider = builder.provider
            // The navigator is looked up by the ComposeNavigator class, so one of that type must be
            // registered with the provider.
            val navigator = navigatorProvider.getNavigator(ComposeNavigator::class.java)
            // The type map and content are cast without checks, so wrong types surface only when
            // the destination uses them.
            val destinationBuilder = ComposeNavigatorDestinationBuilder(navigator, route, typeMap as Map<KType, NavType<*>>, content as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
            // Deep links are added in list order; an empty list adds none.
            for (deepLink in deepLinks) {
                destinationBuilder.deepLink(deepLink)
            }
            // All four transitions may be null and are assigned as given.
            destinationBuilder.enterTransition = enterTransition as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?
            destinationBuilder.exitTransition = exitTransition as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?
            destinationBuilder.popEnterTransition = popEnterTransition as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?
            destinationBuilder.popExitTransition = popExitTransition as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?
            builder.destination(destinationBuilder)
        }
    }

    /**
     * Must return a non-null View for the id.
     */
    abstract fun findView(id: Int): View

    abstract fun isReady(): Boolean
}
