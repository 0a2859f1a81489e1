/*
 * Wraps a MessageType and returns MessageParametersSerializer through Companion; a static block
 * fills a one-slot Lazy array once, when the class is initialized.
 */
package api.dto;

import app.guide.actions.LazyInitializer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public final class EventGroup {
    /**
     * Slot 0 is a Lazy in PUBLICATION mode, under which Kotlin may run the initializer on racing
     * threads but publishes only one value.
     */
    public static final Lazy[] DEFAULT_SERIALIZERS;
    public static final EventSerializerH2 Companion = new EventSerializerH2();
    public final MessageType events;

    public EventGroup(MessageType events) {
        this.events = events;
    }

    public EventGroup(int seen, MessageType events) {
        if ((seen & 1) != 1) {
            jo.c1_2.l(seen, 1, MessageParametersSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.events = events;
    }

    static {
        Lazy[] arr = new Lazy[1];
        arr[0] = androidx.datastore.preferences.protobuf.j1_2.A(LazyThreadSafetyMode.PUBLICATION, new LazyInitializer(15));
        DEFAULT_SERIALIZERS = arr;
    }
}
