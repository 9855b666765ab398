/*
 * Checks that io.github.lorriria.utils.utils.DateUtils formats date-times as yyyy-MM-dd HH:mm on
 * the 24-hour clock, so 14:07 stays 14:07. It also checks that a trailing Z reads as UTC.
 */
package io.github.lorriria.utils.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.Instant;
import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;

class DateUtilsTest {

    @Test
    void formatsLocalDateTimeOnTheTwentyFourHourClock() {
        assertEquals("2026-05-03 14:07", DateUtils.convertLocalDateTimeToString(LocalDateTime.of(2026, 5, 3, 14, 7)));
    }

    @Test
    void readsTheTrailingZAsUtc() {
        assertEquals(Instant.parse("2026-05-03T10:15:30Z"), DateUtils.getInstantFromStringPattern("2026-05-03T10:15:30.000Z"));
    }
}
