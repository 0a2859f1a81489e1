/*
 * Turns a device reply, an 8-byte header followed by a CBOR body, into a Response subclass. parse
 * checks the header, tries the hand-written decodeTyped for UploadResponse or ErrorResponse
 * requests with a matching header, and otherwise lets Jackson with the CBOR factory bind the body,
 * renaming one map key first when the header and size call for it. Each result keeps the body it
 * came from in rawBytes, which toString re-reads as a tree for display.
 */
package response;

import logging.Logger2;
import logging.Loggers;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import errors.ErrorResponse;
import upload.UploadResponse;
import cbor.CborFactory;
import cbor.CborUtils;
import header.HeaderChecker;

import java.io.IOException;
import java.util.Arrays;

/**
 * Basic response
 */
public class Response {

    public static final Logger2 LOG = Loggers.get(Response.class);

    @JsonProperty("rc")
    public int rc = 0;
    @JsonProperty("err")
    public GroupReturnCode groupReturnCode = null;
    public byte[] rawBytes;

    @JsonCreator
    public Response() {
    }

    /**
     * Fewer than 8 input bytes makes copyOfRange throw; responseType must be a Response subclass
     * Jackson can build, since the result is cast to Response.
     */
    public static Response parse(byte[] resultBytes, Class responseType) throws IOException {
        // The body is split off here, so rawBytes never includes the header.
        byte[] cborBytes = Arrays.copyOfRange(resultBytes, 8, resultBytes.length);
        HeaderChecker.check(Arrays.copyOf(resultBytes, 8));

        Response response = null;

        // Try to decode the explicit structure first.
        Class targetExplicit = null;
        if (responseType == UploadResponse.class) {
            // The fast path is chosen only when the low three bits of byte 0 equal 3 and bytes 4,
            // 5 and 7 hold the values paired with the requested class; byte 6 is not examined.
            if (((resultBytes[0] & 0x7) == 3 && resultBytes[4] == 0 && resultBytes[5] == 1 && resultBytes[7] == 1)) {
                targetExplicit = UploadResponse.class;
            }
        } else if (responseType == ErrorResponse.class) {
            if (((resultBytes[0] & 0x7) == 3 && resultBytes[4] == 0 && resultBytes[5] == 8 && resultBytes[7] == 0)) {
                targetExplicit = ErrorResponse.class;
            }
        }
        // A null result or any exception from decodeTyped falls through to Jackson, so a fast-path
        // failure never aborts the parse.
        if (targetExplicit != null) {
            try {
                response = decodeTyped(cborBytes, targetExplicit);
                if (response != null) {
                    response.rawBytes = cborBytes;
                    return response;
                }
            } catch (Exception e) {
                // Ignore and fall back to direct map decoding.
            }
        }

        // Workaround: some devices write the error map under "ret" instead of "err".
        // Rename that key to "err" for those devices.
        byte type = (byte) ((resultBytes[0] >> 3) & 0x3);
        // Bits 3 and 4 of byte 0 select the header type; the key rename is tried only for type 1
        // with a body of at most 21 bytes. Example: byte 0 of 0x0B gives (0x0B >> 3) & 3 = 1.
        if (type == 0x1 && cborBytes.length <= 21) {
            byte[] findRet = new byte[]{(byte) 0x63, (byte) 0x72, (byte) 0x65, (byte) 0x74, (byte) 0xBF};
            byte[] findErr = new byte[]{(byte) 0x63, (byte) 0x65, (byte) 0x72, (byte) 0x72, (byte) 0xBF};
            int pos = -1;
            for (int i = 0; i < cborBytes.length - 4; ++i) {
                boolean found = true;
                for (int j = 0; j < 5; j++) {
                    if (cborBytes[i + j] != findRet[j]) {
                        found = false;
                        break;
                    }
                }
                if (found) {
                    pos = i;
                    break;
                }
            }
            // If found fix the map a bit.
            if (pos != -1) {
                // Pattern and replacement are both five bytes, so the body keeps its length and
                // every byte outside the match keeps its offset; only the first match is replaced.
                byte[] newArr = new byte[cborBytes.length];
                System.arraycopy(cborBytes, 0, newArr, 0, pos);
                System.arraycopy(findErr, 0, newArr, pos, 5);
                System.arraycopy(cborBytes, pos + 5, newArr, pos + 5, cborBytes.length - pos - 5);
                cborBytes = newArr;
            }
        }

        CborFactory factory = CborUtils.FACTORY;
        // Jackson binds "rc", "err" and any subclass fields from the body; decode errors propagate
        // as IOException.
        response = (Response) new ObjectMapper(CborUtils.FACTORY).readValue(cborBytes, responseType);
        response.rawBytes = cborBytes;
        return response;
    }

    /**
     * Scans a flat CBOR map by hand and fills only rc and off. Example body: bf, 62 'r' 'c', 00,
     * 63 'o' 'f' 'f', 18 40, ff. The 2-character key matches rc, so operation becomes 0 and the
     * integer 00 sets hasError to 0; the 3-character key sets operation 1, then 18 reads the
     * single byte 40, giving offset 64; ff is skipped. Result: rc 0, off 64.
     */
    public static OffsetResponse decodeTyped(byte[] raw, Class targetType) throws InstantiationException, IllegalAccessException {
        if (raw.length < 6) return null;
        int typeId = raw[0] & 0xFF;
        if (typeId != 0xbf && typeId != 0xa2) return null; // Supports only indefinite map or small map.

        // Values read for the "rc" and "off" keys, and the key read last.
        int hasError = -1;
        int offset = -1;
        int operation = -1;

        int i = 1;
        while (i < raw.length) {
            byte data = raw[i];
            int type = (data & 0xE0) >> 5;
            int value = data & 0x1F;
            i++;
            switch (type) {
                // Only 2- and 3-character text keys are accepted; any other text length makes the
                // whole decode return null.
                case 3:
                    // string
                    if (value == 2) {
                        if (raw.length > i + 1 && raw[i] == 'r' && raw[i + 1] == 'c') {
                            operation = 0;
                        }
                    } else if (value == 3) {
                        if (raw.length > i + 2 && raw[i] == 'o' && raw[i + 1] == 'f' && raw[i + 2] == 'f') {
                            operation = 1;
                        }
                        if (raw.length > i + 2) {
                            // "ret" and "err" keys are not handled here.
                            if (raw[i] == 'r' && raw[i + 1] == 'e' && raw[i + 2] == 't') {
                                return null;
                            }
                            if (raw[i] == 'e') {
                                if (raw[i + 1] == 'r' && raw[i + 2] == 'r') {
                                    return null;
                                }
                            }
                        }
                    } else {
                        return null; // unsupported.
                    }
                    // The key's characters are skipped whether or not they matched, so the next
                    // step reads the value's first byte.
                    i += value;
                    break;
                case 0:
                    // Values 0 to 23 sit in the first byte itself; 24, 25 and 26 are followed by
                    // 1, 2 or 4 big-endian bytes.
                    if (value <= 23) {
                        // Directly use value.
                    } else {
                        switch (value - 24) {
                            case 0: // uint8
                                value = raw.length > i ? (((int) raw[i]) & 0xFF) : -1;
                                i++;
                                break;
                            case 1: // uint16
                                value = raw.length > i + 1 ? (((int) raw[i]) & 0xFF) << 8 | (((int) raw[i + 1]) & 0xFF) : -1;
                                i += 2;
                                break;
                            case 2: // uint32
                                value = raw.length > i + 3 ? (((int) raw[i]) & 0xFF) << 24 | (((int) raw[i + 1]) & 0xFF) << 16
                                        | (((int) raw[i + 2]) & 0xFF) << 8 | (((int) raw[i + 3]) & 0xFF) : -1;
                                // With all four bytes present, a set top bit makes the int
                                // negative, which is the case rejected here; a short buffer
                                // instead leaves -1.
                                if (raw.length > i + 3 && value < 0) {
                                    return null; // Abort due to > 2^31-1 limit.
                                }
                                i += 4;
                                break;
                            default:
                                return null; // unsupported.
                        }
                    }
                    // A -1 from a truncated read stores nothing; any stored integer, even one not
                    // after rc or off, clears the pending key.
                    if (value >= 0) {
                        if (operation == 0) {
                            hasError = value;
                        } else if (operation == 1) {
                            offset = value;
                        }
                        operation = -1;
                    }
                    break;
                default:
                    // Other major types are skipped byte by byte.
                    break;
            }
        }

        // targetType needs an accessible no-argument constructor and must be OffsetResponse or a
        // subclass, or newInstance or the cast throws; keys never seen leave rc and off at 0.
        OffsetResponse fixedResponse = (OffsetResponse) targetType.newInstance();
        if (hasError >= 0) {
            fixedResponse.rc = hasError;
        }
        if (offset >= 0) {
            fixedResponse.off = offset;
        }
        return fixedResponse;
    }

    public final boolean isSuccess() {
        // Success needs both the top-level rc and the nested err rc, when present, to be 0; rc 0
        // with err.rc 5 fails.
        return this.rc == 0 && (this.groupReturnCode == null || this.groupReturnCode.rc == 0);
    }

    @Override
    public final String toString() {
        try {
            CborFactory factory = CborUtils.FACTORY;
            // Re-reads rawBytes, the body after any key rename, as a tree, so the text shows every
            // key, not only mapped fields.
            return new ObjectMapper(CborUtils.FACTORY).readTree(this.rawBytes).toString();
        } catch (IOException e) {
            LOG.warn(e, "Failed to parse response");
            return "Failed to parse response";
        }
    }
}
