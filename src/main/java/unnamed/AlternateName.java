/*
 * Runtime-visible annotation for fields and methods, giving a main name in value and any extra
 * names in alternate, empty by default.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD })
public @interface AlternateName {

    String value();

    String[] alternate() default {};
}
