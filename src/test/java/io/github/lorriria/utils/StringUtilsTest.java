/*
 * formatCNPJ masks only strings of exactly fourteen digits. Thirteen digits, fifteen digits, or
 * fourteen characters that include a letter come back unchanged.
 */
package io.github.lorriria.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StringUtilsTest {

	@Test
	void leavesStringsThatAreNotFourteenDigitsUnchanged() {
		assertEquals("1234567800010", StringUtils.formatCNPJ("1234567800010"));
		assertEquals("123456780001000", StringUtils.formatCNPJ("123456780001000"));
		assertEquals("1234567800010a", StringUtils.formatCNPJ("1234567800010a"));
	}
}
