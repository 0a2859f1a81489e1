/*
 * Keeps the per-device state of one connected product: the BLE session, the parsed token, live
 * subscriptions and a retain counter. Callback classes such as ConnectionCallback, TokenCallback
 * and the clear callbacks call back into it: successes store a session or token, errors go through
 * reportError, and a disconnect runs clearConnection and then resetProduct. Two locks split the
 * state: connectionLock guards the session, observable and pending state subscription, while
 * retainLock guards the counter. Every log line is prefixed with the device address in brackets.
 */
package ble.product;

import com.google.android.gms.internal.measurement.b5_2;
import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble.exceptions.BleGattCallbackTimeoutException;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import net.dalnora.platform.ble.exceptions.InvalidTokenLengthException;
import net.dalnora.platform.ble.exceptions.ProductCallbackTimeoutException;
import net.dalnora.platform.ble.exceptions.ProductDisconnectedException;

import ble.ConnectedDevice;

import flags.TokenFlags;

import listeners.SuccessListener;

import rx.Observable;
import rx.Subscription;

import requests.TokenRequest;

import app.reporting.TokenData;

public final class ProductConnection implements Addressable {
    public static final byte[] SECURE_TOKEN_PREFIX;
    public static final byte[] STANDARD_TOKEN_PREFIX;
    /**
     * The parsed token; null until readToken succeeds and null again after resetProduct.
     */
    public TokenData tokenData;
    public TokenFlags tokenFlags;
    public int attempts;
    /**
     * Set by ConnectionCallback on success and cleared by clearConnection; being volatile, readers
     * outside connectionLock see the latest value.
     */
    public volatile RxBleConnection productSession;
    public volatile Observable connectionObservable;
    public Subscription connectionSubscription;
    public Subscription eventSubscription;
    /**
     * The state-change subscription made by ConnectionCallback; while it is non-null, no second
     * watcher is added.
     */
    public Subscription pendingSubscription;
    public final Object retainLock;
    public final Object connectionLock;
    public final ConnectedDevice device;
    public volatile int retainCount;

    static {
        SECURE_TOKEN_PREFIX = new byte[]{-63};
        STANDARD_TOKEN_PREFIX = new byte[]{-63};
    }

    public ProductConnection(ConnectedDevice connectedDevice, byte[] token) {
        this.retainLock = new Object();
        this.connectionLock = new Object();
        this.device = connectedDevice;
        this.retainCount = 0;
        // A token given here is parsed with no request, so a bad token is only logged and no
        // listener is told.
        if(token != null) {
            this.readToken(token, null);
        }
    }

    @Override
    public final String getAddress() {
        return this.device.device.getAddress();
    }

    // connect() (no file calls it; nothing constructs ProductConnection) is in ProductConnectionUnbuiltKinds.java.

    public final void logDebug(String message) {
        b5_2.E(2, "t50.j", null, "[" + this.getAddress() + "] " + message);
    }

    public final void logError(String message, Throwable error) {
        b5_2.E(5, "t50.j", error, "[" + this.getAddress() + "] " + message);
    }

    public final void logInfo(String message) {
        b5_2.o("t50.j", "[" + this.getAddress() + "] " + message);
    }

    /**
     * Parses a token whose first byte gives its type: type 1 must be exactly 10 bytes and type 2
     * exactly 20. Any other type, a null or empty array, or a wrong length reports
     * InvalidTokenLengthException and leaves the stored token unchanged. For example, a 20-byte
     * array starting with 2 gives kind 2, while a 12-byte array starting with 1 fails with length
     * 12.
     */
    public final void readToken(byte[] token, TokenRequest request) {
        if(token != null && token.length >= 1) {
            TokenData data = new TokenData();
            data.tokenBytes = token;
            byte type = token[0];
            if(1 == type) {
                if(token.length != 10) {
                    this.reportError(new InvalidTokenLengthException("Reading token in standard mode failed: " + this.getAddress(), token.length), request);
                    return;
                }
                data.kind = 1;
            }
            else {
                if(2 != type) {
                    this.reportError(new InvalidTokenLengthException("Reading token failed: " + this.getAddress(), token.length), request);
                    return;
                }
                if(token.length != 20) {
                    this.reportError(new InvalidTokenLengthException("Reading token in secure mode failed: " + this.getAddress(), token.length), request);
                    return;
                }
                data.kind = 2;
            }
            TokenFlags flags = new TokenFlags();
            // Index 1 exists here because both accepted types need at least 10 bytes; the flag is
            // bit 0 of the second byte, so 0x03 gives true and 0x02 gives false.
            flags.enabled = (token[1] & 1) != 0;
            this.tokenFlags = flags;
            this.tokenData = data;
            this.logInfo("Reading token successful. Token type: " + this.tokenData.kind);
            // Success is signalled only when a request was given; the constructor path passes
            // null.
            if(request != null) {
                ((SuccessListener) request.listener).onSuccess();
            }
            return;
        }
        // Reached for null or empty input, and both cases report length 0.
        this.reportError(new InvalidTokenLengthException("Reading token failed: " + this.getAddress(), 0), request);
    }

    /**
     * Logs every error, then, if a callback is given, translates it: a BLE or product disconnect
     * becomes a new ProductDisconnectedException carrying this address, a GATT callback timeout is
     * wrapped in ProductCallbackTimeoutException, and anything else is passed on unchanged.
     */
    public final void reportError(Throwable error, ErrorCallback callback) {
        this.logError(error.getMessage(), error);
        if(callback == null) {
            return;
        }
        if(!(error instanceof BleDisconnectedException) && !(error instanceof ProductDisconnectedException)) {
            if(error instanceof BleGattCallbackTimeoutException) {
                callback.onError(new ProductCallbackTimeoutException(this.getAddress(), error));
                return;
            }
            callback.onError(error);
            return;
        }
        callback.onError(new ProductDisconnectedException("Product not connected.", this.getAddress()));
    }

    /**
     * Drops the session and observable under connectionLock, and unsubscribes the state watcher
     * only if it is still active, nulling the field only in that case.
     */
    public final void clearConnection() {
        synchronized(this.connectionLock) {
            this.connectionObservable = null;
            this.productSession = null;
            Subscription pending = this.pendingSubscription;
            if(pending != null && !pending.isUnsubscribed()) {
                this.pendingSubscription.unsubscribe();
                this.pendingSubscription = null;
            }
        }
    }

    /**
     * Forgets the token and flags and ends the connection and event subscriptions; it leaves the
     * session alone, which is why disconnect handling also calls clearConnection.
     */
    public final void resetProduct() {
        this.logInfo("Reset product to default");
        this.tokenData = null;
        this.tokenFlags = null;
        Subscription connectionSubscription = this.connectionSubscription;
        if(connectionSubscription != null) {
            connectionSubscription.unsubscribe();
            this.connectionSubscription = null;
        }
        Subscription eventSubscription = this.eventSubscription;
        if(eventSubscription != null) {
            eventSubscription.unsubscribe();
            this.eventSubscription = null;
        }
    }

    /**
     * Increments the counter under retainLock and returns the new value; the log adds one to the
     * old count, so going from 0 to 1 logs and returns 1.
     */
    public final int retain() {
        synchronized(this.retainLock) {
            this.logDebug("Retain counter increased: " + (this.retainCount + 1));
            this.retainCount = this.retainCount + 1;
            return this.retainCount;
        }
    }
}
