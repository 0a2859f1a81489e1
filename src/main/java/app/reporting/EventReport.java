package app.reporting;

import textinput.MultiTypeHolder;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Base64Util;

/**
 * Stored in reports.json under "events".
 */
public final class EventReport implements JsonConvertible {
  public final TokenData token;
  public final MultiTypeHolder tlv;
  public final long timestamp;

  public EventReport(TokenData token, MultiTypeHolder tlv, long timestamp) {
    this.token = token;
    this.tlv = tlv;
    this.timestamp = timestamp;
  }

  public static EventReport fromJson(JSONObject json) throws JSONException {
    TokenData token = new TokenData();
    token.tokenBytes = Base64Util.decode(json.getString("token"));

    // The decoded bytes are appended after whatever value the holder starts with. The result
    // length is the current length plus the new length.
    MultiTypeHolder tlv = new MultiTypeHolder(0x1b);

    byte[] newTlv = Base64Util.decode(json.getString("tlv"));
    byte[] currentTlv = (byte[]) tlv.value;
    byte[] combined = new byte[currentTlv.length + newTlv.length];

    System.arraycopy(currentTlv, 0, combined, 0, currentTlv.length);
    System.arraycopy(newTlv, 0, combined, currentTlv.length, newTlv.length);
    tlv.value = combined;

    long timestamp = json.getLong("timestamp");
    return new EventReport(token, tlv, timestamp);
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    json.put("token", Base64Util.encode(this.token.tokenBytes));
    // Writes the whole combined value, starting bytes included.
    json.put("tlv", Base64Util.encode((byte[]) this.tlv.value));
    json.put("timestamp", this.timestamp);
    return json;
  }
}
