/*
 * Formats times for display: relative labels for publish times, "h:m:s" strings to seconds,
 * same-day checks, and seconds to clock strings. Both setTime overloads end in formatRelativeTime;
 * the other methods stand alone. Calendar fields 1, 2 and 5 are YEAR, MONTH (counted from zero,
 * hence the +1) and DAY_OF_MONTH, read in the default time zone.
 */
package info.bribelor.client.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class TimeUtils {
    private static String formatRelativeTime(String publishTime, SimpleDateFormat simpleDateFormat) throws ParseException {
        String timeStr = "";
        Date date = simpleDateFormat.parse(publishTime);
        Calendar cl1 = Calendar.getInstance();
        cl1.setTime(date);
        Calendar cl2 = Calendar.getInstance();
        cl2.setTime(new Date());
        Calendar cl3 = Calendar.getInstance();
        cl3.setTime(new Date());
        // cl3 is this moment minus one day and is used for the yesterday test.
        cl3.add(Calendar.DAY_OF_MONTH, -1);
        int year1 = cl1.get(1);
        int year2 = cl2.get(1);
        int month1 = cl1.get(2) + 1;
        int month2 = cl2.get(2) + 1;
        int day1 = cl1.get(5);
        int day2 = cl2.get(5);

        if (year1 == year2 && month1 == month2 && day1 == day2) {
            long timestamp = date.getTime();
            long currentTime = System.currentTimeMillis();
            long timing = currentTime - timestamp;

            // Same-day times under 15 minutes old read "刚刚" (just now). Under an hour they read as
            // whole minutes, e.g. 1,800,000 ms gives "30分钟前", and otherwise as whole hours. A
            // later time today gives a negative gap and also reads "刚刚".
            if (timing < 900000) {
                timeStr = "刚刚";
            } else if (timing < 3600000) {
                long mins = timing / 60000;
                timeStr = (int) mins + "分钟前";
            } else if (timing < 86400000) {
                long hours = timing / 3600000;
                timeStr = (int) hours + "小时前";
            }
        } else if (year1 == cl3.get(1) && month1 == cl3.get(2) + 1 && day1 == cl3.get(5)) {
            timeStr = "昨天";
        } else {
            String mon = "";
            String month = month1 + "";
            String day = day1 + "";

            if (month1 < 10) {
                mon = "0" + month;
            } else {
                mon = month;
            }
            if (day1 < 10) {
                day = "0" + day;
            }
            // Older or future dates become year, month and day joined by dots, with month and day
            // padded to two digits; month 3, day 5 gives "03" and "05".
            timeStr = year1 + "." + mon + "." + day;
        }
        return timeStr;
    }

    /**
     * Expects "hours:minutes:seconds" with two colons, e.g. "1:02:03" gives 3600 + 120 + 3 = 3723.
     * With fewer colons substring throws, and non-digits make parseInt throw.
     */
    public static long formatTurnSecond(String times) {
        int end = times.indexOf(":");
        int secondEnd = times.indexOf(":", end + 1);
        int hour = Integer.parseInt(times.substring(0, end));
        int min = Integer.parseInt(times.substring(end + 1, secondEnd));
        int second = Integer.parseInt(times.substring(secondEnd + 1));
        long turnSecond = hour * 60 * 60 + min * 60 + second;

        return turnSecond;
    }

    /**
     * Returns true when the timestamp falls on a different calendar day than now, whether past or
     * future.
     */
    public static boolean isNewDay(long timestamp) {
        boolean newDay = false;
        Date date = new Date(timestamp);
        Calendar cl1 = Calendar.getInstance();
        cl1.setTime(date);
        Calendar cl2 = Calendar.getInstance();
        cl2.setTime(new Date());
        int year1 = cl1.get(1);
        int year2 = cl2.get(1);
        int month1 = cl1.get(2) + 1;
        int month2 = cl2.get(2) + 1;
        int day1 = cl1.get(5);
        int day2 = cl2.get(5);

        if (year1 == year2 && month1 == month2 && day1 == day2) {
            newDay = false;
        } else {
            newDay = true;
        }
        return newDay;
    }

    /**
     * Builds "mm:ss", or "hh:mm:ss" above one hour, with each part padded to two digits. For 3725:
     * hour 1, remainder 125, minute 2, second 5, so "01:02:05"; 125 gives "02:05".
     */
    public static String secFormat(int totalSeconds) {
        int hour = 0;
        int min = 0;
        int second = 0;
        String time = "";

        if (totalSeconds == 0) {
            time = "00:00";
        } else if (totalSeconds > 3600) {
            hour = (int) (totalSeconds / 3600);
            if (totalSeconds % 3600 != 0) {
                int min2 = totalSeconds % 3600;

                if (min2 >= 60) {
                    min = min2 / 60;
                    if (min2 % 60 != 0) {
                        second = min2 % 60;
                    }
                } else {
                    second = min2;
                }
            }
        } else {
            min = (int) (totalSeconds / 60);
            if (totalSeconds % 60 != 0) {
                second = totalSeconds % 60;
            }
        }
        // time is rebuilt from here on, so the zero case also ends as "00:00".
        if (hour == 0) {
            time = "";
        } else if (hour < 10) {
            time = "0" + hour + ":";
        } else {
            time = hour + ":";
        }
        if (min == 0) {
            time = time + "00:";
        } else if (min < 10) {
            time = time + "0" + min + ":";
        } else {
            time = time + min + ":";
        }
        if (second == 0) {
            time = time + "00";
        } else if (second < 10) {
            time = time + "0" + second;
        } else {
            time = time + second;
        }
        return time;
    }

    public static String setTime(long timestamp, SimpleDateFormat simpleDateFormat) throws ParseException {
        // The timestamp is formatted with the given pattern and parsed back, so only the fields
        // that pattern keeps reach the relative label.
        String now = simpleDateFormat.format(Long.valueOf(timestamp));

        if (now == null) {
            now = "";
        } else {
            now = formatRelativeTime(now, simpleDateFormat);
        }
        return now;
    }

    public static String setTime(String releaseTime, SimpleDateFormat simpleDateFormat) throws ParseException {
        String now = "";

        // Null or empty input returns an empty string without parsing.
        if (TextUtils.isEmpty(releaseTime)) {
            now = "";
        } else {
            now = formatRelativeTime(releaseTime, simpleDateFormat);
        }
        return now;
    }
}
