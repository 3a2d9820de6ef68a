/*
 * Checks that DateHelper.reformatDate shows an offset timestamp in the default time zone, and puts
 * the zone back after each test.
 */
package com.pribeno.myscmmobile.helper;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.TimeZone;

public class DateHelperTest {

    private final TimeZone defaultZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
    }

    @Test
    public void reformatDateShowsTheTimestampInTheDeviceZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // 14:07 at +0100 is 13:07 in UTC, written day-month-year.
        assertEquals("05-03-2026 13:07", DateHelper.reformatDate("2026-03-05T14:07:00+0100"));
    }
}
