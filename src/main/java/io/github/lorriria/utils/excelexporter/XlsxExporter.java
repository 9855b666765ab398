/*
 * Turns an array of objects into the bytes of an .xlsx workbook that has one worksheet. It reads
 * the Sheet annotation on the first element's class and creates the workbook. It then writes a
 * header row from that class's declared fields and one data row per element, then serializes the
 * workbook in memory. The header loop and the data loop walk declared fields in the same order and
 * apply the same show test, so the n-th shown field always lands in the n-th column. Every failure
 * inside buildSheet is logged and rethrown as GenerateFileException with a generic message.
 */
package io.github.lorriria.utils.excelexporter;

import io.github.lorriria.utils.excelexporter.interfaces.SheetExporter;
import io.github.lorriria.utils.excelexporter.interfaces.annotations.Sheet;
import io.github.lorriria.utils.excelexporter.interfaces.annotations.SheetCell;
import io.github.lorriria.utils.exceptions.GenerateFileException;
import io.github.lorriria.utils.DateUtils;
import io.github.lorriria.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.LocalDate;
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


    @Override
    public <T> byte[] buildSheet(T[] dataList) {
        try {
            // Every element is expected to share this class. An empty array fails here with an
            // index error, which the outer catch turns into GenerateFileException.
            Class<?> objClass = dataList[0].getClass();
            Sheet sheetAnnotation = objClass.getAnnotation(Sheet.class);
            if (Objects.isNull(sheetAnnotation)) {
                throw new GenerateFileException("Sheet annotation not found");
            }
            // The workbook is closed only after finalizeXlsx has copied it into the byte array
            // that is returned.
            try (Workbook workbook = createWorkbookAndSheet(sheetAnnotation.name())) {
                generateHeaderRow(workbook, dataList[0].getClass());
                Workbook filledWorkbook = writeDataRows(workbook, dataList);
                return finalizeXlsx(filledWorkbook);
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

    private void generateHeaderRow(Workbook workbook, Class<?> objClass) {
        org.apache.poi.ss.usermodel.Sheet sheet = workbook.getSheetAt(0);
        Row headerRow = sheet.createRow(0);
        int cellIndex = 0;
        // Fields marked show=false get no cell and don't advance cellIndex, so later columns shift
        // left with no gaps.
        for (Field field : objClass.getDeclaredFields()) {
            String columnName = null;
            boolean show = true;
            if (field.isAnnotationPresent(SheetCell.class)) {
                SheetCell annotation = field.getAnnotation(SheetCell.class);
                // An annotated field keeps the default name "", which gives a blank header cell
                // rather than the field name.
                columnName = annotation.name();
                show = annotation.show();
            } else {
                columnName = field.getName();
            }
            if (show) {
                Cell headerCell = headerRow.createCell(cellIndex++);
                headerCell.setCellValue(columnName);
            }
        }
    }

    private <T> Workbook writeDataRows(Workbook workbook, T[] dataList) {
        org.apache.poi.ss.usermodel.Sheet sheet = workbook.getSheetAt(0);
        int rowIndex = 1;

        // Longest content length seen per column
        int[] columnWidths = new int[sheet.getRow(0).getLastCellNum()];

        for (T data : dataList) {
            Row dataRow = sheet.createRow(rowIndex++);
            int cellIndex = 0;

            // Uses each element's own class, so the data loop sees the same fields as the header
            // only when the element's class matches the first one.
            for (Field field : data.getClass().getDeclaredFields()) {
                CellFormat format = CellFormat.NONE;
                boolean show = true;
                if (field.isAnnotationPresent(SheetCell.class)) {
                    SheetCell annotation = field.getAnnotation(SheetCell.class);
                    format = annotation.format();
                    show = annotation.show();
                }
                if (show) {
                    Cell dataCell = dataRow.createCell(cellIndex);
                    Object value = null;
                    try {
                        // Needed to read private fields. If the read still fails, value stays null
                        // and the cell is written as an empty string.
                        field.setAccessible(true);
                        value = field.get(data);
                    } catch (IllegalAccessException e) {
                        logger.error(e.getMessage());
                    }
                    setCellValue(dataCell, value, format);
                    // Counts bytes in the platform default charset, so accented characters can
                    // count as more than one.
                    int cellValueLength = dataCell.toString().getBytes().length;
                    if (cellValueLength > columnWidths[cellIndex]) {
                        columnWidths[cellIndex] = cellValueLength;
                    }
                    cellIndex++;
                }
            }
        }
        return workbook;
    }

    private byte[] finalizeXlsx(Workbook workbook) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        workbook.write(bos);
        return bos.toByteArray();
    }


    private void setCellValue(Cell cell, Object value, CellFormat format) {
        // Null and the empty string both produce an empty text cell, whatever the format.
        if (Objects.isNull(value) || "".equals(value)) {
            cell.setCellValue("");
            return;
        }

        if (value instanceof String text) {
            switch (format) {
                case NONE -> cell.setCellValue(text);
                case CNPJ -> cell.setCellValue(StringUtils.formatCNPJ(text));
                // DATE and MONEY on a String fall through to plain text, just like NONE.
                default -> cell.setCellValue(value.toString());
            }
            return;
        }

        // Dates are stored as dd/MM/yyyy text, not as date-typed cells, whatever format the field
        // declares.
        if (value instanceof LocalDate date) {
            cell.setCellValue(DateUtils.localDateToString(date, CellFormat.DATE.getDescription()));
            return;
        }

        if (value instanceof Number number) {
            if (CellFormat.MONEY.equals(format)) {
                // POI's CellUtil reuses a matching cell style or creates one. With this format,
                // 1234.5 displays as 1,234.50, and the cell stays numeric.
                DataFormat dataformat = cell.getSheet().getWorkbook().createDataFormat();
                CellUtil.setCellStyleProperty(cell, CellPropertyType.DATA_FORMAT, dataformat.getFormat("#,##0.00"));
                cell.setCellValue(number.doubleValue());

            } else {
                // Converting to double loses precision for long values beyond 2^53.
                cell.setCellValue(number.doubleValue());
            }
            return;
        }

        cell.setCellValue(value.toString());
    }
}
