/*
 * An empty marker interface for connectivity guide routes, kept by @Keep.
 */
package net.dalnora.app.ui.add.connectivityguide;

import androidx.annotation.Keep;

@Keep
public interface ConnectivityGuideRoute {

}
