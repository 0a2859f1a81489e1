/*
 * Abstract base of the Connectivity, Onboarding, OutOfRangeSettings and RePair singletons.
 * Companion.serializer() reads serializerLazy, built from ServiceProvider(0), for the base type.
 */
package app.analytics2;

import androidx.datastore.preferences.protobuf.j1_2;

import app.lazy.LazyMode;
import app.update.Serializable2;

@Serializable2
public abstract class DalnoraState {
    public static final SerializerCompanion Companion = new SerializerCompanion();
    public static final Object serializerLazy = j1_2.A(LazyMode.PUBLICATION, new ServiceProvider(0));
}
