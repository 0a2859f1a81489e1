package app.reporting;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gives each stored report the JSON shape that its fromJson reads back.
 */
public interface JsonConvertible {
  JSONObject toJson() throws JSONException;
}
