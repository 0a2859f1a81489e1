/*
 * Adds a HashMap index to the linked map, so findNode is a hash lookup rather than a walk.
 */
package app.util.collections;

import java.util.HashMap;

public final class TextLayoutState extends EvroTraSettingsViewModel {

   public final HashMap entryCache;

   public TextLayoutState()
     {
        this.entryCache = new HashMap();
    }

    @Override
    public final MapNode findNode(Object key) {
       return (MapNode)this.entryCache.get(key);
    }

    @Override
    public final Object removeEntry(Object key) {
       Object value = super.removeEntry(key);
       // The index entry is removed only after super.removeEntry has used findNode to locate the
       // node.
       this.entryCache.remove(key);
       return value;
    }
}
