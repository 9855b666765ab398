/*
 * Formatting choices read by the exporter. DATE's pattern formats dates, and the other constants
 * pick a branch.
 */
package io.github.lorriria.utils.excelexporter;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum CellFormat {
    CNPJ("##.###.###/####-##"),
    DATE("dd/MM/yyyy"),
    MONEY("R$ #,##0.00"),
    NONE("");

    private final String description;
}
