package response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Used when dealing with off in response
 */
public class OffsetResponse extends Response {
    /**
     * Stays 0 when the response has no off key.
     */
    @JsonProperty("off")
    public int off;

    @JsonCreator
    public OffsetResponse() {}
}
