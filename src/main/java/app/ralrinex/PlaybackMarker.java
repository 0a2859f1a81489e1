package app.ralrinex;

/**
 * Declares no members and serves only as a type tag.
 */
public interface PlaybackMarker {
}
