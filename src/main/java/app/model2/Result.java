/*
 * Wraps one required Meta; construction fails unless that field was read, and its Companion
 * returns the serializer.
 */
package app.model2;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Result {
    public static final ResultCompanion Companion;
    public final Meta meta;

    static {
        ResultCompanion resultCompanion = new ResultCompanion();
        Companion = resultCompanion;
    }

    /**
     * Bit 0 of i marks meta as read; i = 0 throws instead of building a Result.
     */
    public Result(int i, Meta meta) {
        if (1 == (i & 1)) {
            this.meta = meta;
        } else {
            PluginExceptionsKt.throwMissingFieldException(i, 1, DalnoraLookupResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
