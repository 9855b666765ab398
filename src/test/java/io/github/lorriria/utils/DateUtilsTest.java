/*
 * Tests the static helpers of io.github.lorriria.utils.DateUtils: parsing with default or ISO
 * patterns, formatting, Instant conversions in the America/Sao_Paulo zone, business-day arithmetic
 * and the current year-month label. May 3 2026, a Sunday, is the shared fixed date.
 */
package io.github.lorriria.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import org.junit.jupiter.api.Test;

class DateUtilsTest {

	private static final LocalDate MAY_3 = LocalDate.of(2026, 5, 3);

	@Test
	void parsesWithDefaultPatternsAndReturnsNullOnBadInput() {
		// A null pattern falls back to dd/MM/yyyy, or dd/MM/yyyy HH:mm:ss for date-times. Input
		// that does not match, or null input, yields null instead of an exception.
		assertEquals(MAY_3, DateUtils.getLocalDateFromString("03/05/2026", null));
		assertEquals(LocalDateTime.of(2026, 5, 3, 14, 7, 9), DateUtils.getLocalDateTimeFromString("03/05/2026 14:07:09", null));
		assertNull(DateUtils.getLocalDateFromString("2026-05-03", null));
		assertNull(DateUtils.getLocalDateTimeFromString(null, null));
		// convertStringToDate expects ISO yyyy-MM-dd and, unlike the parsers above, throws on a
		// mismatch.
		assertEquals(MAY_3, DateUtils.convertStringToDate("2026-05-03"));
		assertThrows(DateTimeParseException.class, () -> DateUtils.convertStringToDate("03/05/2026"));
	}

	@Test
	void formats() {
		assertEquals("03/05/2026 14:07", DateUtils.convertLocalDateTimeToString(LocalDateTime.of(2026, 5, 3, 14, 7), "dd/MM/yyyy HH:mm"));
		assertEquals("2026-05-03", DateUtils.convertLocalDateToString(MAY_3));
		assertEquals("03/05/2026", DateUtils.localDateToString(MAY_3, "dd/MM/yyyy"));
	}

	@Test
	void convertsInstantsInSaoPaulo() {
		// 01:00 UTC on May 3 is 22:00 on May 2 at UTC-3, so the date results fall on the previous
		// day. Local midnight of May 3 is 03:00 UTC.
		Instant afterMidnightUtc = Instant.parse("2026-05-03T01:00:00Z");
		assertEquals(LocalDate.of(2026, 5, 2), DateUtils.getLocalDateFromInstant(afterMidnightUtc));
		assertEquals("2026-05-02", DateUtils.getStringFromInstant(afterMidnightUtc));
		assertEquals(LocalDateTime.of(2026, 5, 2, 22, 0), DateUtils.getLocalDateTimeFromInstant(afterMidnightUtc));
		assertEquals(Instant.parse("2026-05-03T03:00:00Z"), DateUtils.getInstantFromLocalDate(MAY_3));
		assertEquals(Instant.parse("2026-05-03T10:15:30Z"), DateUtils.getInstantFromStringPattern("2026-05-03T10:15:30.000Z"));
		assertNull(DateUtils.getDateFromInstant(null));
	}

	@Test
	void findsBusinessDays() {
		// May 2 is Saturday and May 3 Sunday, so both move to Monday May 4. Wednesday May 6 is
		// already a business day and is returned unchanged.
		assertEquals(LocalDate.of(2026, 5, 4), DateUtils.nextBusinessDay(LocalDate.of(2026, 5, 2)));
		assertEquals(LocalDate.of(2026, 5, 4), DateUtils.nextBusinessDay(MAY_3));
		assertEquals(LocalDate.of(2026, 5, 6), DateUtils.nextBusinessDay(LocalDate.of(2026, 5, 6)));

		// Counts weekdays from tomorrow through the result inclusive. Three business days ahead
		// must therefore cross exactly three weekdays and land on one.
		LocalDate today = LocalDate.now(ZoneId.of("America/Sao_Paulo"));
		LocalDate result = DateUtils.weekDaysFromNow(3).toLocalDate();
		long weekdays = today.plusDays(1).datesUntil(result.plusDays(1))
				.filter(day -> day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY)
				.count();
		assertEquals(3, weekdays);
		assertNotEquals(DayOfWeek.SATURDAY, result.getDayOfWeek());
		assertNotEquals(DayOfWeek.SUNDAY, result.getDayOfWeek());
	}

	@Test
	void buildsZeroPaddedYearMonth() {
		// The month is zero-padded, so May 2026 gives 2026_05.
		assertEquals(YearMonth.now().format(DateTimeFormatter.ofPattern("yyyy_MM")), DateUtils.buildMonthYearStringByDateCurrent());
	}
}
