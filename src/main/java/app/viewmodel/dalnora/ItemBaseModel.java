/*
 * Declares an empty abstract class with no fields or methods of its own.
 */
package app.viewmodel.dalnora;

public abstract class ItemBaseModel {
}
