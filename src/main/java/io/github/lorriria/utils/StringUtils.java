package io.github.lorriria.utils;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class StringUtils {

	/**
	 * Masks a string of exactly 14 digits as ##.###.###/####-##; any other string is returned
	 * unchanged.
	 */
	public static String formatCNPJ(String cnpj) {
		return cnpj.replaceFirst("^(\\d{2})(\\d{3})(\\d{3})(\\d{4})(\\d{2})$", "$1.$2.$3/$4-$5");
	}
}
