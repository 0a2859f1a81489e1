/*
 * Provides one shared default instance; the static initializer fills its Y field with a fresh
 * ProtoSchema before publishing it as DEFAULT.
 */
package app.common;

import app.proto.ProtoSchema;

public final class ProtoPreferencesHolder extends androidx.datastore.preferences.protobuf.j_2 {
    public static final ProtoPreferencesHolder DEFAULT;

    static {
        ProtoPreferencesHolder protoPreferencesHolder = new ProtoPreferencesHolder();
        protoPreferencesHolder.Y = new ProtoSchema();
        DEFAULT = protoPreferencesHolder;
    }
}
