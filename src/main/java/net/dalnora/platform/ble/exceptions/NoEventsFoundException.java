package net.dalnora.platform.ble.exceptions;

/**
 * Checked exception with no message, cause or fields.
 */
public class NoEventsFoundException extends Exception {}
