/*
 * Authenticates protocol 3 and 4 devices, either by pairing, which reads the authentication
 * characteristic, or by fast-forward authentication, which writes an 8-byte challenge built from
 * the stored secret and session key. Device status bytes come in through onStatus. Each status
 * either ends the attempt by calling configureDevice or requestConnectionPriority on the stored
 * callback and clearing it, restarts pairing, or sends a secret packet. A single 10-second timeout
 * runnable is re-armed before each challenge write and removed by cancel and by many statuses. The
 * variants differ in challenge crypto, timeout tag, the statuses handled and a short send delay
 * for some hardware.
 */
package app.device2;

import android.os.Handler;

import app.coroutines.StatusCallback;
import app.logging.DalnoraUiHelpers;
import app.viewmodel.SecretCallback;
import bx.HlvPacket;
import com.google.android.gms.internal.measurement.x3_2;
import app.tasks2.DispatchRunnable;
import app.dispatch.Dispatcher;
import app.support.TaggedDispatcher;
import textinput.MultiTypeHolder;
import app.util.bytes.StatusFormatter;
import app.bonding.state.CharacteristicId;
import app.bonding.state.CharacteristicValue;
import app.dalnora.ui.LegacyAuthCrypto;
import app.ui.util.AuthCrypto;
import app.device4.OptionsEncoder;
import app.ble.connection.BleUuids;

import java.util.Arrays;

/* Variant 0 serves protocol 3, variant 1 serves protocol 4. */
public final class ProtocolV4Auth extends AuthHandler {
    /**
     * Set by performPairing and performFastForwardAuthentication and cleared when an attempt ends.
     * A status that dereferences it therefore needs an attempt in progress.
     */
    public AuthCallback callback;
    public final int variant;
    /**
     * Always a DispatchRunnable, with tag 13 for variant 1 and 12 otherwise. The timeout helpers
     * cast it back to remove it from the connection handler.
     */
    public final Runnable timeoutTask;

    public ProtocolV4Auth(int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.timeoutTask = new DispatchRunnable(this, 13);
                return;
            default:
                this.timeoutTask = new DispatchRunnable(this, 12);
                return;
        }
    }

    @Override
    public final void cancel() {
        switch (this.variant) {
            case 0:
                cancelTimeout();
                return;
            default:
                cancelTimeoutAlt();
                return;
        }
    }

    @Override
    public final void onStatus(byte b2) {
        switch (this.variant) {
            case 0:
                DalnoraUiHelpers.logDebug("jx.b", "onStatus " + StatusFormatter.statusName(b2));
                // In variant 0, negative codes from -32 to -27 are matched first. Anything else
                // falls through to the positive codes 3 to 8, and all other values are ignored.
                switch (b2) {
                    // Status -32 restarts pairing with the same callback after removing the
                    // timeout.
                    case -32:
                        cancelTimeout();
                        performPairing(this.callback);
                        break;
                    case -31:
                        cancelTimeout();
                        // When the owner is being overridden, a packet of type 4 carrying the
                        // session key is written. The callback is kept so that a later status can
                        // end the attempt.
                        if (this.connection.overrideOwner) {
                            DalnoraUiHelpers.logDebug("jx.b", "sendSecretOverride");
                            HlvPacket packet = new HlvPacket((byte) 4, this.config.sessionKey);
                            this.transport.write(new CharacteristicId(BleUuids.AUTHENTICATION), new CharacteristicValue(x3_2.I(packet)), new StatusCallback(this, 26));
                            break;
                        }
                        this.callback.requestConnectionPriority(5);
                        this.callback = null;
                        break;
                    case -30:
                        cancelTimeout();
                        this.callback.requestConnectionPriority(4);
                        this.callback = null;
                        break;
                    // Status -29 and -28 both request priority 2 but, unlike -30 and -31, leave
                    // the timeout armed.
                    case -29:
                        this.callback.requestConnectionPriority(2);
                        this.callback = null;
                        break;
                    case -28:
                        this.callback.requestConnectionPriority(2);
                        this.callback = null;
                        break;
                    case -27:
                        this.callback.requestConnectionPriority(7);
                        this.callback = null;
                        break;
                    default:
                        switch (b2) {
                            // completeAuth inverts its argument, so status 3 leads to
                            // configureDevice(false) and status 4 to configureDevice(true).
                            case 3:
                                completeAuth(true);
                                break;
                            case 4:
                                completeAuth(false);
                                break;
                            // Status 5 answers with a packet of type 3 holding the session key;
                            // the callback stays set for the status that follows.
                            case 5: {
                                cancelTimeout();
                                DalnoraUiHelpers.logDebug("jx.b", "sendSecret");
                                HlvPacket packet = new HlvPacket((byte) 3, this.config.sessionKey);
                                this.transport.write(new CharacteristicId(BleUuids.AUTHENTICATION), new CharacteristicValue(x3_2.I(packet)), new SecretCallback(this, 29));
                                break;
                            }
                            // Status 6 and 8 also clear the stored hardware revision before ending
                            // like status 4.
                            case 6:
                                this.config.hardwareRevision = null;
                                completeAuth(false);
                                break;
                            // Status 7 keeps both the callback and the timeout, so the attempt
                            // stays open.
                            case 7:
                                this.callback.requestConnectionPriority(6);
                                break;
                            case 8:
                                this.config.hardwareRevision = null;
                                completeAuth(false);
                                break;
                            default:
                                break;
                        }
                        break;
                }
                return;
            default:
                DalnoraUiHelpers.logDebug("jx.b", "onStatus " + StatusFormatter.statusName(b2));
                // Variant 1 handles only 3, 4, -32, -31 and -30. Its -31 has no owner-override
                // branch, and the remaining codes are ignored.
                if (b2 != 3) {
                    if (b2 != 4) {
                        switch (b2) {
                            case -32:
                                cancelTimeoutAlt();
                                performPairing(this.callback);
                                break;
                            case -31:
                                cancelTimeoutAlt();
                                this.callback.requestConnectionPriority(5);
                                this.callback = null;
                                break;
                            case -30:
                                cancelTimeoutAlt();
                                this.callback.requestConnectionPriority(4);
                                this.callback = null;
                                break;
                            default:
                                break;
                        }
                    } else {
                        completeAuthAlt(false);
                    }
                } else {
                    completeAuthAlt(true);
                }
                return;
        }
    }

    @Override
    public final void performFastForwardAuthentication(AuthCallback deviceAdapter) {
        switch (this.variant) {
            case 0: {
                DalnoraUiHelpers.logDebug("jx.b", "performFastForwardAuthentication ch " + StatusFormatter.formatBytes(this.connection.secret));
                this.callback = deviceAdapter;
                this.connection.setConnectionStage(5);
                // The challenge from LegacyAuthCrypto is cut to, or zero-padded to, 8 bytes. Bytes
                // 6 and 7 are then overwritten with 1 and the packed options, so only the first 6
                // challenge bytes are sent. For example, challenge c0..c15 becomes c0..c5, 1,
                // options.
                byte[] challenge = LegacyAuthCrypto.computeChallenge(this.connection.secret, this.config.sessionKey);
                byte packOptional = OptionsEncoder.packOptional(this.config);
                byte[] copyOf = Arrays.copyOf(challenge, 8);
                copyOf[6] = 1;
                copyOf[7] = packOptional;
                HlvPacket packet = new HlvPacket((byte) 1, copyOf);
                Handler handler = this.connection.handler;
                DispatchRunnable timeout = (DispatchRunnable) this.timeoutTask;
                // The timeout is removed and then posted again, so at most one is pending and the
                // 10 seconds start from this write.
                handler.removeCallbacks(timeout);
                this.connection.handler.postDelayed(timeout, 10000L);
                this.transport.write(new CharacteristicId(BleUuids.AUTHENTICATION), new CharacteristicValue(x3_2.I(packet)), new Dispatcher(this, 6));
                return;
            }
            default: {
                DalnoraUiHelpers.logDebug("jx.b", "performFastForwardAuthentication ch " + StatusFormatter.formatBytes(this.connection.secret));
                this.callback = deviceAdapter;
                this.connection.setConnectionStage(5);
                // Variant 1 lays out the challenge the same way but derives it with AuthCrypto.
                byte[] challenge = AuthCrypto.computeChallenge(this.connection.secret, this.config.sessionKey);
                byte packOptional2 = OptionsEncoder.packOptional(this.config);
                byte[] copyOf2 = Arrays.copyOf(challenge, 8);
                copyOf2[6] = 1;
                copyOf2[7] = packOptional2;
                HlvPacket packet = new HlvPacket((byte) 1, copyOf2);
                String str3 = this.config.hardwareRevision;
                // For hardware revision "D9" or "D10", sending is postponed by 200 ms. The timeout
                // is armed inside sendAuthPacket, so the 10-second window begins when the packet
                // is actually sent.
                if (str3 != null && (str3.equals("D9") || str3.equals("D10"))) {
                    this.connection.handler.postDelayed(() -> sendAuthPacket(packet), 200L);
                } else {
                    sendAuthPacket(packet);
                }
                return;
            }
        }
    }

    @Override
    public final void performPairing(AuthCallback deviceAdapter) {
        // Both variants do the same thing: store the callback, set stage 4 and read the
        // authentication characteristic, with the result routed through TaggedDispatcher tag 9.
        switch (this.variant) {
            case 0:
                DalnoraUiHelpers.logDebug("jx.b", "performPairing");
                this.callback = deviceAdapter;
                this.connection.setConnectionStage(4);
                this.transport.read(new CharacteristicId(BleUuids.AUTHENTICATION), new TaggedDispatcher(9, this, deviceAdapter));
                return;
            default:
                DalnoraUiHelpers.logDebug("jx.b", "performPairing");
                this.callback = deviceAdapter;
                this.connection.setConnectionStage(4);
                this.transport.read(new CharacteristicId(BleUuids.AUTHENTICATION), new TaggedDispatcher(9, this, deviceAdapter));
                return;
        }
    }

    /**
     * The connection secret must be non-null and at least 4 bytes long. Its byte 3 is incremented
     * and wraps from 127 to -128.
     */
    public void completeAuth(boolean wasDalnoraReset) {
        DalnoraUiHelpers.logDebug("jx.b", "completeAuth, reconnect = " + wasDalnoraReset + " [" + describe() + "]");
        cancelTimeout();
        this.connection.secret[3]++;
        this.callback.configureDevice(!wasDalnoraReset);
        this.callback = null;
    }

    /**
     * Same as completeAuth, used by variant 1; both clear the callback once configureDevice
     * returns.
     */
    public void completeAuthAlt(boolean wasDalnoraReset) {
        DalnoraUiHelpers.logDebug("jx.b", "completeAuth, reconnect = " + wasDalnoraReset + " [" + describe() + "]");
        cancelTimeoutAlt();
        this.connection.secret[3]++;
        this.callback.configureDevice(!wasDalnoraReset);
        this.callback = null;
    }

    /**
     * cancelTimeout and cancelTimeoutAlt remove the same runnable, so either one is enough.
     */
    public void cancelTimeout() {
        this.connection.handler.removeCallbacks((DispatchRunnable) this.timeoutTask);
    }

    public void cancelTimeoutAlt() {
        this.connection.handler.removeCallbacks((DispatchRunnable) this.timeoutTask);
    }

    /**
     * Re-arms the single 10-second timeout and writes the packet; completion goes to
     * MultiTypeHolder tag 2.
     */
    public void sendAuthPacket(HlvPacket packet) {
        Handler handler = this.connection.handler;
        DispatchRunnable timeout = (DispatchRunnable) this.timeoutTask;
        handler.removeCallbacks(timeout);
        this.connection.handler.postDelayed(timeout, 10000L);
        this.transport.write(new CharacteristicId(BleUuids.AUTHENTICATION), new CharacteristicValue(x3_2.I(packet)), new MultiTypeHolder(this, 2));
    }
}
