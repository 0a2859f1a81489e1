/*
 * Authenticates protocol 5 devices by pairing alone. performPairing reads the authentication
 * characteristic, and computeAndWritePasskey hashes the values it is given and writes the result
 * with a 10-second timeout armed. The device's verdict arrives as a status byte mapped to an
 * AuthStatus entry. A known entry removes the timeout and then completes, retries or fails the
 * attempt through the stored callback. This handler casts the configuration profile to
 * ConfigHandlerV5, so that profile has to be installed alongside it.
 */
package app.device2;

import android.os.Handler;

import app.logging.DalnoraUiHelpers;
import app.logging.Logger2;
import c40.LogTag;
import app.tasks2.DispatchRunnable;
import app.holder.ObjectHolder;
import ble.uuids.AuthStatus;
import ble.uuids.CharacteristicKeys;
import app.bonding.state.CharacteristicValue;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Protocol 5 authentication. Only pairing is supported. The passkey result arrives through onStatus.
 */
public final class ProtocolV5Auth extends AuthHandler {
    public AuthCallback callback;
    public byte[] passkey;
    public boolean connectionIntervalSent = false;
    /**
     * When set, a rejected passkey (third AuthStatus entry) restarts pairing instead of ending the
     * attempt.
     */
    public boolean useFallbackSecret = false;
    /**
     * Starts true. On success it is passed to configureDevice uninverted, and while it is true the
     * passkey is written without the extra two bytes.
     */
    public boolean wasDalnoraReset = true;
    public final DispatchRunnable timeoutTask = new DispatchRunnable(this, 14);

    @Override
    public final void cancel() {
        this.connection.handler.removeCallbacks(this.timeoutTask);
    }

    @Override
    public final void onStatus(byte status) {
        AuthStatus authStatus;
        // Linear search by code. An unknown byte gives null and is ignored without touching the
        // timeout or callback.
        Iterator it = AuthStatus.ENTRIES.iterator();
        while (true) {
            if (!it.hasNext()) {
                authStatus = null;
                break;
            }
            Object next = it.next();
            if (((AuthStatus) next).code == status) {
                authStatus = (AuthStatus) next;
                break;
            }
        }
        DalnoraUiHelpers.logDebug("jx.c", "onStatus " + authStatus);
        if (authStatus == null) {
            return;
        }
        this.connection.handler.removeCallbacks(this.timeoutTask);
        // Branches depend on the declaration order of AuthStatus, so reordering its entries
        // changes behaviour here.
        int iOrdinal = authStatus.ordinal();
        if (iOrdinal == 0) {
            DalnoraUiHelpers.logDebug("jx.c", "completeAuth, wasDalnoraReset = " + this.wasDalnoraReset + " [" + describe() + "]");
            // On the first entry, the value held in passkey becomes the session key, the previous
            // key is dropped and passkey is cleared before configureDevice is called.
            this.config.sessionKey = this.passkey;
            this.config.previousSessionKey = null;
            this.passkey = null;
            this.callback.configureDevice(this.wasDalnoraReset);
            this.callback = null;
            return;
        }
        // Every entry other than the first and third is logged as an error and ends the attempt
        // with priority 2.
        if (iOrdinal != 2) {
            DalnoraUiHelpers.logErrorThrowable(new Exception("Authentication failed with TIMEOUT or unexpected status: " + authStatus), "jx.c");
            this.callback.requestConnectionPriority(2);
            this.callback = null;
            return;
        }
        if (this.useFallbackSecret) {
            DalnoraUiHelpers.logDebug("jx.c", "Passkey failed, retrying pairing with fallback secret.");
            performPairing(this.callback);
            return;
        }
        // Without the fallback, the rejected passkey is cleared and the attempt ends with priority
        // 5.
        this.passkey = null;
        this.callback.requestConnectionPriority(5);
        this.callback = null;
    }

    @Override
    public final void performFastForwardAuthentication(AuthCallback deviceAdapter) {
        // Callers must use performPairing for protocol 5, because this always throws.
        throw new IllegalStateException("Fast forward authentication not supported for V5.");
    }

    @Override
    public final void performPairing(AuthCallback deviceAdapter) {
        DalnoraUiHelpers.logDebug("jx.c", "performPairing");
        this.callback = deviceAdapter;
        this.connection.setConnectionStage(4);
        // The read result is routed through ObjectHolder tag 7.
        this.transport.read(CharacteristicKeys.AUTHENTICATION, new ObjectHolder(7, this, deviceAdapter, false));
    }

    /* The passkey is the first 16 bytes of SHA-256(cccd || deriviatonValue). */
    public final void computeAndWritePasskey(byte[] cccd, byte[] deriviatonValue) {
        byte[] bArrCopyOfRange;
        try {
            // Input is cccd followed by deriviatonValue. For example, a 2-byte cccd and an 8-byte
            // value give a 10-byte buffer.
            byte[] bArr = new byte[cccd.length + deriviatonValue.length];
            System.arraycopy(cccd, 0, bArr, 0, cccd.length);
            System.arraycopy(deriviatonValue, 0, bArr, cccd.length, deriviatonValue.length);
            byte[] bArrDigest;
            try {
                bArrDigest = MessageDigest.getInstance("SHA-256").digest(bArr);
            } catch (NoSuchAlgorithmException e) {
                LogTag logTag = Logger2.fileLogWriter;
                if (Logger2.isLoggable(6)) {
                    Logger2.logWithCaller(6, "SHA-256 algorithm not found.", e);
                }
                // A missing SHA-256 provider is logged, then turned into IllegalStateException
                // below so that it reaches the same catch as other hashing failures.
                bArrDigest = null;
            }
            if (bArrDigest == null) {
                throw new IllegalStateException("Hashing failed.");
            }
            bArrCopyOfRange = Arrays.copyOfRange(bArrDigest, 0, 16);
        } catch (IllegalStateException e2) {
            DalnoraUiHelpers.logErrorThrowableFormatted("jx.c", "Error calculating passkey.", e2);
            this.callback.requestConnectionPriority(2);
            return;
        }
        // The passkey field receives cccd; onStatus stores this as the session key when the
        // passkey is accepted.
        this.passkey = cccd;
        ConfigHandlerV5 configHandler = (ConfigHandlerV5) this.connection.getProfile(Phase.CONFIGURATION);
        // The two extra bytes are appended only if the device was not reset, the configuration
        // handler allows it and none has been sent yet. This turns the 16-byte passkey into 18
        // bytes.
        if (!this.wasDalnoraReset && configHandler.canSendConnectionInterval() && !this.connectionIntervalSent) {
            byte[] bArrCopyOf = Arrays.copyOf(bArrCopyOfRange, bArrCopyOfRange.length + 2);
            bArrCopyOf[bArrCopyOfRange.length] = (byte) 1;
            bArrCopyOf[bArrCopyOfRange.length + 1] = (byte) 184;
            DalnoraUiHelpers.logDebug("jx.c", "Writing passkey with connection interval.");
            writePasskey(bArrCopyOf);
        } else {
            DalnoraUiHelpers.logDebug("jx.c", "Writing passkey.");
            writePasskey(bArrCopyOfRange);
        }
    }

    public final void writePasskey(byte[] data) {
        Handler handler = this.connection.handler;
        DispatchRunnable timeout = this.timeoutTask;
        // The previous timeout is removed before posting, so only one 10-second timeout is
        // pending; the write's completion is handled by PasskeyWriteCallback.
        handler.removeCallbacks(timeout);
        this.connection.handler.postDelayed(timeout, 10000L);
        this.transport.write(CharacteristicKeys.AUTHENTICATION, new CharacteristicValue(data), new PasskeyWriteCallback(this));
    }
}
