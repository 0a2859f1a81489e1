/*
 * Picks one flow, either a fixed LookupResult or a LocationFlow built from resolved places and
 * device locations. It then passes that flow with the collector to EventFlowFactory.emitAll.
 */
package app.places

import camera.LifecycleHost
import com.google.android.libraries.places.internal.ge0
import app.device3.DeviceInfo
import flows.EventFlowFactory
import kotlinx.coroutines.flow.FlowCollector
import flows.PlaceFlowResult
import app.flow.LookupResult
import net.dalnora.domain.dalnora.DalnoraId
import app.sound.HlvResultCollector
import tracking.DeviceLocationSource
import app.coroutines.flow.LocationFlow
import java.util.Locale

/**
 * A null query emits LookupResult(null, 7) without touching client; otherwise places for the query
 * are paired with the location stream for dalnoraId.
 */
suspend fun runPlaceLookup(
    client: ge0,
    locale: Locale,
    dalnoraId: DalnoraId,
    collector: FlowCollector<Any?>,
    query: DeviceInfo?
) {
    val resultFlow: PlaceFlowResult
    if (query != null) {
        // client.Z must be a LifecycleHost and client.k0 a DeviceLocationSource, otherwise these
        // casts throw ClassCastException.
        val lifecycleHost = client.Z as LifecycleHost
        val placeFlow = lifecycleHost.resolvePlaces(query, locale)
        val locationSource = client.k0 as DeviceLocationSource
        val locationFlow = locationSource.observeLocation(dalnoraId)
        resultFlow = LocationFlow(placeFlow, locationFlow, HlvResultCollector(query, null, 2))
    } else {
        resultFlow = LookupResult(null, 7)
    }
    // Both branches end in this single call, so the collector gets results only through
    // EventFlowFactory.emitAll.
    EventFlowFactory.emitAll(resultFlow, collector)
}
