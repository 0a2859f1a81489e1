package app.selfie;

/**
 * Marker type for selfie screen events; it declares no members.
 */
public interface SelfieEvent {
}
