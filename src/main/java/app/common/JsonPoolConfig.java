package app.common;

import app.compat2.IntrinsicsUtils;

import app.text.NumberParser;

public abstract class JsonPoolConfig {
    // Pool size comes from a system property; unparsable or missing values fall back to the default.
    static {
        Object d;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            d = property != null ? NumberParser.parseNumber(property) : null;
        } catch (Throwable th) {
            // Any throwable from reading or parsing becomes a Failure, which the check below
            // treats the same as an absent property.
            d = IntrinsicsUtils.createFailure(th);
        }
        if (d instanceof kotlin.Result.Failure) {
            d = null;
        }
        Integer num = (Integer) d;
        // The default 2097152 is 2 * 1024 * 1024.
        poolSize = num != null ? num.intValue() : 2097152;
    }

    public static final int poolSize;
}
