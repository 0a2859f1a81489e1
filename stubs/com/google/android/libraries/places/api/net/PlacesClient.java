// Stand-in for the Google Places SDK (not served by any registry here): the client Places.createClient
// makes. Results arrive as Play services Tasks; the stand-in answers them with android.location.Geocoder.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {
    /** Addresses matching the request's query, preferring the location bias when one is set. */
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    /** The place a prediction's place id stands for, with the asked-for fields filled in. */
    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
