/*
 * Runtime-retained annotation holding a class reference and a boolean flag that defaults to true.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NullSafe {
    Class value();

    boolean nullSafe() default true;
}
