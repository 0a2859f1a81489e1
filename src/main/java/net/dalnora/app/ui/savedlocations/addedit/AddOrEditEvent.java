package net.dalnora.app.ui.savedlocations.addedit;

/**
 * Empty abstract base that InitialState and SavedLocationCreated extend.
 */
public abstract class AddOrEditEvent {
}
