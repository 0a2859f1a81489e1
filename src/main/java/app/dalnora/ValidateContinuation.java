/*
 * Keeps the resume value, a response and a label for a suspended call. v records the value, sets
 * label's sign bit while keeping its low bits, and re-enters ScreenHelpers.handleNetworkError with
 * this object.
 */
package app.dalnora;

import io.ktor.client.statement.HttpResponse;

import app.device4.ScreenHelpers;

public final class ValidateContinuation
extends um.c_2 {
    public Object result;
    public int label;
    public HttpResponse response;

    public ValidateContinuation(sm.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object v(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return ScreenHelpers.handleNetworkError(null, this);
    }
}
