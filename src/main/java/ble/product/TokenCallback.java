/*
 * Handles the result of a token read for one request. Kind 0 takes the bytes and hands them to
 * ProductConnection.readToken, which parses them and notifies the request. Any other kind takes a
 * Throwable and sends it to reportError with the same request.
 */
package ble.product;

import functional.ValueCallback;

import requests.TokenRequest;

public final class TokenCallback implements ValueCallback {
    public final int kind;
    public final ProductConnection connection;
    public final TokenRequest request;

    public TokenCallback(ProductConnection productConnection, TokenRequest request, int kind) {
        this.kind = kind;
        this.connection = productConnection;
        this.request = request;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        TokenRequest request = this.request;
        ProductConnection productConnection = this.connection;
        switch(kind) {
            case 0: {
                // An unknown type or a wrong-length token also fails the request, from inside
                // readToken.
                productConnection.readToken(((byte[])value), request);
                return;
            }
            default: {
                Throwable error = (Throwable)value;
                productConnection.reportError(error, request);
            }
        }
    }
}
