package app.reporting;

/**
 * Raw attribute bytes, kept base64-encoded in reports.json.
 */
public final class AttributeData {
  public byte[] bytes;
}
