/*
 * Runtime-retained annotation on types naming a Converter2 class, readable through reflection;
 * Converter2 itself is the default.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WithPresenter {
    Class<? extends Converter2> with() default Converter2.class;
}
