/*
 * Carries result and label for AnalyticsAdapter.fetchDalnoraState: v saves its argument, ORs
 * 0x80000000 into label (label 2 becomes 0x80000002) and calls fetchDalnoraState again.
 */
package app.dalnora.actions;

import analytics.AnalyticsAdapter;

public final class ResultContinuation extends um.c_2 {
  public Object result;

  public int label;

  public final AnalyticsAdapter owner;

  public ResultContinuation(AnalyticsAdapter owner, um.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object v(Object result) {
    this.result = result;
    this.label |= 0x80000000;
    return owner.fetchDalnoraState(null, this);
  }
}
