// Copies of library internals that no code of the program calls, moved out of LocationFetchTask; left out of the build.
// Moved by J2 (session 6, wave J): the inlined Play services location calls (the fused client's request-updates and
// last-location task calls, their listener holder and failure/timeout helpers). LocationFetchTask now calls the
// library's own FusedLocationProviderClient.requestLocationUpdates(request, callback, looper) / getLastLocation(),
// with app.geo.LocationUpdateCallback (timeout and failure) and app.geo.LocationTaskListener.
package app.tasks4;

import app.async.Task;
import app.lifecycle2.RequestBuilder;

final class LocationFetchTaskLibraryCopies {
    // From call(), mode 0 (fresh fix):
    void accurate() {
                        androidx.fragment.app.d_2 timeout =
                                new androidx.fragment.app.d_2(locationProvider, updateCallback, resultCallback, 25);
                            com.google.android.gms.internal.location.e_2 client =
                                    (com.google.android.gms.internal.location.e_2) locationProvider.k0;
                            String simpleName = com.google.android.gms.location.b_2.class.getSimpleName();
                            client.f(request, new com.google.android.gms.common.f_2(looper, updateCallback, simpleName))
                                    .addFailureListener(new androidx.credentials.playservices.h_2(
                                            locationProvider, token, updateCallback, resultCallback, 5));
    }

    // From call(), other modes (cached location):
    void cached() {
                        com.google.android.gms.common.api.h_2 client =
                                (com.google.android.gms.internal.location.e_2) locationProvider.k0;
                        RequestBuilder builder = com.google.android.material.bottomsheet.d_2.a();
                        builder.features = com.google.android.gms.internal.location.g_2.Y;
                        builder.key = 2414;
                        Task task = client.c(0, builder.build());
                        task.addSuccessListener(new LocationTaskListener(resultCallback));
                        task.addFailureListener(new LocationTaskListener(resultCallback));
    }
}
