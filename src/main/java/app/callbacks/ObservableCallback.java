package app.callbacks;

/**
 * Marker type that adds no members beyond Kotlin's read-only collection marker.
 */
public interface ObservableCallback extends kotlin.jvm.internal.markers.KMappedMarker {}
