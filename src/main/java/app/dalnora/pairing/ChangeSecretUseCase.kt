/*
 * Runs two pairing steps that report progress through the invoker before handing work to the
 * repository. One sends a Pairing state and returns the repository's changeSecret result; the
 * other sends LookupStarted, then runs a fallback lookup in its own coroutine scope when there is
 * no query, or else a timed lookup.
 */
package app.dalnora.pairing

import config.BleTrackerConfig
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import lookup.FallbackLookup
import repository.TrackerRepository
import request.LookupQuery
import request.LookupRequest
import search.TimedLookup
import state.LookupNotFound
import state.LookupStarted
import pairing.Pairing
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds

class ChangeSecretUseCase(
    private val invoker: suspend (Any) -> Unit,
    private val config: BleTrackerConfig,
    private val colorRef: Ref.ObjectRef<*>,
    private val repository: TrackerRepository,
    private val secretRef: Ref.ObjectRef<*>,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        invoker(
            Pairing(
                config.trackerId,
                config.serialNumber,
                (colorRef.element as AddTrackerInfo).appearance,
                "Changing secret"
            )
        )
        // The config passed on comes from secretRef at call time; the constructor's config only
        // labels the state.
        return repository.changeSecret(secretRef.element as BleTrackerConfig, invoker)
    }
}

/** Looks up the tracker config, giving up after three seconds when a query is known. */
class LookupSecretUseCase(
    private val invoker: suspend (Any) -> Unit,
    private val query: LookupQuery?,
    private val repository: TrackerRepository,
    private val request: LookupRequest,
) : suspend () -> BleTrackerConfig? {

    override suspend fun invoke(): BleTrackerConfig? {
        invoker(LookupStarted)
        if (query == null) {
            return coroutineScope(FallbackLookup(request, invoker, repository))
        }
        val found = withTimeoutOrNull(3.seconds, TimedLookup(repository, query, invoker))
        // withTimeoutOrNull gives null both on timeout and when the lookup itself returns null, so
        // either case reports LookupNotFound.
        if (found == null) {
            invoker(LookupNotFound)
        }
        return found
    }
}
