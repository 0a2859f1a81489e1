/*
 * Holds the suspended state of DeviceStateCollector.handleDevice so that this call can resume
 * where it stopped.
 */
package app.ui.cydavex;

import app.device.DeviceDetails;
import app.flow2.DeviceStateCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CydaVexContinuation extends ContinuationImpl {
    public DeviceDetails details;
    public int label;
    public Object result;
    public final DeviceStateCollector collector;

    public CydaVexContinuation(DeviceStateCollector deviceStateCollector, Continuation continuation) {
        super(continuation);
        this.collector = deviceStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resume, so handleDevice can tell this re-entry
        // from a fresh call; result carries the value it resumes with.
        this.label |= Integer.MIN_VALUE;
        return this.collector.handleDevice(null, this);
    }
}
