/*
 * Carries a suspended StepProcessor.q call. v saves the incoming value, sets label's sign bit
 * while keeping its low bits, and re-enters processor.q with this object.
 */
package camera.flows;

import app.flow.StepProcessor;

public final class ProcessContinuation
extends um.c_2 {
    public Object input;
    public int label;
    public final StepProcessor processor;

    public ProcessContinuation(StepProcessor stepProcessor, sm.c_2 continuation) {
        super(continuation);
        this.processor = stepProcessor;
    }

    @Override
    public final Object v(Object object) {
        this.input = object;
        this.label |= Integer.MIN_VALUE;
        return this.processor.q(null, this);
    }
}
