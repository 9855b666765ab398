/*
 * Class marker the exporter requires at runtime on the first element's class. Its name becomes the
 * worksheet title.
 */
package io.github.lorriria.utils.excelexporter.interfaces.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Sheet {
    String name() default "Informações";
}
