package app.reporting;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Base64Util;

/**
 * Stored in reports.json under "attributes".
 */
public final class AttributeReport implements JsonConvertible {
  public final String connectionLink;
  public final TokenData token;
  public final AttributeData attributes;

  public AttributeReport(String connectionLink, TokenData tokenHolder, AttributeData attributeData) {
    this.connectionLink = connectionLink;
    this.token = tokenHolder;
    this.attributes = attributeData;
  }

  public static AttributeReport fromJson(JSONObject json) throws JSONException {
    String connectionLink = json.getString("connection_link");

    TokenData token = new TokenData();
    token.tokenBytes = Base64Util.decode(json.getString("token"));

    AttributeData attributes = new AttributeData();
    // Starts empty, so the append below yields exactly the decoded bytes. For example, 0 + 5 bytes
    // gives a 5-byte array.
    attributes.bytes = new byte[0];

    byte[] newBytes = Base64Util.decode(json.getString("attributes"));
    byte[] currentBytes = attributes.bytes;
    byte[] combined = new byte[currentBytes.length + newBytes.length];

    System.arraycopy(currentBytes, 0, combined, 0, currentBytes.length);
    System.arraycopy(newBytes, 0, combined, currentBytes.length, newBytes.length);
    attributes.bytes = combined;

    return new AttributeReport(connectionLink, token, attributes);
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    // The keys must match the ones fromJson reads, or stored reports fail to load.
    json.put("connection_link", this.connectionLink);
    json.put("token", Base64Util.encode(this.token.tokenBytes));
    json.put("attributes", Base64Util.encode(this.attributes.bytes));
    return json;
  }
}
