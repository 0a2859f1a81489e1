package app.result;

/**
 * An event of the received share code screen: the code was sent ({@link ShareCodeSend}) or its
 * validity changed ({@link ShareCodeIsValid}).
 */
public abstract class ShareRequest {
}
