/*
 * Exposes the ResultRegistry that launchers and lifecycle observers share.
 */
package app.activityresult;

import app.lifecycle.ResultRegistry;

public interface RegistryOwner {
    ResultRegistry getRegistry();
}
