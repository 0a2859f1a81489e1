package app.guide.actions;

/**
 * Marker state that also reports which PermissionDeniedType applies.
 */
public interface InitialState extends PermissionMarker {

    PermissionDeniedType getPermissionDeniedType();
}
