/*
 * Traces StringUtils.showTime from a fixed now of 12:00:00. 150 seconds earlier gives 2 minutes
 * (truncated), 3599 seconds gives 59 minutes, 3600 seconds gives 1 hour and just under 4 hours
 * gives 3 hours. Zero age, exactly 4 hours and an unparseable time all give an empty string.
 */
package com.obmevia.zmtfeeds.util;

import static org.junit.Assert.assertEquals;

import com.obmevia.StubTestCase;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class StringUtilsTest extends StubTestCase {

    @Test
    public void showTimeGivesMinutesThenHoursUnderFourHoursElseNothing() throws Exception {
        long now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-05-01 12:00:00").getTime();
        assertEquals("", StringUtils.showTime(now, "2024-05-01 12:00:00"));
        assertEquals("2分钟前", StringUtils.showTime(now, "2024-05-01 11:57:30"));
        assertEquals("59分钟前", StringUtils.showTime(now, "2024-05-01 11:00:01"));
        assertEquals("1小时前", StringUtils.showTime(now, "2024-05-01 11:00:00"));
        assertEquals("3小时前", StringUtils.showTime(now, "2024-05-01 08:00:01"));
        assertEquals("", StringUtils.showTime(now, "2024-05-01 08:00:00"));
        assertEquals("", StringUtils.showTime(now, "not a time"));
    }
}
