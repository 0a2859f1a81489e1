/*
 * Holds suspension state for SearchAndRepairViewModel.updateViewState. v stores the resumed
 * result, sets the sign bit of labelState, and calls updateViewState again with this object.
 */
package app.search.state;

import app.dalnora.info.DalnoraDetails;

public final class SearchStateContinuation extends um.c_2
{
    public DalnoraDetails flow;
    public final SearchAndRepairViewModel owner;
    public int labelState;
    public Object result;
    
    public SearchStateContinuation(final SearchAndRepairViewModel owner, final um.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object v(final Object result) {
        this.result = result;
        labelState |= Integer.MIN_VALUE;
        return owner.updateViewState(this);
    }
}
