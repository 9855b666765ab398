/*
 * Turns an array of annotated objects into an in-memory .xlsx file by reflection. buildSheet
 * stores the class-level Sheet annotation and creates a one-sheet workbook. It writes a header row
 * from the first element's declared fields, then one data row per element, and serializes the
 * workbook to bytes. Header and data rows apply the same visibility rule to each field, so header
 * column i lines up with column i of every data row. Any failure leaves as GenerateFileException.
 */
package io.github.lorriria.excelexporter;

import io.github.lorriria.excelexporter.interfaces.SheetExporter;
import io.github.lorriria.excelexporter.interfaces.annotations.Sheet;
import io.github.lorriria.excelexporter.interfaces.annotations.SheetCell;
import io.github.lorriria.exceptions.GenerateFileException;
import io.github.lorriria.utils.DateUtils;
import io.github.lorriria.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Objects;

import lombok.NoArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellPropertyType;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellUtil;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Slf4j
@NoArgsConstructor
public class XlsxExporter implements SheetExporter {

	Logger logger = LoggerFactory.getLogger(XlsxExporter.class);

	/**
	 * Set at the start of each buildSheet call and read later by generateHeaderRow and
	 * shouldSkipField, so those helpers depend on buildSheet having stored it first.
	 */
	private Sheet sheetAnnotation;

	@Override
	public <T>byte[] buildSheet(T[] dataList) {

		try {
			// The first element's class sets the layout. An empty array fails here and ends up as
			// the generic exception in the catch below.
			Class<?> objClass = dataList[0].getClass();
			this.sheetAnnotation = objClass.getAnnotation(Sheet.class);

			// This is thrown inside the try, so its message is only logged and then replaced by
			// the generic one.
			if(Objects.isNull(this.sheetAnnotation)) throw new GenerateFileException("Sheet annotation not found");
			// The workbook is closed only after finalizeXlsx has copied it to bytes. writeDataRows
			// returns this same workbook.
			try (Workbook workbook = this.createWorkbookAndSheet(this.sheetAnnotation.name())) {
				this.generateHeaderRow(workbook,dataList[0].getClass());
				Workbook filledWorkbook = this.writeDataRows(workbook, dataList);
				return this.finalizeXlsx(filledWorkbook);
			}

		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new GenerateFileException("Erro ao gerar arquivo excel");
		}

	}

	private Workbook createWorkbookAndSheet(String sheetName) {
		Workbook workbook = new XSSFWorkbook();
		workbook.createSheet(sheetName);
		return workbook;
	}

	private void generateHeaderRow(Workbook workbook, Class<?>  objClass) {
		org.apache.poi.ss.usermodel.Sheet sheet = workbook.getSheetAt(0);
		Row headerRow = sheet.createRow(0);

		int cellIndex = 0;
		// Only fields declared on the class itself are visited, not inherited ones. writeDataRows
		// walks the same list, which keeps the columns aligned.
		for (Field field : objClass.getDeclaredFields()) {
			String columnName = null;
			boolean show = true;

			boolean isAnnotationPresent = field.isAnnotationPresent(SheetCell.class);

			if (isAnnotationPresent) {
				SheetCell annotation = field.getAnnotation(SheetCell.class);
				// An annotation that keeps the default name produces an empty header cell.
				columnName = annotation.name();
				show = annotation.show();

			}else if (this.sheetAnnotation.showRowWithoutName()){
				columnName =  field.getName();
			}

			// Same columns as the data rows: hidden fields never get a header
			if (show && (isAnnotationPresent || sheetAnnotation.showRowWithoutName())) {
				Cell headerCell = headerRow.createCell(cellIndex++);
				headerCell.setCellValue(columnName);
			}
		}
	}

	private <T> Workbook writeDataRows(Workbook workbook, T[] dataList) {
		org.apache.poi.ss.usermodel.Sheet sheet = workbook.getSheetAt(0);
		int rowIndex = 1;

		// One width slot per header cell. The header row must already exist, because its last cell
		// number sets the array size.
		int[] columnWidths = new int[sheet.getRow(0).getLastCellNum()];

		for (T data : dataList) {
			Row dataRow = sheet.createRow(rowIndex++);
			int cellIndex = 0;

			for (Field field : data.getClass().getDeclaredFields()) {
				// The inverse of the header condition. Annotated fields are skipped when show is
				// false, and unannotated fields unless showRowWithoutName is true. cellIndex
				// advances only for written cells.
				if (shouldSkipField(field)) continue;

				Cell dataCell = dataRow.createCell(cellIndex);
				Object value = getFieldValue(data, field);
				setCellValue(dataCell, value, getFieldFormat(field));

				// Keeps the widest value seen in each column, measured in bytes of the cell text
				// in the platform default charset.
				updateColumnWidth(columnWidths, cellIndex, dataCell);

				cellIndex++;
			}
		}

		return workbook;
	}

	private boolean shouldSkipField(Field field) {
		boolean isAnnotationPresent = field.isAnnotationPresent(SheetCell.class);
		if (isAnnotationPresent){
			SheetCell annotation = field.getAnnotation(SheetCell.class);
			return !annotation.show();
		}else{
			return !sheetAnnotation.showRowWithoutName();
		}
	}

	private Object getFieldValue(Object data, Field field) {
		try {
			// Allows private fields to be read. An access failure is logged and yields null, which
			// becomes an empty cell.
			field.setAccessible(true);
			return field.get(data);
		} catch (IllegalAccessException e) {
			logger.error(e.getMessage());
			return null;
		}
	}

	private CellFormat getFieldFormat(Field field) {
		if (field.isAnnotationPresent(SheetCell.class)) {
			return field.getAnnotation(SheetCell.class).format();
		}
		return CellFormat.NONE;
	}

	private void updateColumnWidth(int[] columnWidths, int cellIndex, Cell dataCell) {
		int cellValueLength = dataCell.toString().getBytes().length;
		if (cellValueLength > columnWidths[cellIndex]) {
			columnWidths[cellIndex] = cellValueLength;
		}
	}

	private byte[] finalizeXlsx(Workbook workbook)throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		workbook.write(bos);
		return bos.toByteArray();
	}

	private void setCellValue(Cell cell, Object value, CellFormat format) {
		// Null values and empty strings both produce an empty text cell.
		if (Objects.isNull(value) || "".equals(value)) {
			cell.setCellValue("");
			return;
		}

		if (value instanceof String cellContent) {

			// For strings only CNPJ changes the text. DATE, DATETIME and MONEY leave a string as
			// it is.
			switch (format) {
				case NONE -> cell.setCellValue(cellContent);
				case CNPJ -> cell.setCellValue(StringUtils.formatCNPJ(cellContent));
				default -> cell.setCellValue(value.toString());
			}
		} else if (value instanceof LocalDate date) {
			// LocalDate and LocalDateTime values always use the DATE and DATETIME patterns,
			// whatever format the field declares.
			cell.setCellValue(DateUtils.localDateToString(date, CellFormat.DATE.getDescription()));
		} else if (value instanceof LocalDateTime dateTime) {
			cell.setCellValue(DateUtils.convertLocalDateTimeToString(dateTime, CellFormat.DATETIME.getDescription()));
		} else if (value instanceof Number numberValue){

			// MONEY sets a number format on the cell style, so the value stays numeric. For
			// example, 1234.5 displays as 1,234.50. Other numbers are stored as plain doubles.
			if (CellFormat.MONEY.equals(format)) {
				DataFormat dataformat = cell.getSheet().getWorkbook().createDataFormat();
				CellUtil.setCellStyleProperty(cell, CellPropertyType.DATA_FORMAT, dataformat.getFormat("#,##0.00"));
				cell.setCellValue(numberValue.doubleValue());
			} else {
				cell.setCellValue(numberValue.doubleValue());
			}
		} else {
			// Anything else, such as a Boolean, is written as its toString text.
			cell.setCellValue(value.toString());
		}
	}

}
