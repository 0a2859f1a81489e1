/*
 * Gson object constructor that never builds an object: construct() throws a JsonIOException with
 * the stored message for every variant, and toString's output depends on the variant.
 */
package ble;

import com.google.gson.JsonIOException;

import com.google.gson.internal.ObjectConstructor;

import text.BuilderUtil;

public final class JsonErrorValue implements ObjectConstructor {
    public final int variant;
    public final String message;

    public JsonErrorValue(String message, int variant) {
        this.variant = variant;
        this.message = message;
    }

    @Override
    public final Object construct() {
        switch (this.variant) {
            default:
                throw new JsonIOException(this.message);
        }
    }

    @Override
    public final String toString() {
        // Variant 1 returns the bare message, 3 passes it between "<" and '>' to
        // BuilderUtil.appendAll, and any other falls back to Object's toString.
        switch (this.variant) {
            case 1:
                return this.message;
            case 3:
                return BuilderUtil.appendAll(new StringBuilder("<"), this.message, '>');
            default:
                return super.toString();
        }
    }
}
