// Stand-in for the Google Places SDK (not served by any registry here): set-up and the client.
// The client answers autocomplete and place lookups with android.location.Geocoder: a prediction is
// an address Geocoder finds for the query text, and its place id ("geo:LAT,LNG") carries the
// coordinates, which fetchPlace turns back into a place (address by reverse geocoding).
package com.google.android.libraries.places.api;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.CircularBounds;
import com.google.android.libraries.places.api.model.LocationBias;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Places {
    private static volatile Context appContext;

    private Places() {
    }

    /** Must run before createClient. */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PlacesClient createClient(Context context) {
        if (appContext == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        Context c = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new GeocoderClient(c);
    }

    /** Lookups run one at a time on a background thread, as Geocoder blocks. */
    private static final class GeocoderClient implements PlacesClient {
        private static final int MAX_PREDICTIONS = 5;
        private static final double METRES_PER_DEGREE = 111320.0;
        private static final String ID_PREFIX = "geo:";

        private final Context context;
        private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "places-geocoder");
            t.setDaemon(true);
            return t;
        });

        GeocoderClient(Context context) {
            this.context = context;
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            return Tasks.call(executor, () -> {
                String query = request.getQuery();
                List<AutocompletePrediction> predictions = new ArrayList<>();
                if (query == null || query.trim().isEmpty()) {
                    return FindAutocompletePredictionsResponse.newInstance(predictions);
                }
                Geocoder geocoder = geocoder();
                List<Address> found = null;
                LocationBias bias = request.getLocationBias();
                if (bias instanceof CircularBounds) {
                    // A bias prefers the area: search inside its box first, then anywhere.
                    double[] box = box((CircularBounds) bias);
                    found = geocoder.getFromLocationName(query, MAX_PREDICTIONS, box[0], box[1], box[2], box[3]);
                }
                if (found == null || found.isEmpty()) {
                    found = geocoder.getFromLocationName(query, MAX_PREDICTIONS);
                }
                if (found != null) {
                    for (Address address : found) {
                        if (!address.hasLatitude() || !address.hasLongitude()) continue;
                        String id = ID_PREFIX + address.getLatitude() + "," + address.getLongitude();
                        predictions.add(AutocompletePrediction.newInstance(id, text(address)));
                    }
                }
                return FindAutocompletePredictionsResponse.newInstance(predictions);
            });
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            return Tasks.call(executor, () -> {
                String id = request.getPlaceId();
                LatLng latLng = parseId(id);
                List<Place.Field> fields = request.getPlaceFields();
                String address = null;
                if (fields.contains(Place.Field.ADDRESS)) {
                    List<Address> found = geocoder().getFromLocation(latLng.latitude, latLng.longitude, 1);
                    if (found != null && !found.isEmpty()) {
                        address = text(found.get(0));
                    }
                }
                return FetchPlaceResponse.newInstance(Place.newInstance(
                        fields.contains(Place.Field.ID) ? id : null,
                        address,
                        fields.contains(Place.Field.LAT_LNG) ? latLng : null));
            });
        }

        private Geocoder geocoder() throws IOException {
            if (!Geocoder.isPresent()) {
                throw new IOException("No geocoder service on this device.");
            }
            return new Geocoder(context, Locale.getDefault());
        }

        private static LatLng parseId(String id) {
            if (id != null && id.startsWith(ID_PREFIX)) {
                String[] parts = id.substring(ID_PREFIX.length()).split(",");
                if (parts.length == 2) {
                    try {
                        return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
                    } catch (NumberFormatException ignored) {
                        // reported below
                    }
                }
            }
            throw new IllegalArgumentException("Unknown place id: " + id);
        }

        /** The address lines joined with ", "; the feature name when there are none. */
        private static String text(Address address) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                String line = address.getAddressLine(i);
                if (line == null || line.isEmpty()) continue;
                if (sb.length() > 0) sb.append(", ");
                sb.append(line);
            }
            if (sb.length() == 0 && address.getFeatureName() != null) {
                sb.append(address.getFeatureName());
            }
            return sb.toString();
        }

        /** The box around the circle as {south, west, north, east}, clamped to valid coordinates. */
        private static double[] box(CircularBounds bounds) {
            LatLng center = bounds.getCenter();
            double dLat = bounds.getRadius() / METRES_PER_DEGREE;
            double cos = Math.cos(Math.toRadians(center.latitude));
            double dLng = cos < 1e-6 ? 180.0 : Math.min(180.0, bounds.getRadius() / (METRES_PER_DEGREE * cos));
            return new double[] {
                Math.max(-90.0, center.latitude - dLat),
                Math.max(-180.0, center.longitude - dLng),
                Math.min(90.0, center.latitude + dLat),
                Math.min(180.0, center.longitude + dLng)
            };
        }
    }
}
