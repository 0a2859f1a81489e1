/*
 * Wraps one required Session and uses DescriptorCompanion as its Companion to reach the
 * serializer.
 */
package app.model2;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class SessionEnvelope {
    public static final DescriptorCompanion Companion;
    public final Session session;

    static {
        DescriptorCompanion descriptorCompanion = new DescriptorCompanion();
        Companion = descriptorCompanion;
    }

    /**
     * i = 1 stores session; any i with bit 0 clear, such as 0 or 2, throws a missing-field
     * exception.
     */
    public SessionEnvelope(int i, Session session) {
        if (1 == (i & 1)) {
            this.session = session;
        } else {
            PluginExceptionsKt.throwMissingFieldException(i, 1, AddShareCodeResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
