package geo

import kotlin.time.Duration

/** A source of the phone's location. */
interface FreshLocationSource {
    /**
     * The phone's location, no older than [freshness] where the source can tell; null when no
     * location can be had (permissions missing, location services unavailable).
     */
    suspend fun fetch(freshness: Duration): LocationFix?
}
