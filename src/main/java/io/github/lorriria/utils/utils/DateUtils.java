/*
 * Static helpers that parse, format and convert dates. Conversions involving Instant use the fixed
 * São Paulo zone. The get…FromString, …FromInstant and getDateFromInstant methods catch any
 * exception and return null. The plain pattern parsers and converters let exceptions propagate.
 * Weekday arithmetic counts only Saturday and Sunday as non-working days.
 */
package io.github.lorriria.utils.utils;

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
    /**
     * Zone used by every Instant conversion and by weekDaysFromNow. It is not used by the
     * LocalDate.now() methods.
     */
    private static final String ZONE = "America/Sao_Paulo";
    public static final int NOVEMBER = 11;
    public static final int DECEMBER = 12;

    private DateUtils() {
    }

    public static LocalDate getLocalDateFromString(String date, String pattern) {
        try {
            // A null pattern falls back to dd/MM/yyyy. A null date or text that doesn't match
            // returns null instead of throwing.
            pattern = pattern == null ? "dd/MM/yyyy" : pattern;
            return LocalDate.parse(date, DateTimeFormatter.ofPattern(pattern));
        } catch (Exception e) {
            return null;
        }

    }

    public static LocalDateTime getLocalDateTimeFromString(String date, String pattern) {
        try {
            pattern = pattern == null ? "dd/MM/yyyy HH:mm:ss" : pattern;
            return LocalDateTime.parse(date, DateTimeFormatter.ofPattern(pattern));
        } catch (Exception e) {
            return null;
        }
    }

    public static LocalDate getLocalDateFromInstant(final Instant date) {
        try {
            return LocalDate.ofInstant(date, ZoneId.of(ZONE));
        } catch (Exception e) {
            return null;
        }
    }

    public static Instant getInstantFromLocalDate(final LocalDate date) {
        // Maps a date to midnight São Paulo time. A null date throws, since nothing here catches
        // it.
        return date.atStartOfDay(ZoneId.of(ZONE)).toInstant();
    }

    public static String getStringFromInstant(final Instant date) {
        // A null or unconvertible instant gives a null LocalDate, and formatting null then throws
        // NullPointerException.
        return DateUtils.convertLocalDateToString(getLocalDateFromInstant(date));
    }

    public static LocalDateTime getLocalDateTimeFromInstant(final Instant date) {
        try {
            return LocalDateTime.ofInstant(date, ZoneId.of(ZONE));
        } catch (Exception e) {
            return null;
        }
    }

    public static Date getDateFromInstant(final Instant date) {
        try {
            return Date.from(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Steps forward one day at a time and counts only weekdays. For example, on a Friday with
     * days=1, Saturday and Sunday are skipped and Monday is returned at the current clock time. If
     * days is 0 or less, it returns the current time.
     */
    public static LocalDateTime weekDaysFromNow(long days) {
        LocalDateTime result = LocalDateTime.now(ZoneId.of(ZONE));
        int addedDays = 0;
        while (addedDays < days) {
            result = result.plusDays(1);
            addedDays = verifyWeekDays(result, addedDays);
        }
        return result;
    }

    public static String convertLocalDateTimeToString(final LocalDateTime localDateTime) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(localDateTime);
    }

    public static String convertLocalDateToString(final LocalDate localDate) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd").format(localDate);
    }


    public static String localDateToString(LocalDate date, String format) {
        return DateTimeFormatter.ofPattern(format).format(date);
    }

    public static Instant getInstantFromStringPattern(String date) {
        // Expects seconds, milliseconds and an offset such as "Z" or "-03:00", which Instant.from
        // needs. Text that doesn't match throws DateTimeParseException.
        return Instant.from(new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd'T'HH':'mm':'ss'.'SSSXXX")
                .parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0L)
                .parseDefaulting(ChronoField.NANO_OF_SECOND, 0L)
                .toFormatter()
                .parse(date));
    }

    /**
     * Strict ISO yyyy-MM-dd parse. Unlike getLocalDateFromString, bad input throws instead of
     * returning null.
     */
    public static LocalDate convertStringToDate(String dateString) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        return LocalDate.parse(dateString, formatter);
    }

    /**
     * Moves a Saturday forward two days and a Sunday one day, so both land on Monday. Other days
     * come back unchanged, and holidays are not checked.
     */
    public static LocalDate nextBusinessDay(LocalDate date) {
        DayOfWeek dayOfWeek = date.getDayOfWeek();
        if (dayOfWeek == DayOfWeek.SATURDAY) {
            return date.plusDays(2);
        } else if (dayOfWeek == DayOfWeek.SUNDAY) {
            return date.plusDays(1);
        } else {
            return date;
        }
    }

    /**
     * These read the JVM default zone rather than ZONE, so near midnight they can differ from the
     * Instant-based methods.
     */
    public static int getDayOfMonthCurrent() {
        return LocalDate.now().getDayOfMonth();
    }

    public static int getMonthCurrent() {
        return LocalDate.now().getMonthValue();
    }

    public static int getYearCurrent() {
        return LocalDate.now().getYear();
    }

    /**
     * Returns addedDays plus one for Monday to Friday, and unchanged for weekend days.
     */
    private static int verifyWeekDays(LocalDateTime result, int addedDays) {
        if (!(result.getDayOfWeek() == DayOfWeek.SATURDAY || result.getDayOfWeek() == DayOfWeek.SUNDAY)) {
            addedDays++;
        }
        return addedDays;
    }

    /**
     * Builds year, underscore, then a two-digit month, so month 3 gives a string ending in "_03".
     */
    public static String buildMonthYearStringByDateCurrent() {
        LocalDate today = LocalDate.now();
        String month = String.format("%02d", today.getMonthValue());
        int year = today.getYear();
        return String.valueOf(year).concat(ConstantUtils.UNDERSCORE).concat(month);
    }
}
