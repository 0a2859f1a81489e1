// Stand-in for the Google Places SDK (not served by any registry here): one autocomplete result.
// The Geocoder-backed client (Places) makes these from the addresses Geocoder finds for the query.
package com.google.android.libraries.places.api.model;

public final class AutocompletePrediction {
    private final String placeId;
    private final String fullText;

    private AutocompletePrediction(String placeId, String fullText) {
        this.placeId = placeId;
        this.fullText = fullText;
    }

    /** Made by the stand-in client: [placeId] is what fetchPlace takes, [fullText] the address text. */
    public static AutocompletePrediction newInstance(String placeId, String fullText) {
        if (placeId == null || placeId.isEmpty()) {
            throw new IllegalArgumentException("placeId must not be empty");
        }
        return new AutocompletePrediction(placeId, fullText == null ? "" : fullText);
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The address text; the stand-in marks no matched parts, so [matchStyle] is not applied. */
    public android.text.SpannableString getFullText(android.text.style.CharacterStyle matchStyle) {
        return new android.text.SpannableString(fullText);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AutocompletePrediction)) return false;
        AutocompletePrediction that = (AutocompletePrediction) o;
        return placeId.equals(that.placeId) && fullText.equals(that.fullText);
    }

    @Override
    public int hashCode() {
        return 31 * placeId.hashCode() + fullText.hashCode();
    }

    @Override
    public String toString() {
        return "AutocompletePrediction{placeId=" + placeId + ", fullText=" + fullText + "}";
    }
}
