/*
 * Jackson-mapped buffer settings: the JSON keys buf_count and buf_size bind to the two public int
 * fields.
 */
package app.config.buffer;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class BufferConfig extends BaseConfig {

    @JsonProperty("buf_count")
    public int bufCount;
    @JsonProperty("buf_size")
    public int bufSize;

    @JsonCreator
    public BufferConfig() {
    }
}
