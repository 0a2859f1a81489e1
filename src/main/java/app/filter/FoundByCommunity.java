/*
 * Singleton filter item. equals accepts any instance of the class and hashCode is a constant, so
 * all instances compare equal and hash alike.
 */
package app.filter;

public final class FoundByCommunity implements FilterItem, ExpandableItem {
    public static final FoundByCommunity INSTANCE = new FoundByCommunity();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof FoundByCommunity);
    }

    @Override
    public final int hashCode() {
        return 1065425159;
    }

    @Override
    public final String toString() {
        return "FoundByCommunity";
    }
}
