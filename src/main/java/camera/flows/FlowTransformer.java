/*
 * Wraps an upstream flow. Collecting this object hands the upstream a StepProcessor built around
 * the downstream collector, then passes the upstream's suspension or completion back to the
 * caller.
 */
package camera.flows;

import app.flow.StepProcessor;

import om.z_2;

import sn.i_2;
import sn.j_2;

public final class FlowTransformer
implements i_2 {
    public final int variant;
    public final i_2 upstream;

    public FlowTransformer(i_2 upstream, int variant) {
        this.variant = variant;
        this.upstream = upstream;
    }

    @Override
    public final Object a(j_2 collector, sm.c_2 continuation) {
        // Variant 0 builds the StepProcessor with 5 and any other variant with 17. Either way, a
        // suspended upstream returns COROUTINE_SUSPENDED and a finished one returns z_2.a.
        switch (this.variant) {
            default: {
                collector = new StepProcessor(collector, 17);
                if (this.upstream.a(collector, continuation) == tm.a_2.COROUTINE_SUSPENDED) return tm.a_2.COROUTINE_SUSPENDED;
                return z_2.a;
            }
            case 0: 
        }
        collector = new StepProcessor(collector, 5);
        if (this.upstream.a(collector, continuation) == tm.a_2.COROUTINE_SUSPENDED) return tm.a_2.COROUTINE_SUSPENDED;
        return z_2.a;
    }
}
