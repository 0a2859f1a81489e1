/*
 * Two suspend helpers that write their results straight into a view model instead of returning
 * them. One counts down the confirmation wait shown during pairing. The other fetches the IP
 * geolocation, with one retry, and records whether it is in the consent region. Callers read the
 * outcome from the view model's fields and state flow afterwards.
 */
package app.model6

import app.dispatch.AuthenticationViewModel
import app.location.ErrorMessage
import app.logging.Logger2
import app.remote.RemoteSource
import api.ApiResultFailure
import api.ApiResultSuccess
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

// Refreshes the remaining wait time shown while the pairing waits for confirmation.
internal suspend fun pollWaitingForConfirmation(uiNavigator: PairingViewModel) {
    // Nine ticks of 900 ms each. As it runs 0..8, the shown wait goes 9 s, 8 s, … 1 s, so the last
    // update lands about 8.1 s after the start.
    repeat(9) {
        delay(900.milliseconds)
        val state = uiNavigator.mutableState.value
        // The state is read again on each tick. If the step has moved past WaitingForConfirmation,
        // nothing is written, but the loop still sleeps through its remaining ticks.
        val waitingFor = (state as? LocatedDeviceInfo)?.step
        if (waitingFor is WaitingForConfirmation) {
            // Only the countdown changes; the shake flag is copied from the current step.
            uiNavigator.mutableState.value = uiNavigator.uiState(
                WaitingForConfirmation(
                    waitTime = (9 - it).seconds,
                    isShakeConfirmation = waitingFor.isShakeConfirmation
                )
            )
        }
    }
}

internal suspend fun fetchGeolocation(viewModel: AuthenticationViewModel) {
    // At most two attempts. If both fail, geolocationFromIp and the consent flag keep their
    // previous values.
    for (attempt in 0 until 2) {
        val params = (viewModel.remoteSource as RemoteSource).requestParams
        // Runs fetch in requestParams' own scope and dispatcher, and suspends until it completes.
        val result = params.scope.async(params.dispatcher) { params.fetch() }.await()
        when (result) {
            is ApiResultSuccess -> {
                val geolocation = result.value as ErrorMessage
                val countryCode = geolocation.countryCode
                val countryName = geolocation.countryName
                viewModel.geolocationFromIp = geolocation
                // Only South Korea counts as a consent region.
                viewModel.isGeolocationFromIpInConsentRegion =
                    "KR".equals(countryCode, ignoreCase = true) || "South Korea".equals(countryName, ignoreCase = true)
                if (Logger2.isLoggable(3)) {
                    Logger2.logWithCaller(
                        3,
                        "GeolocationFromIp countryCode=$countryCode, countryName=$countryName, isGeolocationFromIpInConsentRegion=${viewModel.isGeolocationFromIpInConsentRegion}",
                        null
                    )
                }
                // The first success ends the loop, so no second request is made.
                return
            }
            is ApiResultFailure -> {
                if (Logger2.isLoggable(5)) {
                    Logger2.logWithCaller(5, "GeolocationFromIp fetch failed on attempt ${attempt + 1}", null)
                }
            }
        }
    }
}
