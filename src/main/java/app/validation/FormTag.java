package app.validation;

/**
 * Empty interface; implementing it adds no methods, only this type.
 */
public interface FormTag {
}
