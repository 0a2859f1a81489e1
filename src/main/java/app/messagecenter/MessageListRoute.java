/*
 * Single serializable route for the message list. Every MessageListRoute equals every other,
 * shares one fixed hash code and prints as its class name. serializer() returns the value of a
 * lazySerializer built by j1_2.A with LazyMode.PUBLICATION and ProviderFactory(29).
 */
package app.messagecenter;

import androidx.datastore.preferences.protobuf.j1_2;

import app.lazy.LazyMode;
import app.lazy.LazyValue;

import app.di2.ProviderFactory;

import app.update.Serializable2;
import kotlinx.serialization.KSerializer;

@Serializable2
public final class MessageListRoute {
    public static final MessageListRoute INSTANCE = new MessageListRoute();
    public static final Object lazySerializer = j1_2.A(LazyMode.PUBLICATION, new ProviderFactory(29));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any other MessageListRoute is equal, which matches the constant hashCode, so extra
        // instances behave like INSTANCE.
        if (!(other instanceof MessageListRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 366906313;
    }

    public final KSerializer serializer() {
        // The cast assumes lazySerializer is a LazyValue whose value is a KSerializer;
        // otherwise this throws ClassCastException.
        return (KSerializer) ((LazyValue) lazySerializer).getValue();
    }

    @Override
    public final String toString() {
        return "MessageListRoute";
    }
}
