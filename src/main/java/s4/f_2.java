package s4;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The functions that create a layout node and set its parts, used when a layout is emitted by
 * hand: b creates the node; c sets the modifier, d the composition locals, e the measure policy,
 * f the compound key hash; g runs once on a new node.
 */
public final class f_2 {
    private f_2() {
    }

    public static final Function0 b = ComposeUiNode.Companion.getConstructor();

    public static final Function2 c = ComposeUiNode.Companion.getSetModifier();

    public static final Function2 d = ComposeUiNode.Companion.getSetResolvedCompositionLocals();

    public static final Function2 e = ComposeUiNode.Companion.getSetMeasurePolicy();

    public static final Function2 f = ComposeUiNode.Companion.getSetCompositeKeyHash();

    /**
     * Run once on a new node. This Compose version applies the compound key hash when f sets it,
     * so nothing is left to apply afterwards.
     */
    public static final Function1 g = node -> Unit.INSTANCE;
}
