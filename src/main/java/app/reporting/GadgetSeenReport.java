package app.reporting;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A gadget sighting, stored in reports.json under "gadget-seen".
 */
public final class GadgetSeenReport implements JsonConvertible {
  public final String type;
  public final String identifier;
  public final Location location;
  public final long timestamp;
  public final Integer rssi;

  public GadgetSeenReport(String type, String identifier, Location location, long timestamp, Integer rssi) {
    this.type = type;
    this.identifier = identifier;
    this.location = location;
    this.timestamp = timestamp;
    this.rssi = rssi;
  }

  public static GadgetSeenReport fromJson(JSONObject json) throws JSONException {
    String type = json.getString("type");
    String identifier = json.getString("identifier");
    // rssi is optional. toJson puts a null, which org.json treats as removing the key, so null
    // round-trips as a missing key.
    Integer rssi = json.has("rssi") ? json.getInt("rssi") : null;
    // Any other missing key throws JSONException, which fails the whole reports load.
    JSONObject locationJson = json.getJSONObject("location");

    Location location = new Location("report");
    location.setLatitude(locationJson.getDouble("lat"));
    location.setLongitude(locationJson.getDouble("lng"));
    location.setAltitude(locationJson.getDouble("alt"));
    location.setAccuracy((float) locationJson.getDouble("h_acc"));
    location.setBearing((float) locationJson.getDouble("course"));
    location.setSpeed((float) locationJson.getDouble("speed"));
    // Location time is saved in whole seconds. For example, 1500 ms is saved as 1 and read back as
    // 1000 ms.
    location.setTime(locationJson.getLong("timestamp") * 1000L);

    long timestamp = json.getLong("timestamp");
    return new GadgetSeenReport(type, identifier, location, timestamp, rssi);
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    json.put("type", this.type);
    json.put("identifier", this.identifier);
    json.put("timestamp", this.timestamp);
    json.put("rssi", this.rssi);

    JSONObject locationJson = new JSONObject();
    Location location = this.location;
    locationJson.put("lat", location.getLatitude());
    locationJson.put("lng", location.getLongitude());
    locationJson.put("alt", location.getAltitude());
    locationJson.put("h_acc", location.getAccuracy());
    // fromJson never reads v_acc.
    locationJson.put("v_acc", location.getAccuracy());
    locationJson.put("course", location.getBearing());
    locationJson.put("speed", location.getSpeed());
    // A non-positive location time is written as 0.
    locationJson.put("timestamp", location.getTime() > 0 ? location.getTime() / 1000L : 0L);

    json.put("location", locationJson);
    return json;
  }
}
