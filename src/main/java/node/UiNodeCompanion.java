package node;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The layout node factory and the setters a layout node gets while it is emitted (measure policy,
 * composition locals, compound key hash, modifier), and initNode, run once on a new node. Written
 * in Java because Kotlin sources outside the library cannot name ComposeUiNode.
 */
@SuppressWarnings("rawtypes")
public final class UiNodeCompanion {
    private UiNodeCompanion() {
    }

    /** Creates a new layout node. */
    public static final Function0 factory = ComposeUiNode.Companion.getConstructor();

    /** Sets the node's measure policy. */
    public static final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();

    /** Sets the composition locals the node resolves against. */
    public static final Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();

    /** Sets the node's compound key hash. */
    public static final Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();

    /** Sets the node's modifier. */
    public static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();

    /** Run once on a node when it is inserted; a new node needs nothing more here. */
    public static final Function1 initNode = node -> Unit.INSTANCE;
}
