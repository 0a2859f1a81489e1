/*
 * Empty abstract class with no fields or methods, so subclasses inherit nothing from it.
 */
package app.base;

public abstract class BaseComponent
{
}
