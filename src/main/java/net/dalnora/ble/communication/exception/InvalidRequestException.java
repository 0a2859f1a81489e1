/*
 * Checked exception with no message, cause or fields of its own.
 */
package net.dalnora.ble.communication.exception;

public final class InvalidRequestException extends Exception {}
