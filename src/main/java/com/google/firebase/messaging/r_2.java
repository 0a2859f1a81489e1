package com.google.firebase.messaging;

import com.google.firebase.encoders.proto.ProtobufEncoder;

/** The proto encoder of Firebase Messaging's client events (the library's own configuration). */
public final class r_2 {
    public static final ProtobufEncoder a =
            ProtobufEncoder.builder().configureWith(AutoProtoEncoderDoNotUseEncoder.CONFIG).build();

    private r_2() {
    }
}
