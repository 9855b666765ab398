/*
 * Shared string constants. BEARER keeps a trailing space so a token can be appended directly, and
 * DateUtils uses UNDERSCORE as a separator.
 */
package io.github.lorriria.utils.utils;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class ConstantUtils {
    public static final String BEARER = "Bearer ";

    public static final String UNDERSCORE = "_";

    public static final String BROKER = "broker";
    public static final String BUYER = "buyer";
    public static final String LEAD = "lead";
    public static final String DRAWEE = "drawee";

    public static String CNPJ_BASEB = "24880881000140";
}
