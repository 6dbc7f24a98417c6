/*
 * Converts a wall-clock LocalDateTime in a named time zone to the same instant's wall-clock time
 * in Asia/Shanghai, and returns null for null input.
 */
package com.teldatro.flow.utils;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalDateTimeUtil {

    private static final Logger log = LoggerFactory.getLogger(LocalDateTimeUtil.class);

    /**
     * 从其他时区的时间转换到目标时区（中国）的LocalDateTime
     * @param localDateTime
     *            ：要转换的时间
     * @param timeZone
     *            ：时区
     */
    public static LocalDateTime converseLocalTimeDateToGMT8(LocalDateTime localDateTime, String timeZone) {
        if (localDateTime == null) {
            return null;
        }
        // For example, 10:00 in America/New_York at UTC-5 is 15:00 UTC, which becomes 23:00 in
        // Shanghai at UTC+8. TimeZone.getTimeZone returns GMT for an unrecognised ID, so a bad
        // zone name is treated as UTC rather than failing.
        return localDateTime.atZone(TimeZone.getTimeZone(timeZone).toZoneId())
                .withZoneSameInstant(ZoneId.of("Asia/Shanghai")).toLocalDateTime();
    }

}
