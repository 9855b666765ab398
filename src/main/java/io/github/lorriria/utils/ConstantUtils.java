/*
 * Shared string constants. DateUtils uses UNDERSCORE to join year and month, and BEARER keeps a
 * trailing space so that a token can follow it directly.
 */
package io.github.lorriria.utils;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class ConstantUtils {

	public static final String BEARER = "Bearer ";
	public static final String UNDERSCORE = "_";
	public static String CNPJ_BASEB = "12345678000100";
	public static final String BROKER = "broker";
	public static final String BUYER = "buyer";
	public static final String LEAD = "lead";
	public static final String DRAWEE = "drawee";
}
