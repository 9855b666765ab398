/*
 * Exports arrays of annotated records through XlsxExporter, parses the returned bytes back with
 * Apache POI and checks headers, cell values, formats and failures. Company covers every
 * CellFormat path plus hidden and unannotated fields. Person covers the fallback sheet name and
 * showRowWithoutName, and Unannotated covers a missing @Sheet. The read and texts helpers turn
 * bytes into the first sheet and a header row into strings.
 */
package io.github.lorriria.excelexporter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.github.lorriria.excelexporter.interfaces.annotations.Sheet;
import io.github.lorriria.excelexporter.interfaces.annotations.SheetCell;
import io.github.lorriria.exceptions.GenerateFileException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.stream.StreamSupport;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

class XlsxExporterTest {

	@Sheet(name = "Empresas")
	record Company(
			@SheetCell(name = "CNPJ", format = CellFormat.CNPJ) String cnpj,
			@SheetCell(name = "Valor", format = CellFormat.MONEY) BigDecimal amount,
			@SheetCell(name = "Abertura") LocalDate opened,
			@SheetCell(name = "Cadastro") LocalDateTime created,
			@SheetCell(name = "Nota") String note,
			@SheetCell(name = "Segredo", show = false) String secret,
			String unnamed) {
	}

	/**
	 * No name is given, so the sheet falls back to Informações, and the unannotated age field is
	 * kept under its field name as header.
	 */
	@Sheet(showRowWithoutName = true)
	record Person(@SheetCell(name = "Nome") String name, Integer age) {
	}

	record Unannotated(String name) {
	}

	@Test
	void exportsAnnotatedObjects() throws IOException {
		// The second row holds a 3-digit CNPJ, which stays unmasked, and nulls for both dates.
		byte[] bytes = new XlsxExporter().buildSheet(new Company[] {
				new Company("12345678000100", new BigDecimal("1234.5"), LocalDate.of(2026, 5, 3),
						LocalDateTime.of(2026, 5, 3, 14, 7, 9), null, "x", "y"),
				new Company("123", BigDecimal.ONE, null, null, "ok", "x", "y") });

		XSSFSheet sheet = read(bytes);
		assertEquals("Empresas", sheet.getSheetName());
		assertArrayEquals(new String[] { "CNPJ", "Valor", "Abertura", "Cadastro", "Nota" }, texts(sheet.getRow(0)));
		Row first = sheet.getRow(1);
		// getLastCellNum is the last index plus one, so 5 means only the five visible columns were
		// written.
		assertEquals(5, first.getLastCellNum());
		assertEquals("12.345.678/0001-00", first.getCell(0).getStringCellValue());
		assertEquals(CellType.NUMERIC, first.getCell(1).getCellType());
		assertEquals(1234.5, first.getCell(1).getNumericCellValue());
		assertEquals("#,##0.00", first.getCell(1).getCellStyle().getDataFormatString());
		// Equal style indexes show that money cells in different rows share one workbook style
		// instead of each getting its own.
		assertEquals(first.getCell(1).getCellStyle().getIndex(), sheet.getRow(2).getCell(1).getCellStyle().getIndex());
		assertEquals("03/05/2026", first.getCell(2).getStringCellValue());
		assertEquals("03/05/2026 14:07:09", first.getCell(3).getStringCellValue());
		// A cell is still created for the null note, and its text reads as empty.
		assertEquals("", first.getCell(4).getStringCellValue());
		assertEquals("123", sheet.getRow(2).getCell(0).getStringCellValue());
		assertEquals("ok", sheet.getRow(2).getCell(4).getStringCellValue());
	}

	@Test
	void showRowWithoutNameDecidesUnannotatedFields() throws IOException {
		XSSFSheet withUnnamed = read(new XlsxExporter().buildSheet(new Person[] { new Person("Ana", 30) }));
		assertEquals("Informações", withUnnamed.getSheetName());
		assertArrayEquals(new String[] { "Nome", "age" }, texts(withUnnamed.getRow(0)));
		assertEquals(30.0, withUnnamed.getRow(1).getCell(1).getNumericCellValue());

		XSSFSheet withoutUnnamed = read(new XlsxExporter().buildSheet(new Company[] {
				new Company("1", null, null, null, null, null, "y") }));
		assertEquals(5, withoutUnnamed.getRow(0).getLastCellNum());
		assertEquals(5, withoutUnnamed.getRow(1).getLastCellNum());
	}

	@Test
	void failsWithoutSheetAnnotationOrData() {
		XlsxExporter exporter = new XlsxExporter();
		// A record type without @Sheet and an empty array both fail with this same message.
		GenerateFileException noSheet = assertThrows(GenerateFileException.class,
				() -> exporter.buildSheet(new Unannotated[] { new Unannotated("a") }));
		assertEquals("Erro ao gerar arquivo excel", noSheet.getMessage());
		GenerateFileException empty = assertThrows(GenerateFileException.class,
				() -> exporter.buildSheet(new Company[0]));
		assertEquals("Erro ao gerar arquivo excel", empty.getMessage());
	}

	/**
	 * Parses the exported bytes and returns sheet index 0, the only sheet these tests inspect.
	 */
	private static XSSFSheet read(byte[] bytes) throws IOException {
		try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(bytes))) {
			return workbook.getSheetAt(0);
		}
	}

	/**
	 * Reads every cell of a row as text in column order; it is used only on header rows, since
	 * getStringCellValue throws on numeric cells.
	 */
	private static String[] texts(Row row) {
		return StreamSupport.stream(row.spliterator(), false).map(cell -> cell.getStringCellValue()).toArray(String[]::new);
	}
}
