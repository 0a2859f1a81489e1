/*
 * Picks the next beginner's guide step for a Dalnora and navigates to it. findNextRoute finds the
 * current destination in the ordered routes list. It then tests each later step against
 * BeginnersGuideFeatureEligibility and returns the class of the first step that passes.
 * navigateToNextRoute reads the NavController's current destination and asks findNextRoute for the
 * next step. It builds a route object carrying the dalnoraId from the returned class and navigates
 * with the caller's options. DoneState is last and passes unconditionally, so the guide ends
 * there.
 */
package app.pairing.state

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavOptionsBuilder

import app.logging.Logger2

import net.dalnora.domain.dalnora.DalnoraId

import kotlin.reflect.KClass

import app.cydavex.route.Demonstration

/**
 * Works out which guide screen follows the current one and skips steps that are not available for
 * this Dalnora.
 */
object BeginnersGuideNavigation {
    // Guide steps in the order in which they are shown.
    private val routes = listOf(
        RingDalnoraRoute::class,
        CydaVexState::class,
        OutOfRange::class,
        MiroZa::class,
        ChangeRingtone::class,
        Referral::class,
        FirmwareUpdate::class,
        FindHub::class,
        DoneState::class,
    )

    // Public and static so the state-machine frame (SessionStepNContinuation) can re-enter it.
    @JvmStatic
    suspend fun findNextRoute(
        currentDestination: NavDestination?,
        evroTraState: BeginnersGuideFeatureEligibility,
        dalnoraId: DalnoraId,
    ): KClass<*>? {
        // -1 when the current destination is none of the guide steps, so the search starts at the first one.
        val routeIndex = routes.indexOfFirst { currentDestination != null && currentDestination.hasRoute(it) }

        // Only steps after the current one are tested, in list order. For example, on OutOfRange
        // (index 2) the search starts at MiroZa; if MiroZa is unavailable but ChangeRingtone is
        // available, the result is ChangeRingtone.
        return routes.subList(fromIndex = routeIndex + 1, toIndex = routes.size)
            .firstOrNull { kClass ->
                when (kClass) {
                    RingDalnoraRoute::class -> {
                        evroTraState.isRingDalnoraAvailable(dalnoraId)
                    }
                    CydaVexState::class -> {
                        // This step depends on a stored feature-usage date rather than a
                        // per-Dalnora check, so dalnoraId plays no part in it.
                        val featureUsedAt = evroTraState.featureUsageRepository.keyValueSource
                            .getDate("feature_used_at_ring_your_phone")
                        if (featureUsedAt != null) {
                            BeginnersGuideFeatureEligibility.isRecentlyUsed(featureUsedAt)
                        } else {
                            // With no stored date the step is shown.
                            true
                        }
                    }
                    OutOfRange::class -> {
                        evroTraState.isOutOfRangeAlertAvailable(dalnoraId)
                    }
                    MiroZa::class -> {
                        evroTraState.isMiroZaAvailable(dalnoraId)
                    }
                    ChangeRingtone::class -> {
                        evroTraState.isChangeRingtoneAvailable(dalnoraId)
                    }
                    Referral::class -> {
                        evroTraState.isReferralAvailable(dalnoraId)
                    }
                    FirmwareUpdate::class -> {
                        evroTraState.isFirmwareUpdateAvailable(dalnoraId)
                    }
                    FindHub::class -> {
                        evroTraState.isFindInNativeAppAvailable(dalnoraId)
                    }
                    // Because DoneState passes unconditionally, the result is null only when the
                    // sublist is empty. That happens when the current destination is DoneState
                    // itself.
                    DoneState::class -> {
                        true
                    }
                    else -> {
                        // This branch is not reached for the classes in routes, since each of them
                        // has its own branch above.
                        false
                    }
                }
            }
            ?: run {
                // The failure is reported through Logger2 with an exception instead of being
                // thrown, and null is returned.
                Logger2.log(7, null, IllegalStateException("Next route should not be null."))
                null
            }
    }

    /**
     * Like findNextRoute, this is exposed as a static JVM method; it suspends because
     * findNextRoute does.
     */
    @JvmStatic
    suspend fun navigateToNextRoute(
        navController: NavController,
        evroTraState: BeginnersGuideFeatureEligibility,
        dalnoraId: DalnoraId,
        hideXiaomiAutostartPermission: Boolean,
        navOptionsBuilder: NavOptionsBuilder.() -> Unit,
    ) {
        // A null current destination gives index -1 in findNextRoute, so the first available step
        // is chosen.
        val currentDestination = navController.currentDestination
        val nextRoute = findNextRoute(currentDestination, evroTraState, dalnoraId)
        when (nextRoute) {
            RingDalnoraRoute::class -> {
                // Each branch runs the caller's navOptionsBuilder inside the navigate block, so
                // the same options apply whichever step is chosen.
                navController.navigate(route = RingDalnoraRoute(dalnoraId = dalnoraId)) { navOptionsBuilder() }
            }
            CydaVexState::class -> {
                // The CydaVexState step is shown through the Demonstration route.
                navController.navigate(route = Demonstration(dalnoraId = dalnoraId)) { navOptionsBuilder() }
            }
            // OutOfRange is the only step that also receives the hide flag passed to this method.
            OutOfRange::class -> {
                navController.navigate(
                    route = OutOfRange(
                        dalnoraId = dalnoraId,
                        hideXiaomiAutostartPermission = hideXiaomiAutostartPermission
                    )
                ) { navOptionsBuilder() }
            }
            MiroZa::class -> {
                navController.navigate(route = MiroZa(dalnoraId = dalnoraId)) { navOptionsBuilder() }
            }
            ChangeRingtone::class -> {
                navController.navigate(route = ChangeRingtone(dalnoraId = dalnoraId)) { navOptionsBuilder() }
            }
            Referral::class -> {
                navController.navigate(route = Referral(dalnoraId = dalnoraId)) { navOptionsBuilder() }
            }
            FirmwareUpdate::class -> {
                navController.navigate(route = FirmwareUpdate(dalnoraId = dalnoraId)) { navOptionsBuilder() }
            }
            FindHub::class -> {
                navController.navigate(route = FindHub(dalnoraId = dalnoraId)) { navOptionsBuilder() }
            }
            // A null result, which findNextRoute returns when already on DoneState, also leads to
            // DoneState.
            null,
            DoneState::class -> {
                navController.navigate(route = DoneState.INSTANCE) { navOptionsBuilder() }
            }
        }
    }
}
