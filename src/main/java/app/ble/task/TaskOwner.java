/*
 * An abstract base with no members, so it holds no state and cannot be instantiated directly.
 */
package app.ble.task;

public abstract class TaskOwner {
}
