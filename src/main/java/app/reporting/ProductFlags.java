package app.reporting;

/**
 * Per-identifier flags; both flags start false.
 */
public final class ProductFlags {
  public final String identifier;
  public boolean seenOnce;
  public boolean reported;

  public ProductFlags(String identifier) {
    this.seenOnce = false;
    this.reported = false;
    this.identifier = identifier;
  }
}
