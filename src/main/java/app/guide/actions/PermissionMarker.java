/*
 * Memberless marker; case 0 of ComposableBlockLambda casts its context to it.
 */
package app.guide.actions;

public interface PermissionMarker {
}
