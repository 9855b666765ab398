/*
 * Per-field options read by the exporter at runtime: header text, value format, and whether the
 * field gets a column at all.
 */
package io.github.lorriria.utils.excelexporter.interfaces.annotations;

import io.github.lorriria.utils.excelexporter.CellFormat;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface SheetCell {
    String name() default "";

    CellFormat format() default CellFormat.NONE;

    boolean show() default true;
}
