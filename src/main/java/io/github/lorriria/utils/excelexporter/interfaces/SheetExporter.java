/*
 * Contract for turning an array of objects into spreadsheet file bytes.
 */
package io.github.lorriria.utils.excelexporter.interfaces;

public interface SheetExporter {
    <T> byte[] buildSheet(T[] dataList);
}
