package net.dalnora.app.ui.savedlocations.addedit;

/**
 * Declares an empty interface that adds no methods of its own.
 */
public interface AddOrEditViewState {
}
