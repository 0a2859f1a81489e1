/*
 * Holds the locals of ChannelConverter.read across suspension: the channel, charset, decoder,
 * stream and buffer, plus label for the resume point and result for the resumed value.
 */
package app.codec;

import app.coroutine6.CoroutineContinuation;

import app.update.AppUpdateListener;

import io.ktor.utils.io.f0_2;

import java.nio.charset.Charset;

import flow.PlaceFlowResult;

public final class ChannelReaderContinuation extends CoroutineContinuation {
    public f0_2 channel;
    public Charset charset;
    public AppUpdateListener decoder;
    public Object result;
    public PlaceFlowResult stream;
    public TextLayoutState buffer;
    public int label;
    public final ChannelConverter owner;

    public ChannelReaderContinuation(ChannelConverter owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering read with null arguments, so the saved
        // fields carry the state.
        this.label |= Integer.MIN_VALUE;
        return ChannelConverter.read(this.owner, null, null, null, null, this);
    }
}
