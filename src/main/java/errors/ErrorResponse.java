package errors;

import com.fasterxml.jackson.annotation.JsonCreator;

import response.OffsetResponse;

/**
 * A device answer that carries only a result code (and an offset, when the device sends one).
 */
public class ErrorResponse extends OffsetResponse {
    @JsonCreator
    public ErrorResponse() {}
}
