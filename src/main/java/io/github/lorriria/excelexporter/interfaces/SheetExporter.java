/*
 * Contract for turning an array of objects into a finished spreadsheet file's bytes.
 */
package io.github.lorriria.excelexporter.interfaces;

public interface SheetExporter {

	<T>byte[] buildSheet(T[] obj);
}
