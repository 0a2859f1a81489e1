package queue;

import rx.Observable;

/**
 * The client's operation queue: runs queued BLE operations one at a time and hands back the
 * stream of each operation's results once it is taken off the queue.
 */
public interface OperationQueue {
    Observable enqueue(Object operation);
}
