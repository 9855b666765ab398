/*
 * Formats that a field can request. XlsxExporter uses the DATE and DATETIME descriptions as date
 * patterns and treats CNPJ and MONEY as switches.
 */
package io.github.lorriria.excelexporter;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum CellFormat {

    CNPJ("##.###.###/####-##"),
    DATE("dd/MM/yyyy"),
    MONEY("R$ #,##0.00"),
    NONE(""),
    DATETIME("dd/MM/yyyy HH:mm:ss");

    private final String description;
}
