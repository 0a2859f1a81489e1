/*
 * Declares an empty callback interface with no methods to implement.
 */
package app.ui.viewmodel;

public interface AuthCallback {
}
