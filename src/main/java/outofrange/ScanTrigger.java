/*
 * Marker interface with no members; it types the trigger field that ScanAttemptContinuation keeps.
 */
package outofrange;

public interface ScanTrigger {}
