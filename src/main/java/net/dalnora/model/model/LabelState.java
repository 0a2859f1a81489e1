package net.dalnora.model.model;

/** Whether a {@link Label} is marked as lost by its owner. */
public enum LabelState {
    NORMAL,
    LOST
}
