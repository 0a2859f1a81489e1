package app.collections3;

/** Read-only indexed sequence of ints that {@link IntIterator} walks. */
public interface IntContainer {
    int size();

    int get(int index);
}
