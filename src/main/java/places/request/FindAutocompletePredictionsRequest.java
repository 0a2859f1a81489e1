/*
 * Carries the inputs to an autocomplete predictions search: query text, optional location bias,
 * restriction and origin, country and type lists, session token, input offset, region code, a
 * pure-service-area flag, and a cancellation token that a() returns. The builder in this package
 * rejects unset country and type lists before it calls the constructor. Equality, hashing and
 * toString each walk the eleven fields in declaration order. countries and typesFilter are used
 * there without null checks, while every other reference field tolerates null.
 */
package places.request;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.LocationBias;
import com.google.android.libraries.places.api.model.LocationRestriction;
import com.google.android.libraries.places.internal.xh0;
import app.adapter.TaggedDispatcher;

import java.util.List;

public final class FindAutocompletePredictionsRequest implements xh0 {
    public final String query;
    public final LocationBias locationBias;
    public final LocationRestriction locationRestriction;
    public final LatLng origin;
    /**
     * Expected to be non-null, since equals, hashCode and toString call its methods directly; the
     * same holds for typesFilter.
     */
    public final List countries;
    public final AutocompleteSessionToken sessionToken;
    public final List typesFilter;
    /**
     * Boxed, so it may be null; equals and hashCode treat null as its own value.
     */
    public final Integer inputOffset;
    public final String regionCode;
    /**
     * A primitive, so it always has a value; equals compares it with ==, and hashCode folds it in
     * as 1231 or 1237.
     */
    public final boolean pureServiceAreaBusinessesIncluded;
    public final TaggedDispatcher cancellationToken;

    /**
     * Stores every argument as given, with no checks and no copying; the list arguments therefore
     * keep any later changes made through the caller's references.
     */
    public FindAutocompletePredictionsRequest(
            String query,
            LocationBias locationBias,
            LocationRestriction locationRestriction,
            LatLng origin,
            List countries,
            AutocompleteSessionToken sessionToken,
            List typesFilter,
            Integer inputOffset,
            String regionCode,
            boolean pureServiceAreaBusinessesIncluded,
            TaggedDispatcher cancellationToken) {
        this.query = query;
        this.locationBias = locationBias;
        this.locationRestriction = locationRestriction;
        this.origin = origin;
        this.countries = countries;
        this.sessionToken = sessionToken;
        this.typesFilter = typesFilter;
        this.inputOffset = inputOffset;
        this.regionCode = regionCode;
        this.pureServiceAreaBusinessesIncluded = pureServiceAreaBusinessesIncluded;
        this.cancellationToken = cancellationToken;
    }

    @Override
    public final TaggedDispatcher a() {
        return this.cancellationToken;
    }

    /**
     * Each else-if whose condition is true marks a differing field. Its empty body falls through
     * to the final return false, so the chain stops at the first mismatch in field order.
     */
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof FindAutocompletePredictionsRequest) {
            // The other request's nullable fields are read into locals once, before the
            // comparisons use them.
            FindAutocompletePredictionsRequest that = (FindAutocompletePredictionsRequest) o;
            TaggedDispatcher thatCancellationToken = that.cancellationToken;
            String thatRegionCode = that.regionCode;
            Integer thatInputOffset = that.inputOffset;
            AutocompleteSessionToken thatSessionToken = that.sessionToken;
            LatLng thatOrigin = that.origin;
            LocationRestriction thatLocationRestriction = that.locationRestriction;
            LocationBias thatLocationBias = that.locationBias;
            String thatQuery = that.query;
            if (this.query == null ? thatQuery != null : !this.query.equals(thatQuery)) {

            } else if (this.locationBias == null ? thatLocationBias != null : !this.locationBias.equals(thatLocationBias)) {

            } else if (this.locationRestriction == null ? thatLocationRestriction != null : !this.locationRestriction.equals(thatLocationRestriction)) {

            } else if (this.origin == null ? thatOrigin != null : !this.origin.equals(thatOrigin)) {

            } else {
                // List.equals compares elements in order, so the same countries listed in a
                // different order make two requests unequal; typesFilter behaves the same way.
                if (this.countries.equals(that.countries)) {
                    if (this.sessionToken == null ? thatSessionToken != null : !this.sessionToken.equals(thatSessionToken)) {

                    } else {
                        if (this.typesFilter.equals(that.typesFilter)) {
                            if (this.inputOffset == null ? thatInputOffset != null : !this.inputOffset.equals(thatInputOffset)) {

                            } else {
                                // From regionCode on, the checks switch to positive tests. return
                                // true is reached only if regionCode, the flag and the
                                // cancellation token also match.
                                if (this.regionCode == null ? thatRegionCode == null : this.regionCode.equals(thatRegionCode)) {
                                    if (this.pureServiceAreaBusinessesIncluded == that.pureServiceAreaBusinessesIncluded) {
                                        if (this.cancellationToken == null ? thatCancellationToken == null : this.cancellationToken.equals(thatCancellationToken)) {
                                            return true;
                                        }
                                    }

                                }
                            }
                        }

                    }
                }
            }
        }
        return false;
    }

    /**
     * Applies the same step to each field, in the same order equals uses: multiply by 1000003,
     * then XOR in the field's hash, with 0 for null. Equal requests therefore hash alike.
     */
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.query == null ? 0 : this.query.hashCode();
        h *= 1000003;
        h ^= this.locationBias == null ? 0 : this.locationBias.hashCode();
        h *= 1000003;
        h ^= this.locationRestriction == null ? 0 : this.locationRestriction.hashCode();
        h *= 1000003;
        h ^= this.origin == null ? 0 : this.origin.hashCode();
        h *= 1000003;
        h ^= this.countries.hashCode();
        h *= 1000003;
        h ^= this.sessionToken == null ? 0 : this.sessionToken.hashCode();
        h *= 1000003;
        h ^= this.typesFilter.hashCode();
        h *= 1000003;
        h ^= this.inputOffset == null ? 0 : this.inputOffset.hashCode();
        h *= 1000003;
        h ^= this.regionCode == null ? 0 : this.regionCode.hashCode();
        h *= 1000003;
        // Adds 1231 for true and 1237 for false, the same values Boolean.hashCode returns.
        h ^= true != this.pureServiceAreaBusinessesIncluded ? 1237 : 1231;
        h *= 1000003;
        h ^= this.cancellationToken == null ? 0 : this.cancellationToken.hashCode();
        return h;
    }

    /**
     * The object fields are turned into strings first so that their lengths can size the
     * StringBuilder exactly.
     */
    public final String toString() {
        String locationBiasString = String.valueOf(this.locationBias);
        String locationRestrictionString = String.valueOf(this.locationRestriction);
        String originString = String.valueOf(this.origin);
        String countriesString = this.countries.toString();
        String sessionTokenString = String.valueOf(this.sessionToken);
        String typesFilterString = this.typesFilter.toString();
        String cancellationTokenString = String.valueOf(this.cancellationToken);
        // 212 is the total length of the literal labels: 35 for the class prefix, 6 for "query=",
        // the ten ", name=" labels and the closing brace. String.valueOf gives "null" for a null
        // query, offset or region code, so those lengths are counted too.
        return new StringBuilder(212 + String.valueOf(this.query).length() + locationBiasString.length() + locationRestrictionString.length() + originString.length() + countriesString.length() + sessionTokenString.length() + typesFilterString.length() + cancellationTokenString.length() + String.valueOf(this.inputOffset).length() + String.valueOf(this.regionCode).length() + String.valueOf(this.pureServiceAreaBusinessesIncluded).length())
                .append("FindAutocompletePredictionsRequest{")
                .append("query=").append(this.query)
                .append(", locationBias=").append(locationBiasString)
                .append(", locationRestriction=").append(locationRestrictionString)
                .append(", origin=").append(originString)
                .append(", countries=").append(countriesString)
                .append(", sessionToken=").append(sessionTokenString)
                .append(", typesFilter=").append(typesFilterString)
                .append(", inputOffset=").append(this.inputOffset)
                .append(", regionCode=").append(this.regionCode)
                .append(", pureServiceAreaBusinessesIncluded=").append(this.pureServiceAreaBusinessesIncluded)
                .append(", cancellationToken=").append(cancellationTokenString)
                .append("}")
                .toString();
    }
}
