package app.binding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Specifies the external name or alias that the annotated element maps to.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldAlias {

    /**
     * @return the primary alias or mapped key.
     */
    String value();

    /**
     * @return an additional set of aliases or mapped keys.
     */
    String[] alternate() default {};

}
