package channels;

/**
 * What a buffered flow does when its buffer is full: suspend the sender, drop the oldest buffered
 * value, or drop the value being sent.
 */
public enum CoroutineStart {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
