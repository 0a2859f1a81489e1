package upload;

import com.fasterxml.jackson.annotation.JsonCreator;

import response.OffsetResponse;

/**
 * The answer to an image upload chunk: the result code and the offset the device has received up to.
 */
public class UploadResponse extends OffsetResponse {
    @JsonCreator
    public UploadResponse() {}
}
