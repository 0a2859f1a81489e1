/*
 * Abstract base whose constructor passes a SwitchedFactory wrapping this instance (tag 19) to
 * j1_2.B. Subclasses provide the store through createStore.
 */
package app.preferences;

import app.coroutines.SwitchedFactory;

import camera.features.FeatureType;

public abstract class BasePreferencesStore {

    public abstract FeatureType createStore();

    public BasePreferencesStore() {
        androidx.datastore.preferences.protobuf.j1_2.B(new SwitchedFactory(this, 19));
    }
}
