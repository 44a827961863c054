/*
 * Turns pairs of date-time strings into short elapsed-time or day labels, maps an hour field to a
 * part-of-day label, and formats a seconds count as hours and minutes. Every label, separator and
 * date pattern is fetched at run time from kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls
 * by key. time and dashtime have the same body and use the same pattern key, while comparetime
 * parses with a different pattern key. The methods are static, share no fields, and each call
 * builds its own formatter, so call order does not matter.
 */
package com.renrafen.utils;

import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TripsUtils {


    /**
     * Gives the largest whole unit of endTime minus startTime. For example, 47 hours truncates to
     * 1 day, 23 hours 59 minutes gives 23 hours, and 90 seconds gives 1 minute. If the end is
     * before the start, every count is zero or negative, so the result falls through to the
     * seconds label.
     */
    public static String time(String endTime,String startTime)  {

        String diff = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
        String days = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqxs");
        String day = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqxr");
        String hrs = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqyy");
        String hr = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqyz");
        String min = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqyx");
        String mins = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqy\u007f");
        String sec = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqy~");
        // The null checks run before equals, so a null argument returns the diff text instead of
        // throwing. An argument that equals that text is handled the same way.
        if(endTime == null || startTime == null || endTime.equals(diff) || startTime.equals(diff))
        {
            return diff;
        }

        SimpleDateFormat format = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}y"));
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = format.parse(startTime);
            date2 = format.parse(endTime);
        }
        catch (ParseException e) {
            // Text that does not match the pattern returns the same diff text used for missing
            // input.
            return diff;
        }
        long difference = date2.getTime() - date1.getTime();
        // Despite its name, this value holds whole days. TimeUnit truncates toward zero, so the
        // first branch that reaches 1 picks the unit.
        long differenceSeconds = TimeUnit.MILLISECONDS.toDays(difference);
        long differenceHours = TimeUnit.MILLISECONDS.toHours(difference);
        long differenceMinutes = TimeUnit.MILLISECONDS.toMinutes(difference);
        long differenceSecs = TimeUnit.MILLISECONDS.toSeconds(difference);
        String output = "";
        if (differenceSeconds >= 1) {
            // The days text is used when the count is exactly 1, and the day text otherwise.
            output = ""+differenceSeconds+ (differenceSeconds == 1?days:day);
        }
        else if(differenceHours >= 1)
        {
            output =""+differenceHours+(differenceHours == 1?hr:hrs);
        }
        else if(differenceMinutes >= 1)
        {
            output = ""+differenceMinutes+(differenceMinutes == 1?min:mins);
        }else{
            output = sec;
        }
        return ""+output;
    }
    /**
     * Differs from time in its arguments, which come start first, and in giving only day-level
     * results.
     */
    public static String comparetime(String startTime,String endTime)  {

        String diff = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
        String ago = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{pxr");
        String days = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqxs");
        String day = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqxr");
        String today = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqy{");
        String yest = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{py{");

        if(endTime == null || startTime == null || endTime.equals(diff) || startTime.equals(diff))
        {
            return diff;
        }

        // The pattern key here is not the one used by time and dashtime.
        SimpleDateFormat format = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}x"));
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = format.parse(startTime);
            date2 = format.parse(endTime);
        }
        catch (ParseException e) {
            return diff;
        }
        long difference = date2.getTime() - date1.getTime();
        long differenceSeconds = TimeUnit.MILLISECONDS.toDays(difference);
        long differenceHours = TimeUnit.MILLISECONDS.toHours(difference);
        long differenceMinutes = TimeUnit.MILLISECONDS.toMinutes(difference);
        long differenceSecs = TimeUnit.MILLISECONDS.toSeconds(difference);
        String output = "";
        if (differenceSeconds >= 1) {
            // A count of one or more days becomes the count, then the unit text, then the ago
            // text.
            output = ""+(differenceSeconds == 1?days:day);
            output = ""+differenceSeconds+output+ago;

        }else{
            // Truncation toward zero maps any gap under one day in either direction to today. For
            // example, minus 10 hours gives 0, while minus 30 hours gives -1 and the yest text.
            if(differenceSeconds == 0)
            {
                output = today;
            }else
            {
                output = yest;
            }
        }
        return ""+output;
    }
    /**
     * Same logic and pattern key as time, with endTime first.
     */
    public static String dashtime(String endTime,String startTime)  {

        String diff = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
        String days = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqxs");
        String day = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqxr");
        String hrs = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqyy");
        String hr = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqyz");
        String min = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqyx");
        String mins = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqy\u007f");
        String sec = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqy~");
        if(endTime == null || startTime == null || endTime.equals(diff) || startTime.equals(diff))
        {
            return diff;
        }

        SimpleDateFormat format = new SimpleDateFormat(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{p}y"));
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = format.parse(startTime);
            date2 = format.parse(endTime);
        }
        catch (ParseException e) {
            return diff;
        }
        long difference = date2.getTime() - date1.getTime();
        long differenceSeconds = TimeUnit.MILLISECONDS.toDays(difference);
        long differenceHours = TimeUnit.MILLISECONDS.toHours(difference);
        long differenceMinutes = TimeUnit.MILLISECONDS.toMinutes(difference);
        long differenceSecs = TimeUnit.MILLISECONDS.toSeconds(difference);
        String output = "";
        if (differenceSeconds >= 1) {
            output = ""+differenceSeconds+ (differenceSeconds == 1?days:day);
        }
        else if(differenceHours >= 1)
        {
            output =""+differenceHours+(differenceHours == 1?hr:hrs);
        }
        else if(differenceMinutes >= 1)
        {
            output = ""+differenceMinutes+(differenceMinutes == 1?min:mins);
        }else{
            output = sec;
        }
        return ""+output;
    }
    /**
     * Splits the input on one decoded separator, takes the second piece, splits that again, and
     * reads the first part as an integer hour. If the first separator is absent, indexing [1]
     * throws ArrayIndexOutOfBoundsException. A non-numeric first part makes parseInt throw
     * NumberFormatException.
     */
    public static String comparedate(String fakelastreq)  {
        String lastreq = fakelastreq.split(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("y{w"))[1];
        String[] lastrsp = lastreq.split(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("~~s"));

        String nodata = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}z{");
        String morning = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r{}");
        String noon = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r{~");
        String afternoon = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r{x");
        String evening = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{r{z");
        String night = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rzr");
        String midnight = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}{rz|");

        // pick the text for the hour range the first field falls in
        String id;
        // The ranges are 5–8, 9–12, 13–16, 17–19, 20–23 and 0–4, so every value from 0 to 23 gets
        // a label. For example, "09" parses to 9 and picks noon.
        if(Integer.parseInt(lastrsp[0]) >= 5 && Integer.parseInt(lastrsp[0] ) <= 8)
        {
            id = morning;
        }else if(Integer.parseInt(lastrsp[0]) > 8 && Integer.parseInt(lastrsp[0] ) <= 12)
        {
            id = noon;
        }else if(Integer.parseInt(lastrsp[0]) > 12 && Integer.parseInt(lastrsp[0] ) <= 16)
        {
            id = afternoon;
        }else if(Integer.parseInt(lastrsp[0]) > 16 && Integer.parseInt(lastrsp[0] ) <= 19)
        {
            id = evening;
        }else if(Integer.parseInt(lastrsp[0]) > 19 && Integer.parseInt(lastrsp[0] ) <= 23)
        {
            id = night;
        }
        else if(Integer.parseInt(lastrsp[0]) >= 0 && Integer.parseInt(lastrsp[0] ) < 5)
        {
            id = midnight;
        }else
        {
            // Only negative values or values above 23 reach this branch.
            id = nodata;
        }
        return ""+id;
    }
    /**
     * Integer division drops leftover seconds. For example, 125 gives 2 minutes followed by the
     * append text, and a negative input stays under 60 and takes the same short path.
     */
    public static String secToTime(int sec) {
        int seconds = sec % 60;
        int minutes = sec / 60;
        String append = kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqy}");
        // Once minutes reach 60, they are split into hours and a remainder. For example, 3725
        // gives 62 minutes, which becomes 1 hour and 2 minutes.
        if (minutes >= 60) {
            int hours = minutes / 60;
            minutes %= 60;
            // A remainder below 10 gets a decoded prefix before the minutes, and the append text
            // is added last.
            return hours + (kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}zqy|"))
                    + (minutes < 10 ? kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("}~u") + minutes : minutes) + append;
        }
        return  minutes + append;
    }

}
