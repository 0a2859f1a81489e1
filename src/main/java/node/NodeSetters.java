package node;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The layout node factory and setters of UiNodeCompanion under the other names the program's
 * layouts read them by.
 */
@SuppressWarnings("rawtypes")
public final class NodeSetters {
    private NodeSetters() {
    }

    /** Creates a new layout node. */
    public static final Function0 create = UiNodeCompanion.factory;
    public static final Function0 constructor = UiNodeCompanion.factory;
    public static final Function0 factory = UiNodeCompanion.factory;

    /** Sets the node's measure policy. */
    public static final Function2 setPolicy = UiNodeCompanion.setMeasurePolicy;
    public static final Function2 measurePolicy = UiNodeCompanion.setMeasurePolicy;
    public static final Function2 setMeasurePolicy = UiNodeCompanion.setMeasurePolicy;

    /** Sets the composition locals the node resolves against. */
    public static final Function2 setLocals = UiNodeCompanion.setLocalMap;
    public static final Function2 compositionLocals = UiNodeCompanion.setLocalMap;

    /** Sets the node's compound key hash. */
    public static final Function2 setKeyHash = UiNodeCompanion.setCompositeKeyHash;
    public static final Function2 compositeKeyHash = UiNodeCompanion.setCompositeKeyHash;
    public static final Function2 setCompositeKeyHash = UiNodeCompanion.setCompositeKeyHash;

    /** Sets the node's modifier. */
    public static final Function2 setModifier = UiNodeCompanion.setModifier;
    public static final Function2 modifier = UiNodeCompanion.setModifier;

    /** Run once on a node when it is inserted. */
    public static final Function1 onAttach = UiNodeCompanion.initNode;
    public static final Function1 reusing = UiNodeCompanion.initNode;
    public static final Function1 applyOnReuse = UiNodeCompanion.initNode;
}
