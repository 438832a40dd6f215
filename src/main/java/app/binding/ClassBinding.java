package app.binding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Associates the annotated element with a class.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassBinding {

    /**
     * @return the class associated with the annotated element.
     */
    Class<?> value();

    /**
     * @return whether null values are handled safely
     * */
    boolean nullSafe() default true;

}
