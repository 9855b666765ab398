/*
 * Static helpers that parse, format and convert java.time values, with most conversions fixed to
 * the America/Sao_Paulo zone. Parsers that take a pattern fall back to a default pattern and
 * return null on any failure. convertStringToDate and getInstantFromStringPattern instead let
 * parse exceptions through. weekDaysFromNow and nextBusinessDay skip only Saturdays and Sundays.
 * The current day, month and year getters use the system default zone, not ZONE.
 */
package io.github.lorriria.utils;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.util.Date;

import org.springframework.stereotype.Service;

@Service
public class DateUtils {
	private DateUtils() {
	}

	private static final String ZONE = "America/Sao_Paulo";
	public static final int NOVEMBER = 11;
	public static final int DECEMBER = 12;

	public static LocalDate getLocalDateFromString(String date, String pattern) {
		try {
			// A null pattern means day/month/year. A bad or null date string also yields null
			// rather than an exception.
			pattern = (pattern == null) ? "dd/MM/yyyy" : pattern;
			return LocalDate.parse(date, DateTimeFormatter.ofPattern(pattern));
		} catch (Exception e) {
			return null;
		}
	}

	public static LocalDateTime getLocalDateTimeFromString(String date, String pattern) {
		try {
			pattern = (pattern == null) ? "dd/MM/yyyy HH:mm:ss" : pattern;
			return LocalDateTime.parse(date, DateTimeFormatter.ofPattern(pattern));
		} catch (Exception e) {
			return null;
		}
	}

	public static LocalDate getLocalDateFromInstant(Instant date) {
		try {
			return LocalDate.ofInstant(date, ZoneId.of(ZONE));
		} catch (Exception e) {
			return null;
		}
	}

	public static Instant getInstantFromLocalDate(LocalDate date) {
		// Returns the start of that day in São Paulo. Unlike its neighbours this method has no
		// catch, so a null date throws.
		return date.atStartOfDay(ZoneId.of(ZONE)).toInstant();
	}

	public static String getStringFromInstant(Instant date) {
		// Formats the São Paulo calendar day as yyyy-MM-dd.
		return convertLocalDateToString(getLocalDateFromInstant(date));
	}


	public static LocalDateTime getLocalDateTimeFromInstant(Instant date) {
		try {
			return LocalDateTime.ofInstant(date, ZoneId.of(ZONE));
		} catch (Exception e) {
			return null;
		}
	}


	public static Date getDateFromInstant(Instant date) {
		try {
			return Date.from(date);
		} catch (Exception e) {
			return null;
		}
	}

	public static LocalDateTime weekDaysFromNow(long days) {
		LocalDateTime result = LocalDateTime.now(ZoneId.of(ZONE));
		// addedDays grows only when the day just reached is a weekday, so weekends are stepped
		// over without being counted. Starting on a Friday with days 1, Saturday and Sunday leave
		// the count at 0 and Monday makes it 1. Monday is returned, keeping the current time of
		// day. A days value of zero or less returns now.
		for (int addedDays = 0; addedDays < days; addedDays = verifyWeekDays(result, addedDays)) {
			result = result.plusDays(1);
		}

		return result;
	}

	public static String convertLocalDateTimeToString(LocalDateTime localDateTime, String pattern) {
		return DateTimeFormatter.ofPattern(pattern).format(localDateTime);
	}

	public static String convertLocalDateToString(LocalDate localDate) {
		return DateTimeFormatter.ofPattern("yyyy-MM-dd").format(localDate);
	}

	public static String localDateToString(LocalDate date, String format) {
		return DateTimeFormatter.ofPattern(format).format(date);
	}

	/**
	 * The trailing Z or offset, such as -03:00, gives the instant's offset.
	 */
	public static Instant getInstantFromStringPattern(String date) {
		// The input needs exactly three fraction digits and an offset. For example,
		// 10:15:30.123-03:00 gives the instant 13:15:30.123Z.
		return Instant.from(
			new DateTimeFormatterBuilder()
				.appendPattern("yyyy-MM-dd'T'HH':'mm':'ss'.'SSSXXX")
				.parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0)
				.parseDefaulting(ChronoField.NANO_OF_SECOND, 0)
				.toFormatter()
				.parse(date));
	}

	public static LocalDate convertStringToDate(String dateString) {
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
		// A malformed string throws DateTimeParseException instead of returning null.
		return LocalDate.parse(dateString, formatter);
	}

	public static LocalDate nextBusinessDay(LocalDate date) {
		DayOfWeek dayOfWeek = date.getDayOfWeek();
		// Saturday moves ahead two days and Sunday one, so both land on Monday. Holidays are not
		// considered.
		if (dayOfWeek == DayOfWeek.SATURDAY) {
			return date.plusDays(2);
		} else if (dayOfWeek == DayOfWeek.SUNDAY) {
			return date.plusDays(1);
		}
		return date;
	}

	public static int getDayOfMonthCurrent() {
		return LocalDate.now().getDayOfMonth();
	}

	public static int getMonthCurrent() {
		return LocalDate.now().getMonthValue();
	}

	public static int getYearCurrent() {
		return LocalDate.now().getYear();
	}


	private static int verifyWeekDays(LocalDateTime result, int addedDays) {
		if (!(result.getDayOfWeek() == DayOfWeek.SATURDAY) && !(result.getDayOfWeek() == DayOfWeek.SUNDAY)) {
			addedDays++;
		}
		return addedDays;
	}

	public static String buildMonthYearStringByDateCurrent() {
		LocalDate today = LocalDate.now();
		String month = String.format("%02d", today.getMonthValue());
		int year = today.getYear();
		// Builds the year, an underscore, then a two-digit month, so March gives the year followed
		// by _03.
		return String.valueOf(year).concat(ConstantUtils.UNDERSCORE).concat(month);
	}
}
