/*
 * Runtime field annotation read by XlsxExporter. name is the header and is blank by default,
 * format picks how the value is written, and show set to false drops the column.
 */
package io.github.lorriria.excelexporter.interfaces.annotations;

import io.github.lorriria.excelexporter.CellFormat;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SheetCell {
	String name() default "";
	CellFormat format() default CellFormat.NONE;
	boolean show() default true;
}
