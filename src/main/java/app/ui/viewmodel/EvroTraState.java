/*
 * Keeps the locals and result of a suspended handleDevice call on a TrackerStateCollector, and
 * re-enters that call with itself as the continuation when resumed.
 */
package app.ui.viewmodel;

import androidx.lifecycle.n0_2;

import app.flow2.TrackerStateCollector;
import app.dalnora.info.DalnoraDetails;

public final class EvroTraState extends um.c_2 {
   public DalnoraDetails details;
   public n0_2 liveData;
   public Object result;
   public int label;
   public final TrackerStateCollector collector;

   public EvroTraState(TrackerStateCollector collector, sm.c_2 completion)
     {
        super(completion);
        this.collector = collector;
    }

    // Resumes the suspended call with the given result.
    @Override
    public final Object v(Object result) {
       this.result = result;
       // Sets the sign bit of label and leaves its lower bits as they were, before handing this
       // state back to handleDevice with a null device.
       label |= Integer.MIN_VALUE;
       return collector.handleDevice(null, this);
    }
}
