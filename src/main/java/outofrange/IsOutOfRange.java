package outofrange;

/**
 * Result saying that the device is out of range, with the trigger that detected it.
 */
public final class IsOutOfRange extends CheckResult {

  public final OutOfRangeTrigger trigger;

  public IsOutOfRange(OutOfRangeTrigger triggerSource) {
    this.trigger = triggerSource;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof IsOutOfRange)) {
      return false;
    }
    IsOutOfRange that = (IsOutOfRange) other;
    // Triggers are compared by identity. hashCode needs a non-null trigger or it throws
    // NullPointerException.
    return trigger == that.trigger;
  }

  @Override
  public final int hashCode() {
    return trigger.hashCode();
  }

  @Override
  public final String toString() {
    return "IsOutOfRange(trigger=" + trigger + ")";
  }
}
