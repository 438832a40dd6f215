package app.binding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds a numeric scale factor for the annotated element.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Scale {

    /**
     * @return the scale factor
     */
    double value();

}
