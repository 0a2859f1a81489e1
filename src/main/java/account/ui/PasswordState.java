/*
 * Marker interface for password screen states; ChangingPasswordState implements it.
 */
package account.ui;

public interface PasswordState {}
