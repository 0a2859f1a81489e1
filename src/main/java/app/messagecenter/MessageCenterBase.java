/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.messagecenter;

public abstract class MessageCenterBase {}
