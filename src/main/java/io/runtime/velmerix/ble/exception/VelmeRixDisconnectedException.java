package io.runtime.velmerix.ble.exception;

import io.runtime.velmerix.exception.VelmeRixException;

/**
 * The device disconnected before the operation finished. This class adds no state. It exists so
 * callers can catch this case separately.
 */
public class VelmeRixDisconnectedException extends VelmeRixException {
}
