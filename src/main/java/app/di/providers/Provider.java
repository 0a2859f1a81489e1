/*
 * Marker interface that extends ValueProvider and adds no members of its own.
 */
package app.di.providers;

import app.inject.ValueProvider;

public interface Provider extends ValueProvider {
}
