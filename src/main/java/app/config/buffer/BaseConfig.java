/*
 * Empty Response subtype that Jackson can create through its no-argument constructor; BufferConfig
 * builds on it.
 */
package app.config.buffer;

import com.fasterxml.jackson.annotation.JsonCreator;

import response.Response;

public class BaseConfig extends Response {

    @JsonCreator
    public BaseConfig() {
    }
}
