package app.lazy;

/** Marker annotation. */
public @interface InternalMarker {

}
