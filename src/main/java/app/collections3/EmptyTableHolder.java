package app.collections3;

import androidx.collection.MutableScatterMap;

public abstract class EmptyTableHolder {
    /**
     * One shared MutableScatterMap, built with argument 0.
     */
    public static final MutableScatterMap emptyTable = new MutableScatterMap(0);
}
