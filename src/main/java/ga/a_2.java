package ga;

/**
 * A source of one value: get() returns it, building or looking it up as the implementation does
 * (the program's own provider type; the merged holders return the value their kind names).
 */
public interface a_2 {
    Object get();
}
