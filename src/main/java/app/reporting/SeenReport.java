package app.reporting;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Base64Util;

/**
 * A product sighting, stored in reports.json under "seen".
 */
public final class SeenReport implements JsonConvertible {
  public final TokenData token;
  public final String connectionLink;
  public final Integer rssi;
  public final Location location;
  public final long timestamp;

  public SeenReport(TokenData tokenHolder, String connectionLink, Integer rssi, Location location, long timestamp) {
    this.token = tokenHolder;
    this.connectionLink = connectionLink;
    this.rssi = rssi;
    this.location = location;
    this.timestamp = timestamp;
  }

  public static SeenReport fromJson(JSONObject json) throws JSONException {
    TokenData token = new TokenData();
    token.tokenBytes = Base64Util.decode(json.getString("token"));

    String connectionLink = json.getString("connection_link");
    // rssi is optional. toJson puts a null, which removes the key, so it reads back as null.
    Integer rssi = json.has("rssi") ? json.getInt("rssi") : null;
    // A missing location or any location field except v_acc throws JSONException, and then the
    // whole reports file is deleted.
    JSONObject locationJson = json.getJSONObject("location");

    Location location = new Location("report");
    location.setLatitude(locationJson.getDouble("lat"));
    location.setLongitude(locationJson.getDouble("lng"));
    location.setAltitude(locationJson.getDouble("alt"));
    location.setAccuracy((float) locationJson.getDouble("h_acc"));
    location.setBearing((float) locationJson.getDouble("course"));
    location.setSpeed((float) locationJson.getDouble("speed"));
    // Seconds are converted back to milliseconds. For example, 1700 ms is saved as 1 and becomes
    // 1000 ms.
    location.setTime(locationJson.getLong("timestamp") * 1000L);

    long timestamp = json.getLong("timestamp");
    return new SeenReport(token, connectionLink, rssi, location, timestamp);
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    json.put("token", Base64Util.encode(this.token.tokenBytes));
    json.put("connection_link", this.connectionLink);
    json.put("rssi", this.rssi);
    json.put("timestamp", this.timestamp);

    JSONObject locationJson = new JSONObject();
    locationJson.put("lat", this.location.getLatitude());
    locationJson.put("lng", this.location.getLongitude());
    locationJson.put("alt", this.location.getAltitude());
    locationJson.put("h_acc", this.location.getAccuracy());
    // v_acc repeats the horizontal accuracy, and fromJson never reads it.
    locationJson.put("v_acc", this.location.getAccuracy());
    locationJson.put("course", this.location.getBearing());
    locationJson.put("speed", this.location.getSpeed());
    // A non-positive location time is written as 0.
    locationJson.put("timestamp", this.location.getTime() > 0 ? this.location.getTime() / 1000L : 0L);

    json.put("location", locationJson);
    return json;
  }
}
