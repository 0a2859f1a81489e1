/*
 * Signals a payload too long for an MTU, keeps the mtu value, and builds its message from both
 * numbers via HashMixer.concat.
 */
package io.runtime.velmerix.exception;

import app.image.options.HashMixer;

public class InsufficientMtuException extends VelmeRixException {
    public final int mtu;

    public InsufficientMtuException(int payloadLength, int mtu) {
        super(HashMixer.concat("Payload (", payloadLength, " bytes) too long for MTU: ", mtu));
        this.mtu = mtu;
    }
}
