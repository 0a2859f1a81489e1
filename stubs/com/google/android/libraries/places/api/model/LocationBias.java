// Stand-in for the Google Places SDK (not served by any registry here): an area the autocomplete
// results are preferred to lie in (CircularBounds is the one kind the app uses).
package com.google.android.libraries.places.api.model;

public interface LocationBias {
}
