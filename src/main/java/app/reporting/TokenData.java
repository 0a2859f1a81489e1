package app.reporting;

/**
 * Only tokenBytes is persisted, so kind reads back as 0.
 */
public final class TokenData {
  public int kind;
  public byte[] tokenBytes;
}
