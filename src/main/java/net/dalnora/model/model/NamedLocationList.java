package net.dalnora.model.model;

/** The user's named locations in the order they are listed, by position. */
public interface NamedLocationList {

    int size();

    /** position must be below {@link #size()}. */
    NamedLocation get(int position);
}
