/*
 * Callbacks, given to the client builder, for token and permission failures.
 */
package net.dalnora.platform.core;

public interface DalnoraPlatformClientErrorListener {
    void onPlatformAuthTokenInvalid();

    void onLocationPermissionMissing();
}
