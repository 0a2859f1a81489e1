/*
 * Continuation object handed back into AsyncFontLoader.load; its fields hold the font list, two
 * counters and the loaded font between calls, and each resumption stores the result and re-enters
 * load.
 */
package app.font;

import java.util.List;

import app.coroutine6.CoroutineContinuation;

public final class FontLoadingContinuation extends CoroutineContinuation {
    public List fonts;
    public Font loadedFont;
    public int index;
    public int count;
    public Object result;       // The value handed in on resumption.
    public int flags;
    public final AsyncFontLoader owner; // The loader that resumes with this continuation.

    public FontLoadingContinuation(AsyncFontLoader owner, CoroutineContinuation completion){
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of flags before re-entering load.
        this.flags = this.flags | Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
