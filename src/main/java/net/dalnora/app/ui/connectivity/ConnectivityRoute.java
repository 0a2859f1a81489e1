/*
 * Declares an empty interface, annotated @Keep so code shrinking leaves it in place.
 */
package net.dalnora.app.ui.connectivity;

import androidx.annotation.Keep;

@Keep
public interface ConnectivityRoute {

}
