/*
 * Computes dates a fixed number of days before now, and converts timestamps carrying a numeric
 * zone offset. The relative-date methods share one static calendar: each call resets it to the
 * current time, shifts it back and returns its time, so every call changes that shared state. The
 * parsing methods create a new formatter on each call instead.
 */
package com.pribeno.myscmmobile.helper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateHelper {


    static public GregorianCalendar calendar = new GregorianCalendar();
    /**
     * Shared year-month-day formatter fixed to the French locale, available to callers.
     */
    static public DateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE);

    public static Date getToday() {

        calendar.setTime(new Date());

        return calendar.getTime();
    }

    public static Date getOneWeekBefore() {

        calendar.setTime(new Date());
        calendar.add(GregorianCalendar.DATE, -7);

        return calendar.getTime();
    }

    public static Date getThreeDaysBefore() {

        calendar.setTime(new Date());
        calendar.add(GregorianCalendar.DATE, -3);

        return calendar.getTime();
    }

    /**
     * A month here is counted as 30 days and not as a calendar month, and the three- and six-month
     * helpers below use 90 and 180 days.
     */
    public static Date getOneMonthBefore() {

        calendar.setTime(new Date());
        calendar.add(GregorianCalendar.DATE, -30);

        return calendar.getTime();
    }

    public static Date getThreeMonthBefore() {

        calendar.setTime(new Date());
        calendar.add(GregorianCalendar.DATE, -90);

        return calendar.getTime();
    }

    public static Date getSixMonthBefore() {

        calendar.setTime(new Date());
        calendar.add(GregorianCalendar.DATE, -180);

        return calendar.getTime();
    }


    /**
     * Parses a timestamp with a numeric zone offset such as +0100 and rewrites it as
     * day-month-year with hours and minutes, in the device's default time zone. A text that does
     * not match is returned as it is.
     */
    public static String reformatDate(String oldDate) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

        Date d = null;
        try{
            d = sdf.parse(oldDate);
        }
        catch(ParseException e){
            e.printStackTrace();
            return oldDate;
        }

        // The formatter keeps its default time zone, so the output shows the device-local time
        // whatever offset the input carried.
        sdf.applyPattern("dd-MM-yyyy HH:mm");
        return sdf.format(d);
    }

    /**
     * Parses text in the same pattern as reformatDate. It returns null and prints the stack trace
     * when the text does not match.
     */
    public static Date getDateFromString(String dateAsString){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

        Date d = null;
        try{
            d = sdf.parse(dateAsString);

        }
        catch(ParseException e){
            e.printStackTrace();
        }

        return  d;
    }

}
