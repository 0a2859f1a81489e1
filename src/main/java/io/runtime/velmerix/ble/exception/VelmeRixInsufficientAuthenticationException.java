/*
 * Marker subtype of VelmeRixException with no members of its own.
 */
package io.runtime.velmerix.ble.exception;

import io.runtime.velmerix.exception.VelmeRixException;

public class VelmeRixInsufficientAuthenticationException extends VelmeRixException {
}
