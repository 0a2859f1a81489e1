/*
 * Value holder for an initial state that carries one PermissionDeniedType; equality and hash
 * follow that single field.
 */
package app.guide.actions;

public final class LoadingMissingInitialState implements InitialState {
    public final PermissionDeniedType permissionDeniedType;

    /**
     * No null check; the value is stored as given.
     */
    public LoadingMissingInitialState(PermissionDeniedType permissionDeniedType) {
        this.permissionDeniedType = permissionDeniedType;
    }

    @Override
    public PermissionDeniedType getPermissionDeniedType() {
        return this.permissionDeniedType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoadingMissingInitialState)) return false;
        LoadingMissingInitialState that = (LoadingMissingInitialState) o;
        return this.permissionDeniedType == that.permissionDeniedType;
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException if the object was built with null, while equals and toString
        // accept null.
        return this.permissionDeniedType.hashCode();
    }

    @Override
    public String toString() {
        return "LoadingMissingInitialState(permissionDeniedType=" + this.permissionDeniedType + ")";
    }
}
