/*
 * Exports records through io.github.lorriria.utils.excelexporter.XlsxExporter, parses the bytes
 * with Apache POI and looks each sheet up by its @Sheet name. A field without @SheetCell is
 * exported under its field name with no extra @Sheet setting. Fields marked show = false are
 * dropped, MONEY cells are numeric with one shared style, and a type lacking @Sheet fails.
 */
package io.github.lorriria.utils.excelexporter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.github.lorriria.utils.excelexporter.interfaces.annotations.Sheet;
import io.github.lorriria.utils.excelexporter.interfaces.annotations.SheetCell;
import io.github.lorriria.utils.exceptions.GenerateFileException;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

class XlsxExporterTest {

    /**
     * Expected columns: CNPJ masked, then city under its field name; secret is hidden by show =
     * false.
     */
    @Sheet(name = "Clientes")
    record Client(@SheetCell(name = "CNPJ", format = CellFormat.CNPJ) String cnpj,
                  @SheetCell(name = "Segredo", show = false) String secret,
                  String city) {
    }

    @Sheet(name = "Vendas")
    record Sale(@SheetCell(name = "Valor", format = CellFormat.MONEY) Double amount) {
    }

    record Unannotated(String name) {
    }

    @Test
    void exportsUnannotatedFieldsAndHidesHiddenOnes() throws IOException {
        byte[] bytes = new XlsxExporter().buildSheet(new Client[] {new Client("12345678000100", "x", "Recife")});
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(bytes))) {
            // Fully qualified because the imported annotation already takes the simple name Sheet.
            org.apache.poi.ss.usermodel.Sheet sheet = workbook.getSheet("Clientes");
            Row header = sheet.getRow(0);
            Row data = sheet.getRow(1);
            // getLastCellNum is the last index plus one, so exactly two header cells exist.
            assertEquals(2, header.getLastCellNum());
            assertEquals("CNPJ", header.getCell(0).getStringCellValue());
            assertEquals("city", header.getCell(1).getStringCellValue());
            assertEquals("12.345.678/0001-00", data.getCell(0).getStringCellValue());
            assertEquals("Recife", data.getCell(1).getStringCellValue());
        }
    }

    @Test
    void moneyCellsShareOneStyle() throws IOException {
        // Double amounts with MONEY format become numbers formatted #,##0.00, and both rows must
        // reuse one style index.
        byte[] bytes = new XlsxExporter().buildSheet(new Sale[] {new Sale(1234.5), new Sale(2.0)});
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(bytes))) {
            org.apache.poi.ss.usermodel.Sheet sheet = workbook.getSheet("Vendas");
            assertEquals(1234.5, sheet.getRow(1).getCell(0).getNumericCellValue());
            assertEquals("#,##0.00", sheet.getRow(1).getCell(0).getCellStyle().getDataFormatString());
            assertEquals(sheet.getRow(1).getCell(0).getCellStyle().getIndex(), sheet.getRow(2).getCell(0).getCellStyle().getIndex());
        }
    }

    @Test
    void failsWithoutSheetAnnotation() {
        GenerateFileException exception = assertThrows(GenerateFileException.class,
                () -> new XlsxExporter().buildSheet(new Unannotated[] {new Unannotated("a")}));
        // A record without @Sheet is rejected with GenerateFileException carrying this fixed
        // message.
        assertEquals("Erro ao gerar arquivo excel", exception.getMessage());
    }
}
