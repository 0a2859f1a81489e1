/*
 * Collects autocomplete search settings in public mutable fields and turns them into a
 * FindAutocompletePredictionsRequest. build first requires both list fields to be set and replaces
 * each one with the result of x_2.l. It constructs the request only when buildState equals 1;
 * otherwise it throws an IllegalStateException that names the missing properties. Callers must
 * therefore set countries and typesFilter, and set buildState to 1, before calling build.
 */
package places.request;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.LocationBias;
import com.google.android.libraries.places.api.model.LocationRestriction;
import app.adapter.TaggedDispatcher;
import mg.x_2;

import java.util.List;

public final class FindAutocompletePredictionsRequestBuilder {
    public String query;
    public LocationBias locationBias;
    public LocationRestriction locationRestriction;
    public LatLng origin;
    public List countries;
    public AutocompleteSessionToken sessionToken;
    public List typesFilter;
    public Integer inputOffset;
    public String regionCode;
    public boolean pureServiceAreaBusinessesIncluded;
    public TaggedDispatcher cancellationToken;
    /**
     * Read only by build: a value of 1 allows construction, and 0 adds
     * pureServiceAreaBusinessesIncluded to the missing-properties message.
     */
    public byte buildState;

    public final FindAutocompletePredictionsRequest build() {
        List list;
        x_2 _list1;
        x_2 _list2;
        list = this.countries;
        // A null countries fails here, before any field is modified. A null typesFilter fails
        // further down, after countries has already been replaced.
        if (list == null) {
            throw new IllegalStateException("Property \"countries\" has not been set");
        }
        // The field is overwritten with x_2.l's result, so a second call to build passes that
        // result back through x_2.l.
        _list1 = x_2.l(list);
        if (_list1 == null)
            throw new NullPointerException("Null countries");
        else
            this.countries = _list1;

        list = this.typesFilter;
        if (list == null) {
            throw new IllegalStateException("Property \"typesFilter\" has not been set");
        }
        _list2 = x_2.l(list);
        if (_list2 == null)
            throw new NullPointerException("Null typesFilter");
        else {
            this.typesFilter = _list2;
        }
        // At this point both lists are non-null, so the outcome depends only on buildState.
        // typesFilter is passed as the local _list2, which holds the same value as the field.
        if (this.buildState == 1 && this.countries != null) {
            return new FindAutocompletePredictionsRequest(
                    this.query,
                    this.locationBias,
                    this.locationRestriction,
                    this.origin,
                    this.countries,
                    this.sessionToken,
                    _list2,
                    this.inputOffset,
                    this.regionCode,
                    this.pureServiceAreaBusinessesIncluded,
                    this.cancellationToken
            );
        } else {
            // Both lists were checked above, so in this branch only the buildState test can add a
            // name. For example, buildState 0 gives "Missing required properties:
            // pureServiceAreaBusinessesIncluded".
            StringBuilder sb = new StringBuilder();
            if (this.countries == null) {
                sb.append(" countries");
            }
            if (this.typesFilter == null) {
                sb.append(" typesFilter");
            }
            if (this.buildState == 0) {
                sb.append(" pureServiceAreaBusinessesIncluded");
            }
            throw new IllegalStateException("Missing required properties:" + sb.toString());
        }
    }
}
