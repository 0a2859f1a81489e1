/*
 * Holds the CR LF line terminator, encoded to bytes once with the shared charset.
 */
package app.http2;

import charsets.CharsetConstants;

import text.StringEncoding;

public abstract class HttpConstants {

    public static final byte crlf[] = StringEncoding.encode("\r\n", CharsetConstants.charset);
}
