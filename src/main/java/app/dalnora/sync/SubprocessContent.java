package app.dalnora.sync;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.functions.Function14;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.functions.Function16;
import kotlin.jvm.functions.Function17;
import kotlin.jvm.functions.Function18;
import kotlin.jvm.functions.Function19;
import kotlin.jvm.functions.Function20;
import kotlin.jvm.functions.Function21;

/**
 * A composable lambda held outside composition (a screen's content, a style's slot): key
 * identifies it to the composer, tracked says whether reads inside it are recorded, and block is
 * the function it runs. Each invoke of any arity runs block through the runtime's own
 * ComposableLambda, which also restarts it when state it read changes.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class SubprocessContent implements ComposableLambda {

    public final int key;
    public final boolean tracked;
    private final ComposableLambda delegate;

    public SubprocessContent(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        // l3.d_2 hands block the program's composer (s.of(composer)) in place of the runtime one.
        this.delegate = l3.D_2Kt.d_2(key, tracked, block);
    }

    @Override
    public Object invoke(Composer composer, Integer changed) {
        return ((Function2) delegate).invoke(composer, changed);
    }

    @Override
    public Object invoke(Object p1, Composer composer, Integer changed) {
        return ((Function3) delegate).invoke(p1, composer, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Composer composer, Integer changed) {
        return ((Function4) delegate).invoke(p1, p2, composer, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Composer composer, Integer changed) {
        return ((Function5) delegate).invoke(p1, p2, p3, composer, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Composer composer, Integer changed) {
        return ((Function6) delegate).invoke(p1, p2, p3, p4, composer, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Composer composer, Integer changed) {
        return ((Function7) delegate).invoke(p1, p2, p3, p4, p5, composer, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Composer composer, Integer changed) {
        return ((Function8) delegate).invoke(p1, p2, p3, p4, p5, p6, composer, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Composer composer, Integer changed) {
        return ((Function9) delegate).invoke(p1, p2, p3, p4, p5, p6, p7, composer, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Composer composer, Integer changed) {
        return ((Function10) delegate).invoke(p1, p2, p3, p4, p5, p6, p7, p8, composer, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Composer composer, Integer changed) {
        return ((Function11) delegate).invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, composer, changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Composer composer, Integer changed, Integer changed1) {
        return ((Function13) delegate).invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, composer, changed, changed1);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Composer composer, Integer changed, Integer changed1) {
        return ((Function14) delegate).invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, composer, changed, changed1);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Composer composer, Integer changed, Integer changed1) {
        return ((Function15) delegate).invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, composer, changed, changed1);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Composer composer, Integer changed, Integer changed1) {
        return ((Function16) delegate).invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, composer, changed, changed1);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Composer composer, Integer changed, Integer changed1) {
        return ((Function17) delegate).invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, composer, changed, changed1);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15, Composer composer, Integer changed, Integer changed1) {
        return ((Function18) delegate).invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, composer, changed, changed1);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15, Object p16, Composer composer, Integer changed, Integer changed1) {
        return ((Function19) delegate).invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, composer, changed, changed1);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15, Object p16, Object p17, Composer composer, Integer changed, Integer changed1) {
        return ((Function20) delegate).invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, composer, changed, changed1);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15, Object p16, Object p17, Object p18, Composer composer, Integer changed, Integer changed1) {
        return ((Function21) delegate).invoke(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, composer, changed, changed1);
    }
}
