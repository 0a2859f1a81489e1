package layout;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The Compose UI node factory and the setters a layout node gets while it is emitted: measure
 * policy, composition locals, compound key hash and modifier. Written in Java because Kotlin
 * sources outside the library cannot name ComposeUiNode.
 */
@SuppressWarnings("rawtypes")
public final class NodeSetters {
    private NodeSetters() {
    }

    /** Creates a new layout node. */
    public static final Function0 create = ComposeUiNode.Companion.getConstructor();

    /** Sets the node's measure policy. */
    public static final Function2 setMeasureRule = ComposeUiNode.Companion.getSetMeasurePolicy();

    /** Sets the composition locals the node resolves against. */
    public static final Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();

    /** Sets the node's compound key hash. */
    public static final Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();

    /** Sets the node's modifier. */
    public static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
}
