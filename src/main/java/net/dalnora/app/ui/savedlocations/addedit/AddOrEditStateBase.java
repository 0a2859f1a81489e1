package net.dalnora.app.ui.savedlocations.addedit;

/**
 * Empty abstract class that declares no fields or methods of its own.
 */
public abstract class AddOrEditStateBase {
}
