/*
 * Marker subtype of IllegalStateException with no members of its own.
 */
package io.runtime.velmerix.transfer;

public final class ErrorResponseException extends IllegalStateException {
}
