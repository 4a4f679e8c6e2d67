// Stand-in for LitePal's org.litepal.annotation.Column: per-field column options of a table class.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Has no nullable option, unlike LitePal's Column.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean unique() default false;

    /** Column default; an annotation that sets only this (even to "") gives the column that default. */
    String defaultValue() default "";

    boolean ignore() default false;
}
