package app.binding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds a numeric ratio for the annotated element.
 *
 * @see Scale
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Ratio {

    /**
     * @return the ratio
     */
    double value();

}
