/*
 * Runtime-retained annotation with one required string value and an optional string array that is
 * empty by default.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Alternates {
    String value();

    String[] alternate() default {};
}
