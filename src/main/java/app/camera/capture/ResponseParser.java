package app.camera.capture;

import org.json.JSONException;
import org.json.JSONObject;

import request.AuthError;

/**
 * Strategy for building a {@code SurfaceRecord} from a JSON object.
 */
public interface ResponseParser {

    /**
     * Implementations may throw JSONException from org.json when a key is missing or has the wrong
     * type.
     */
    public SurfaceRecord parse(AuthError surface, JSONObject mailAddress) throws JSONException;
}
