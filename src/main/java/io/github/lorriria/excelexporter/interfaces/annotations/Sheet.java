/*
 * Runtime class annotation that XlsxExporter requires on exported types. name titles the single
 * sheet, and showRowWithoutName adds unannotated fields as columns headed by their field names.
 */
package io.github.lorriria.excelexporter.interfaces.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Sheet {
	String name() default "Informações";
	boolean showRowWithoutName() default false;
}
