package app.naming;

/** Property naming policies. */
public enum NamingPolicy {

    /** No transformation -- property names are used as-is. */
    NO_POLICY,

    /**
     * Separate from NO_POLICY and has ordinal 1, so reordering the constants changes ordinal-based
     * values.
     */
    IDENTITY,

    /** Converts names to camelCase: {@code myProperty}. */
    CAMEL_CASE,

    /** Converts names to PascalCase: {@code MyProperty}. */
    PASCAL_CASE,

    /** Converts names to lower_case_with_underscores: {@code my_property}. */
    LOWER_CASE_WITH_UNDERSCORES,
}
