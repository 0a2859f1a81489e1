/*
 * Wraps one of two actions as a no-argument function, both returning UnitValue.unit. Kind 0 passes
 * a stored ProductMarker to a UnaryFunction, and ProductItemComposable builds it from its handler
 * and a row's product. Kind 1 reads an HTTP/2 FrameReader to its end, then closes the
 * Http2Connection with codes chosen by how reading ended and closes the reader afterwards.
 */
package app.products.ui;

import app.lazy.UnitValue;

import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;

import hpack.FrameReader;
import o60.Http2Connection;
import o60.Http2ErrorCode;

import util.HpackUtil;

import partner.ProductMarker;

import java.io.IOException;

public final class Http2ReaderTask implements ThunkFunction {
    // 0: forwards a product to a handler, 1: reads HTTP/2 frames until the stream ends
    public final int kind;
    public final Object first;
    public final Object second;

    public Http2ReaderTask(UnaryFunction handler, ProductMarker product) {
        this.kind = 0;
        this.first = handler;
        this.second = product;
    }

    public Http2ReaderTask(Http2Connection connection, FrameReader reader) {
        this.kind = 1;
        this.second = connection;
        // Kind 1 keeps the reader in first and the connection in second, the reverse of the
        // argument order; invoke reads them back the same way.
        this.first = reader;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((UnaryFunction) this.first).invoke((ProductMarker) this.second);
                return UnitValue.unit;
            default:
                Http2Connection connection = (Http2Connection) this.second;
                FrameReader reader = (FrameReader) this.first;
                // These defaults remain only when something other than an IOException is thrown;
                // close then still runs with INTERNAL_ERROR twice and a null exception.
                Http2ErrorCode connectionErrorCode = Http2ErrorCode.INTERNAL_ERROR;
                Http2ErrorCode streamErrorCode = Http2ErrorCode.INTERNAL_ERROR;
                IOException errorException = null;
                try {
                    // The first call passes true and must return true or reading stops with an
                    // IOException; later calls pass false until nextFrame returns false, each
                    // passing this task.
                    if (!reader.nextFrame(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    while (reader.nextFrame(false, this)) {}
                    connectionErrorCode = Http2ErrorCode.NO_ERROR;
                    streamErrorCode = Http2ErrorCode.CANCEL;
                } catch (IOException e) {
                    errorException = e;
                    connectionErrorCode = Http2ErrorCode.PROTOCOL_ERROR;
                    streamErrorCode = Http2ErrorCode.PROTOCOL_ERROR;
                } finally {
                    connection.close(connectionErrorCode, streamErrorCode, errorException);
                    HpackUtil.closeQuietly(reader);
                }
                return UnitValue.unit;
        }
    }
}
