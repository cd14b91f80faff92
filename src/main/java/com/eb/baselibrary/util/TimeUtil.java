/*
 * Static date helpers built on Calendar, SimpleDateFormat and java.time. They produce
 * Monday-to-Sunday week ranges as "start,end" strings, convert between timestamps and formatted
 * text, measure millisecond gaps, find month lengths and name the current weekday in Chinese. Each
 * method creates its own formatter or Calendar, so nothing is shared between calls. The parsing
 * helpers return 0 on ParseException instead of throwing.
 */
package com.eb.baselibrary.util;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Returns last week's Monday-to-Sunday range. Example: on a Wednesday dayWeek is 3, so cal1
     * goes back 3+6=9 days to last Monday and cal2 back 3 days to last Sunday.
     */
    public static String getLastTimeInterval() {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        String timeInterval = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        int dayWeek = cal1.get(Calendar.DAY_OF_WEEK) - 1;// 1 == Sunday, 7 == Saturday
        // 星期日算作一周的第七天
        if (dayWeek == 0) {
            dayWeek = 7;
        }
        cal1.add(Calendar.DATE, -dayWeek - 7 + 1);
        cal2.add(Calendar.DATE, -dayWeek - 7 + 7);
        timeInterval = simpleDateFormat.format(cal1.getTime()) + "," + simpleDateFormat.format(cal2.getTime());
        return timeInterval;
    }

    /**
     * Returns the Monday-to-Sunday week that contains date. A Sunday is first stepped back to
     * Saturday because DAY_OF_WEEK keeps Sunday as 1, and 2-1 would jump forward to the next
     * Monday. Example: a Sunday becomes Saturday (7), adding 2-7=-5 reaches Monday, and +6 comes
     * back to that Sunday.
     */
    public static String getTimeInterval(Date date) {
        Calendar cal = Calendar.getInstance();
        String imptimeBegin, imptimeEnd, timeInterval = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        cal.setTime(date);
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            cal.add(Calendar.DATE, -1);
        }
        // 星期一是第一天
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // 获得当前日期是一个星期的第几天
        int day = cal.get(Calendar.DAY_OF_WEEK);
        // 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day);
        imptimeBegin = simpleDateFormat.format(cal.getTime());
        cal.add(Calendar.DATE, 6);
        imptimeEnd = simpleDateFormat.format(cal.getTime());
        timeInterval = imptimeBegin + "," + imptimeEnd;
        return timeInterval;
    }

    // 时间戳转换成时间
    public static String timeToData(long timeStamp, String timeFormat) {
        String sd;
        String timeString = String.valueOf(timeStamp);

        // A null pattern falls back to yyyy-MM-dd.
        if (timeFormat == null) {
            timeFormat = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
        // A 13-digit value is taken as milliseconds, and any other length as seconds multiplied by
        // 1000. For example, 1700000000 is formatted as 1700000000000 ms.
        if (timeString.length() == 13) {
            sd = sdf.format(new Date(timeStamp));
        } else {
            sd = sdf.format(new Date(timeStamp * 1000));
        }

        return sd;
    }

    /**
     * 按照一定的格式获取当前系统时间
     */
    public static String getCurrentTime(String pattern) {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                pattern, Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    // 日期转换成时间戳
    public static long dateToTimestamp(String date) {
        long timestamp = 0;
        SimpleDateFormat sdf =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The result is in seconds, not milliseconds, and is read in the default time zone. A
            // return of 0 means a parse failure and can't be told apart from the epoch itself.
            timestamp = sdf.parse(date).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
        return timestamp;
    }

    // 日期转换成时间戳
    public static long dateToTimestamp(String date, String timeFormat) {
        long timestamp = 0;
        SimpleDateFormat sdf =
                new SimpleDateFormat(timeFormat);
        try {
            // Same seconds-based result as the one-argument overload, but with a caller-given
            // pattern. A null or invalid pattern throws from the SimpleDateFormat constructor
            // instead of returning 0.
            timestamp = sdf.parse(date).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
        return timestamp;
    }

    // 距离下一个间隔点的时间差额（毫秒）
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static long calculateTimeDifferenceByPeriod(String startTime, String interestTime, String endTime, long intervalMillis) {
        // 将给定的字符串时间转换为 Instant 对象
        Instant start = Instant.parse(startTime);
        Instant interest = Instant.parse(interestTime);
        Instant end = Instant.parse(endTime);

        // 计算开始时间和感兴趣时间之间的差值
        long diffStartToInterest = Duration.between(start, interest).toMillis();

        // 计算感兴趣时间和结束时间之间的差值
        long diffInterestToEnd = Duration.between(interest, end).toMillis();

        // Returns the time since the last interval point counted from start, and only when
        // interest lies strictly between start and end; otherwise it returns 0.
        // Example: 150000 ms after start with a 60000 ms interval gives
        // 30000. An intervalMillis of 0 throws ArithmeticException.
        if (diffStartToInterest > 0 && diffInterestToEnd > 0) {
            diffStartToInterest = diffStartToInterest % intervalMillis;
        } else {
            diffStartToInterest = 0;
        }
        return diffStartToInterest;
    }

    /**
     * @param data  时间1
     * @param data2 时间2
     * @return Time2-Time1 的结果，单位毫秒
     */
    public static long dateDiff(String data, String data2) {
        // 格式化器
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long Time1, Time2;
        try {
            // 将两个字符串解析成日期
            Date date1 = sdf.parse(data);
            Date date2 = sdf.parse(data2);
            // 获得Millis
            Time1 = date1.getTime();
            Time2 = date2.getTime();
            // The result is positive when data2 is later. Unparseable input prints the stack trace
            // and falls through to 0.
            return Time2 - Time1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 得到该月的最后一天（month 从1开始）
     * 自动判断是否为闰年
     */
    public static int getSupportEndDayofMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // month is 1-based, but Calendar.MONTH is 0-based, so this lands on day 1 of the following
        // month, and stepping back a day gives the last day of the requested month. Example: month
        // 2 selects March, and minus one day gives 28 or 29 depending on leap year. Month 12 rolls
        // over to January, and the step back gives 31.
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        Date endDate = cal.getTime();
        return endDate.getDate();
    }

    public static String getCurrentWeekDay() {

        Calendar canlendar = Calendar.getInstance(); // 获得当前日期对象
        int dayOfWeek = canlendar.get(Calendar.DAY_OF_WEEK); // 获得当前日期是一个星期的第几天
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). The number is turned into text and
        // mapped to the matching Chinese weekday character.
        String weekDay = dayOfWeek + "";
        if ("1".equals(weekDay)) {
            weekDay = "日";
        } else if ("2".equals(weekDay)) {
            weekDay = "一";
        } else if ("3".equals(weekDay)) {
            weekDay = "二";
        } else if ("4".equals(weekDay)) {
            weekDay = "三";
        } else if ("5".equals(weekDay)) {
            weekDay = "四";
        } else if ("6".equals(weekDay)) {
            weekDay = "五";
        } else if ("7".equals(weekDay)) {
            weekDay = "六";
        }
        return weekDay;
    }

}
