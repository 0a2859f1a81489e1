/*
 * Event with no data, shared through INSTANCE. Every instance equals every other, and each returns
 * the fixed hash 929343121 and prints as SavedLocationCreated.
 */
package net.dalnora.app.ui.savedlocations.addedit;

public final class SavedLocationCreated extends AddOrEditEvent {

    public static final SavedLocationCreated INSTANCE = new SavedLocationCreated();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SavedLocationCreated)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 929343121;
    }

    @Override
    public final String toString() {
        return "SavedLocationCreated";
    }
}
