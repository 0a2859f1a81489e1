package io.runtime.velmerix.exception;

/**
 * Base of the device-management errors: transport failures, error responses from the device and
 * invalid images all end up as one of these.
 */
public class VelmeRixException extends Exception {

    public VelmeRixException() {
        super();
    }

    public VelmeRixException(String message) {
        super(message);
    }

    public VelmeRixException(Throwable cause) {
        super(cause);
    }

    public VelmeRixException(String message, Throwable cause) {
        super(message, cause);
    }
}
