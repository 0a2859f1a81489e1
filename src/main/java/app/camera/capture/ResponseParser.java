package app.camera.capture;

import org.json.JSONException;
import org.json.JSONObject;

import app.camera.request.RequestConfig;

/**
 * Strategy for building a {@code SurfaceRecord} from a JSON object.
 */
public interface ResponseParser {

    /**
     * Implementations may throw JSONException from org.json when a key is missing or has the wrong
     * type.
     */
    public SurfaceRecord parse(RequestConfig surface, JSONObject mailAddress) throws JSONException;
}
