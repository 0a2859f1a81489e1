/*
 * Holds a TaggedDispatcher and the resume value for a suspended findNearestDevice call. v stores
 * the value, sets label's sign bit and re-enters dispatcher.findNearestDevice with this object.
 */
package camera.pipeline;

import app.adapter.TaggedDispatcher;

import um.c_2;

public final class SaveContinuation
extends c_2 {
    public final TaggedDispatcher dispatcher;
    public Object result;
    public int label;

    public SaveContinuation(TaggedDispatcher taggedDispatcher, c_2 continuation) {
        super(continuation);
        this.dispatcher = taggedDispatcher;
    }

    @Override
    public final Object v(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.dispatcher.findNearestDevice(null, this);
    }
}
