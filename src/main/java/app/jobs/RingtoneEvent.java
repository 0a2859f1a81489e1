/*
 * Marker interface with no members, giving ringtone events a common type.
 */
package app.jobs;

public interface RingtoneEvent {}
