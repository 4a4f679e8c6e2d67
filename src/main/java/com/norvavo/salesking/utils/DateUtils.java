/*
 * Produces the current date and time as zero-padded strings in several layouts, parses
 * "yyyy-MM-dd" and "HH:mm:ss" strings back into Date values, and answers scheduling questions
 * about task dates, week limits and a daily 05:00 cutoff. Most methods read the device clock
 * through Calendar.getInstance in the default time zone. Several checks feed that clock back
 * through the string helpers: getDate into getNowDate gives today's local midnight, and getTime
 * into an "HH:mm:ss" parser gives the time of day. Every method is static, and the only shared
 * state is the SDF_YMdHms formatter used by nowYMDHmsString.
 */
package com.norvavo.salesking.utils;

import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Pinned to Locale.TAIWAN instead of the device default, and read only by nowYMDHmsString.
     */
    private static final SimpleDateFormat SDF_YMdHms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN);

    //取得今日零時之毫秒
    public static long getMinDate() {
        // Formatting today as "yyyy-MM-dd" and parsing it back drops the time of day, so the
        // result is local midnight; the Calendar round trip below returns the same milliseconds.
        Date nowDate = getNowDate(getDate());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowDate);

        return calendar.getTime().getTime();
    }

    //取得目前時間之最小值 (星期一)
    public static Calendar getMinLimitDate() {
        Date nowDate = getNowDate(getDate());
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK is read from the current instant before the calendar is moved to midnight;
        // Sunday is 1 and Saturday is 7.
        int w = calendar.get(Calendar.DAY_OF_WEEK);

        calendar.setTime(nowDate);
        // Each offset moves today's midnight to a Monday: Wednesday (4) plus 5 days is next
        // Monday, Monday (2) plus 7 is the following Monday, and Sunday (1) plus 8 is the Monday
        // eight days on rather than tomorrow.
        switch (w) {
            case 1:
                calendar.add(Calendar.DAY_OF_MONTH, 8);
                break;
            case 2:
                calendar.add(Calendar.DAY_OF_MONTH, 7);
                break;
            case 3:
                calendar.add(Calendar.DAY_OF_MONTH, 6);
                break;
            case 4:
                calendar.add(Calendar.DAY_OF_MONTH, 5);
                break;
            case 5:
                calendar.add(Calendar.DAY_OF_MONTH, 4);
                break;
            case 6:
                calendar.add(Calendar.DAY_OF_MONTH, 3);
                break;
            case 7:
                calendar.add(Calendar.DAY_OF_MONTH, 2);
                break;
        }

        return calendar;
    }

    //取得目前時間之最大值
    public static Calendar getMaxLimitDate() {
        Date nowDate = getNowDate(getDate());
        Calendar calendar = Calendar.getInstance();
        int w = calendar.get(Calendar.DAY_OF_WEEK);

        calendar.setTime(nowDate);
        // Every offset here is six more than its case in getMinLimitDate, so the result is the
        // Sunday that ends the week starting on that Monday; for example Wednesday (4) plus 11
        // days.
        switch (w) {
            case 1:
                calendar.add(Calendar.DAY_OF_MONTH, 14);
                break;
            case 2:
                calendar.add(Calendar.DAY_OF_MONTH, 13);
                break;
            case 3:
                calendar.add(Calendar.DAY_OF_MONTH, 12);
                break;
            case 4:
                calendar.add(Calendar.DAY_OF_MONTH, 11);
                break;
            case 5:
                calendar.add(Calendar.DAY_OF_MONTH, 10);
                break;
            case 6:
                calendar.add(Calendar.DAY_OF_MONTH, 9);
                break;
            case 7:
                calendar.add(Calendar.DAY_OF_MONTH, 8);
                break;
        }

        return calendar;
    }

    //轉換制定時間格式
    public static String getNewTaskLimitDate(Calendar calendar) {
        int y = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1; month and day are padded to two digits, so
        // month index 2 and day 5 give "-03-05" after the unpadded year.
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);

        String yy = "" + y;
        String mm = "" + m;
        String dd = "" + d;

        if (m < 10) {
            mm = "0" + m;
        }
        if (d < 10) {
            dd = "0" + d;
        }

        return yy + '-' + mm + '-' + dd;
    }

    //###############取得目前日期時間#############

    public static String getDate() {
        // Today's date in the same "yyyy-MM-dd" layout that getNowDate, getStringTime and the date
        // checks below parse.
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);

        String yy = "" + y;
        String mm = "" + m;
        String dd = "" + d;

        if (m < 10) {
            mm = "0" + m;
        }
        if (d < 10) {
            dd = "0" + d;
        }

        return yy + '-' + mm + '-' + dd;
    }

    public static String getTomorrowDate() {
        Calendar calendar = Calendar.getInstance();
        // Adding a day through Calendar carries into the next month or year, so the last day of a
        // month yields day 01 of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);

        String yy = "" + y;
        String mm = "" + m;
        String dd = "" + d;

        if (m < 10) {
            mm = "0" + m;
        }
        if (d < 10) {
            dd = "0" + d;
        }

        return yy + '-' + mm + '-' + dd;
    }

    public static String getDateTime() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY runs from 0 to 23, so the result is a 24-hour "yyyy-MM-dd HH:mm:ss" string,
        // the layout compareTime parses.
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int mi = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);

        String yy = "" + y;
        String mm = "" + m;
        String dd = "" + d;
        String hh = "" + h;
        String min = "" + mi;
        String ss = "" + s;

        if (m < 10) {
            mm = "0" + m;
        }
        if (d < 10) {
            dd = "0" + d;
        }
        if (h < 10) {
            hh = "0" + h;
        }
        if (mi < 10) {
            min = "0" + mi;
        }
        if (s < 10) {
            ss= "0" + s;
        }

        return yy + '-' + mm + '-' + dd + ' ' + hh + ':' + min + ':' + ss ;
    }

    public static String getLeaveChkDateTime() {
        Calendar calendar = Calendar.getInstance();
        // Same layout as getDateTime but one second ahead; the added second carries into minute,
        // hour and date, so 23:59:59 becomes 00:00:00 of the next day.
        calendar.add(Calendar.SECOND,1);

        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int mi = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);

        String yy = "" + y;
        String mm = "" + m;
        String dd = "" + d;
        String hh = "" + h;
        String min = "" + mi;
        String ss = "" + s;

        if (m < 10) {
            mm = "0" + m;
        }
        if (d < 10) {
            dd = "0" + d;
        }
        if (h < 10) {
            hh = "0" + h;
        }
        if (mi < 10) {
            min = "0" + mi;
        }
        if (s < 10) {
            ss= "0" + s;
        }

        return yy + '-' + mm + '-' + dd + ' ' + hh + ':' + min + ':' + ss ;
    }

    public static String getTimestamp() {
        // Whole seconds since the epoch; integer division drops the milliseconds, so 1234567 ms
        // gives "1234".
        return ((Long)(System.currentTimeMillis() / 1000)).toString();
    }

    public static String getFileDate() {
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int mi = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);

        String yy = "" + y;
        String mm = "" + m;
        String dd = "" + d;
        String hh = "" + h;
        String min = "" + mi;
        String ss = "" + s;

        if (m < 10) {
            mm = "0" + m;
        }
        if (d < 10) {
            dd = "0" + d;
        }
        if (h < 10) {
            hh = "0" + h;
        }
        if (mi < 10) {
            min = "0" + mi;
        }
        if (s < 10) {
            ss= "0" + s;
        }

        // Compact "yyyyMMdd_HHmmss" layout with no separators inside the date or time parts.
        return yy + mm + dd + '_' + hh + min + ss ;
    }

    //取得系統目前之年
    public static String getYear() {
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);

        return "" + y;
    }

    //取得系統目前之月
    public static String getMonth() {
        Calendar calendar = Calendar.getInstance();
        int m = calendar.get(Calendar.MONTH) + 1 ;

        // Pads to two digits, so month index 0 gives "01".
        if (m < 10) {
            return "0" + m;
        } else {
            return "" + m;
        }
    }

    //取的目前系統時間
    public static String getTime() {
        Calendar calendar = Calendar.getInstance();
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);

        // Fields are not padded, so five past nine and seven seconds gives "9:5:7"; the "HH:mm:ss"
        // parsers in taskTime and updateTaskTime still accept it because colons separate the
        // fields.
        return h + ":" + m + ":" + s;
    }

    //###############取得目前日期時間#############


    //###################日期相關###################

    //取得制定日期之毫秒
    public static long getStringTime(String date) {
        long time = 0;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parsed as local midnight in the default time zone; a parse failure is only printed
            // and leaves 0, the epoch, as the result.
            Date d = f.parse(date);
            time = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    //將制定格式日期之轉換為Date物件
    public static Date getNowDate(String nowDate) {
        Date date = null;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // DateFormat.parse reads from the start of the text and may ignore what follows, so a
            // "yyyy-MM-dd HH:mm:ss" string yields just its date; on a ParseException the method
            // returns null.
            date = f.parse(nowDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    //取得目前日期時間字串 (yyyy-MM-dd HH:mm:ss)
    public static String nowYMDHmsString() {
        Date date = new Date();
        return SDF_YMdHms.format(date);
    }

    //比較制定時間與目前時間之差異
    public static boolean compareTime(String dateTime) {

        // Both strings must use the "yyyy-MM-dd HH:mm:ss" layout that getDateTime produces.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date nDate;
        Date aDate;

        try {
            nDate = sf.parse(getDateTime());
            aDate = sf.parse(dateTime);

            long nTime = nDate.getTime();
            long aTime = aDate.getTime();

            // Division truncates toward zero, so only two full hours count: 1 h 59 min gives 1 and
            // false, 2 h 0 min gives 2 and true, and a dateTime in the future gives a negative
            // difference and false.
            long diffTime = (nTime - aTime) / 1000 / 3600;

            if (diffTime >= 2) {
                return true;
            }

        } catch (Exception ignored) {
        }

        // A parse failure of either string also ends here with false.
        return false;
    }

    //比較目前日期是否早於最小行程日期
    public static boolean compareMinDate(String nowDay, String minDay) {

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

        Date nDate;
        Date aDate;

        try {
            nDate = sf.parse(nowDay);
            aDate = sf.parse(minDay);

            long nTime = nDate.getTime();
            long aTime = aDate.getTime();

            // Strictly earlier only: equal days, a later nowDay, or either string failing to parse
            // all give false.
            if (nTime < aTime) {
                return true;
            }

        } catch (Exception ignored) {
        }

        return false;
    }


    //判斷指定日期時間是否尚未到達
    public static boolean taskTime(String date, String time) {
        SimpleDateFormat sf;

        try {

            Date nowDate = getNowDate(getDate());
            sf = new SimpleDateFormat("yyyy-MM-dd");
            Date minDate = sf.parse(date);

            long minLongDate = minDate.getTime();
            long nowLongDate = nowDate.getTime();

            // A date other than today decides the result at once. Today falls
            // through to a time-of-day check that ignores the date.
            if (minLongDate > nowLongDate) {
                return true;
            } else if (minLongDate < nowLongDate) {
                return false;
            }
        } catch (Exception ignored) {
        }
        // Reached for today's date and also when either date fails to parse, since the catch above
        // swallows the error.
        sf = new SimpleDateFormat("HH:mm:ss");

        try {
            Date nDate = sf.parse(getTime());
            // The time argument is taken as "HH:mm" and completed with zero seconds; both values
            // parse onto the same base day, so only the time of day is compared, and "14:30" gives
            // true up to 14:29:59 and false from 14:30:00.
            Date aDate = sf.parse(time + ":00");

            long nTime = nDate.getTime();
            long aTime = aDate.getTime();

            if (nTime < aTime) {
                return true;
            }

        } catch (Exception ignored) {
        }

        return false;

    }

    // 判斷是否通過日期時間
    public static boolean updateTaskTime(String date, String time) {
        try {
            Date nowDate = getNowDate(getDate());
            Date minDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            // Only a date strictly before today returns here; today, a later date or an unparsable
            // date go on to the time check.
            if (minDate.before(nowDate)) return true;
        } catch (Exception ignored) {
        }

        try {
            Date nowTime = new SimpleDateFormat("HH:mm:ss").parse(getTime());
            Date minTime = new SimpleDateFormat("HH:mm:ss").parse(time + ":00");
            // This check ignores the date: it is true whenever the given "HH:mm" time is earlier
            // than the current time, so "08:00" at 09:15 gives true even for a later date.
            if (minTime.before(nowTime)) return true;
        } catch (Exception ignored) {
        }

        return false;
    }

    // 判斷是否過凌晨5：00
    public static boolean autoSyncTaskTime() {
        Calendar nowTime = Calendar.getInstance();
        // Moves a calendar holding the current instant to 05:00:00.000 today in the default time
        // zone; MILLISECOND must be cleared too, or the leftover milliseconds of now would shift
        // the cutoff.
        nowTime.set(Calendar.HOUR_OF_DAY, 5);
        nowTime.set(Calendar.MINUTE, 0);
        nowTime.set(Calendar.SECOND, 0);
        nowTime.set(Calendar.MILLISECOND, 0);
        Date date = nowTime.getTime();

        Date now = new Date();
        // Strictly after, so the answer is false up to and including exactly 05:00:00.000 and true
        // from then until midnight.
        if (now.after(date)) {
            return true;
        }
        return false;
    }

    /**
     * The calendar's display mode (weeks or months). material-calendarview 1.4.3 keeps it in its
     * State without a getter, so it is read from there.
     */
    public static CalendarMode getCalendarDisplayMode(MaterialCalendarView widget) {
        try {
            // NoSuchFieldException and IllegalAccessException both extend
            // ReflectiveOperationException, so a missing or renamed field, or blocked access,
            // lands in the catch.
            Field mode = MaterialCalendarView.State.class.getDeclaredField("calendarMode");
            mode.setAccessible(true);
            return (CalendarMode) mode.get(widget.state());
        } catch (ReflectiveOperationException e) {
            // Falls back to month mode whenever the state field cannot be read.
            return CalendarMode.MONTHS;
        }
    }
}
