/*
 * isValidUUID accepts a standard hyphenated UUID and returns false for other text. On null it
 * throws NullPointerException rather than returning false.
 */
package io.github.lorriria.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UUIDUtilsTest {

	@Test
	void validatesUUIDs() {
		assertTrue(UUIDUtils.isValidUUID("123e4567-e89b-12d3-a456-426614174000"));
		assertFalse(UUIDUtils.isValidUUID("not-a-uuid"));
		assertThrows(NullPointerException.class, () -> UUIDUtils.isValidUUID(null));
	}
}
