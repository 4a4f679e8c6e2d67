/*
 * Shows date and time pickers that write the picked value into a target EditText as zero-padded
 * text (yyyy-MM-dd or HH:mm) and then run an optional Callback. Each date method builds a
 * DatePickerDialog that opens on today (tomorrow for showTomorrowDateDialog) and stores it in the
 * shared static datePickerDialog. Most of them then narrow the selectable range with setMinDate or
 * setMaxDate. Each one applies the company's first day of week through setFirstDayOfWeek and shows
 * the dialog. Several listeners re-check the picked date against a bound; on failure they show a
 * notice through AppUtils.SystemDialog and leave the field unchanged. Because the dialog and
 * companyConfig are static, setFirstDayOfWeek must run only after the current call has assigned
 * datePickerDialog.
 */
package com.norvavo.salesking.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Build;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.norvavo.salesking.R;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DialogUtil {

    /**
     * hour and minute seed each new time picker; savedHour and savedMinute keep the last accepted
     * time across calls so showTimeDialog can reopen on it.
     */
    private static int hour, minute, savedHour, savedMinute;
    /**
     * Reassigned from the caller's Context by showDateDialog0, showDateDialog,
     * showTomorrowDateDialog and showBeforeDateDialog, and again from the application context in
     * setFirstDayOfWeek; the date listeners read whichever instance was assigned last.
     */
    private static CompanyConfig companyConfig;
    public static Dialog AppDialog;
    /**
     * Holds the dialog built most recently by any date method; setFirstDayOfWeek configures this
     * field rather than a parameter, so it must be assigned before that call.
     */
    public static DatePickerDialog datePickerDialog;
    public static TimePickerDialog timePickerDialog;

    /**
     * Date picker with no range limits and no validation: any picked date is written to Target,
     * then Method runs.
     */
    public static void showDateDialog0(Context mContext, final EditText Target,
                                       final Callback Method) {

        companyConfig = new CompanyConfig(mContext);

        // current date as the initial selection
        final Calendar c = Calendar.getInstance();
        // Calendar.MONTH is 0-based, which is also what the DatePickerDialog constructor expects,
        // so the value is passed through unchanged.
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker reports months 0-based, so the value is shifted before padding; e.g.
                // month 2, day 5 arrive as (2, 5) and become m = "03", d = "05".
                monthOfYear += 1;
                String m = monthOfYear + "";
                String d = dayOfMonth + "";
                if (monthOfYear < 10) {
                    m = "0" + m;
                }
                if (dayOfMonth < 10) {
                    d = "0" + d;
                }
                Target.setText(setDateFormat(year, m, d));

                if (Method != null) Method.run();
            }
        }, mYear, mMonth, mDay);

        setFirstDayOfWeek();
        datePickerDialog.show(); // show date picker dialog
    }

    /**
     * Date picker for a task start date. When the company setting com_new_task_limit_switch is 1,
     * both the picker range and the post-pick check use DateUtils' min and max limit dates;
     * otherwise the picker starts at now and the check rejects days before DateUtils.getDate().
     */
    public static void showDateDialog(Context mContext, final EditText Target,
                                      final Callback Method) {

        companyConfig = new CompanyConfig(mContext);
        // current date as the initial selection
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                monthOfYear += 1;
                String m = monthOfYear + "";
                String d = dayOfMonth + "";
                if (monthOfYear < 10) {
                    m = "0" + m;
                }
                if (dayOfMonth < 10) {
                    d = "0" + d;
                }
                String dateTime = setDateFormat(year, m, d);

                // Parsing both sides with the same day-only pattern drops the time of day, so
                // before/after compare whole days; picking the same day as currentDate is neither
                // before nor after and passes.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date currentDate = sdf.parse(DateUtils.getDate());
                    Date selectDate = sdf.parse(dateTime);

                    // On top of the picker range set below, this check rejects a date outside the
                    // limits with a notice and returns before Target is written, so Method does
                    // not run.
                    if (companyConfig.getConfigInt("com_new_task_limit_switch") == 1) { // 任務開始時間向前、向後只給選
                        Date minLimitDate = sdf.parse(DateUtils.getNewTaskLimitDate(DateUtils.getMinLimitDate()));
                        if (selectDate.before(minLimitDate)) {
                            AppUtils.SystemDialog(
                                    mContext,
                                    mContext.getResources().getString(R.string.notify),
                                    mContext.getResources().getString(R.string.notify_msg_not_week_after),
                                    "", null,
                                    mContext.getResources().getString(R.string.public_confirm), null);
                            return;
                        }

                        Date maxLimitDate = sdf.parse(DateUtils.getNewTaskLimitDate(DateUtils.getMaxLimitDate()));
                        if (selectDate.after(maxLimitDate)) {
                            AppUtils.SystemDialog(
                                    mContext,
                                    mContext.getResources().getString(R.string.notify),
                                    mContext.getResources().getString(R.string.notify_msg_not_week_after),
                                    "", null,
                                    mContext.getResources().getString(R.string.public_confirm), null);
                            return;
                        }
                    } else {
                        if (selectDate.before(currentDate)) {
                            AppUtils.SystemDialog(
                                    mContext,
                                    mContext.getResources().getString(R.string.notify),
                                    mContext.getResources().getString(R.string.notify_msg_not_today_befor),
                                    "", null,
                                    mContext.getResources().getString(R.string.public_confirm), null);
                            return;
                        }
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Target.setText(setDateFormat(year, m, d));
                if (Method != null) Method.run();
            }
        }, mYear, mMonth, mDay);

        // The switch is read here when the dialog is built, and read again from companyConfig when
        // a date is picked.
        if (companyConfig.getConfigInt("com_new_task_limit_switch") == 1) { // 任務開始時間向前、向後只給選
            Calendar minCalendar = DateUtils.getMinLimitDate();
            long minDate = minCalendar.getTime().getTime();
            datePickerDialog.getDatePicker().setMinDate(minDate);

            Calendar maxCalendar = DateUtils.getMaxLimitDate();
            long maxDate = maxCalendar.getTime().getTime();
            datePickerDialog.getDatePicker().setMaxDate(maxDate);
        } else {
            long maxDate = c.getTime().getTime(); //最小日期从当前时间开始
            datePickerDialog.getDatePicker().setMinDate(maxDate);
        }

        // Must follow the assignment of datePickerDialog above, since setFirstDayOfWeek works on
        // the static field.
        setFirstDayOfWeek();
        datePickerDialog.show(); // show date picker dialog
    }

    /**
     * Same flow as showDateDialog, but the picker opens on the day after today, and without the
     * switch the check compares against DateUtils.getTomorrowDate(). In that case the picker's
     * lower bound is now, so today can be tapped but is then rejected with
     * notify_msg_not_today_befor.
     */
    public static void showTomorrowDateDialog(Context mContext, final EditText Target,
                                              final Callback Method) {

        companyConfig = new CompanyConfig(mContext);
        // current date, from which the initial selection is taken
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                monthOfYear += 1;
                String m = monthOfYear + "";
                String d = dayOfMonth + "";
                if (monthOfYear < 10) { m = "0" + m; }
                if (dayOfMonth < 10) { d = "0" + d; }
                String dateTime = setDateFormat(year, m, d);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // Despite its name, currentDate holds tomorrow's date here, so a pick must be
                    // no earlier than tomorrow.
                    Date currentDate = sdf.parse(DateUtils.getTomorrowDate());
                    Date selectDate = sdf.parse(dateTime);

                    if (companyConfig.getConfigInt("com_new_task_limit_switch") == 1) { // 任務開始時間向前、向後只給選
                        Date minLimitDate = sdf.parse(DateUtils.getNewTaskLimitDate(DateUtils.getMinLimitDate()));
                        if (selectDate.before(minLimitDate)) {
                            AppUtils.SystemDialog(
                                    mContext,
                                    mContext.getResources().getString(R.string.notify),
                                    mContext.getResources().getString(R.string.notify_msg_not_week_after),
                                    "", null,
                                    mContext.getResources().getString(R.string.public_confirm), null);
                            return;
                        }

                        Date maxLimitDate = sdf.parse(DateUtils.getNewTaskLimitDate(DateUtils.getMaxLimitDate()));
                        if (selectDate.after(maxLimitDate)) {
                            AppUtils.SystemDialog(
                                    mContext,
                                    mContext.getResources().getString(R.string.notify),
                                    mContext.getResources().getString(R.string.notify_msg_not_week_after),
                                    "", null,
                                    mContext.getResources().getString(R.string.public_confirm), null);
                            return;
                        }
                    } else {
                        if (selectDate.before(currentDate)) {
                            AppUtils.SystemDialog(
                                    mContext,
                                    mContext.getResources().getString(R.string.notify),
                                    mContext.getResources().getString(R.string.notify_msg_not_today_befor),
                                    "", null,
                                    mContext.getResources().getString(R.string.public_confirm), null);
                            return;
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Target.setText(setDateFormat(year, m, d));
                if (Method != null) Method.run();
            }
        }, mYear, mMonth, mDay + 1);  //預設由明天開始

        // Identical range setup to showDateDialog; the initial day of tomorrow lies inside either
        // range.
        if (companyConfig.getConfigInt("com_new_task_limit_switch") == 1) { // 任務開始時間向前、向後只給選
            Calendar minCalendar = DateUtils.getMinLimitDate();
            long minDate = minCalendar.getTime().getTime();
            datePickerDialog.getDatePicker().setMinDate(minDate);

            Calendar maxCalendar = DateUtils.getMaxLimitDate();
            long maxDate = maxCalendar.getTime().getTime();
            datePickerDialog.getDatePicker().setMaxDate(maxDate);
        } else {
            long maxDate = c.getTime().getTime(); //最小日期从当前时间开始
            datePickerDialog.getDatePicker().setMinDate(maxDate);
        }

        setFirstDayOfWeek();
        datePickerDialog.show(); // show date picker dialog
    }

    /**
     * Date picker for past dates: the picker's upper bound is now, and the listener rejects any
     * day after DateUtils.getDate() with notify_msg_not_week_before. There is no lower bound.
     */
    public static void showBeforeDateDialog(Context mContext, final EditText Target,
                                            final Callback Method) {

        companyConfig = new CompanyConfig(mContext);
        // current date as the initial selection
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                monthOfYear += 1;
                String m = monthOfYear + "";
                String d = dayOfMonth + "";
                if (monthOfYear < 10) {
                    m = "0" + m;
                }
                if (dayOfMonth < 10) {
                    d = "0" + d;
                }
                String dateTime = setDateFormat(year, m, d);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date currentDate = sdf.parse(DateUtils.getDate());
                    Date selectDate = sdf.parse(dateTime);

                    // Only later days are rejected; picking today equals currentDate and is
                    // accepted.
                    if (selectDate.after(currentDate)) {
                        AppUtils.SystemDialog(
                                mContext,
                                mContext.getResources().getString(R.string.notify),
                                mContext.getResources().getString(R.string.notify_msg_not_week_before),
                                "", null,
                                mContext.getResources().getString(R.string.public_confirm), null);
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Target.setText(setDateFormat(year, m, d));
                if (Method != null) Method.run();
            }
        }, mYear, mMonth, mDay);

        long maxDate = c.getTime().getTime(); //最大日期为当前时间
        datePickerDialog.getDatePicker().setMaxDate(maxDate);

        setFirstDayOfWeek();
        datePickerDialog.show(); // show date picker dialog
    }

    /**
     * Time picker in 24-hour mode using the Holo light dialog theme, writing HH:mm into Target.
     */
    public static void showTimeDialog(Context context, final EditText Target,
                                      final Callback Method) {

        // current time as the initial selection
        final Calendar c = Calendar.getInstance();

        // Always overwritten with the current time, so a previous pick is restored only through
        // updateTime below.
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        timePickerDialog =  new TimePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Hour and minute are padded separately; e.g. 9:05 becomes "09:05", 14:7
                        // becomes "14:07", 14:30 stays "14:30".
                        if (hourOfDay < 10) {
                            if (minute < 10) {
                                Target.setText("0" + hourOfDay + ":0" + minute);
                            } else {
                                Target.setText("0" + hourOfDay + ":" + minute);
                            }
                        } else {
                            if (minute < 10) {
                                Target.setText(hourOfDay + ":0" + minute);
                            } else {
                                Target.setText(hourOfDay + ":" + minute);
                            }
                        }
                        // Method runs after Target is updated, before the pick is stored in the
                        // static fields.
                        if (Method != null) Method.run();

                        DialogUtil.hour = hourOfDay;
                        DialogUtil.minute = minute;
                        // Kept so the next showTimeDialog call can reopen on this time.
                        savedHour = hourOfDay;
                        savedMinute = minute;
                        // API 23 added setHour/setMinute; earlier levels only have
                        // setCurrentHour/setCurrentMinute.
                        if (Build.VERSION.SDK_INT >= 23) {
                            view.setHour(hourOfDay);
                            view.setMinute(minute);
                        } else {
                            view.setCurrentHour(hourOfDay);
                            view.setCurrentMinute(minute);
                        }
                    }
                }, hour, minute, true);

        // The previous pick is restored only when savedHour is not 0 and Target is not empty;
        // otherwise the dialog keeps the current time it was built with.
        if (savedHour != 0 && !Target.getText().toString().equals("")) {
            timePickerDialog.updateTime(savedHour, savedMinute);
        }

        timePickerDialog.show(); // show time picker dialog
    }

    // Build a date string as yyyy-MM-dd
    private static String setDateFormat(int year, String month, String day) {
        // month and day arrive already padded by the listeners, so the result matches the
        // yyyy-MM-dd pattern they parse with.
        return String.valueOf(year) + "-" + month + "-" + day;
    }

    // Append ":00" to the hour
    private static String setTimeFormat(int hour) {
        // e.g. 9 gives "9:00"; the hour is not padded.
        return String.valueOf(hour) + ":00";
    }

    // Called after a value has been picked
    public interface Callback {
        /**
         * Called only after Target has been set, and never when a date check rejects the pick.
         */
        public void run();
    }

    /**
     * Order date picker that opens on today but only accepts days from tomorrow on: the lower
     * bound is set to one day from now, and the listener rejects days before
     * DateUtils.getTomorrowDate() with notify_msg_order_date. It does not create a CompanyConfig
     * of its own.
     */
    public static void showOrderDateDialog(Context mContext, final EditText Target,
                                           final Callback Method) {

        // current date as the initial selection
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                monthOfYear += 1;
                String m = monthOfYear + "";
                String d = dayOfMonth + "";
                if (monthOfYear < 10) {
                    m = "0" + m;
                }
                if (dayOfMonth < 10) {
                    d = "0" + d;
                }
                String dateTime = setDateFormat(year, m, d);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date currentDate = sdf.parse(DateUtils.getTomorrowDate());
                    Date selectDate = sdf.parse(dateTime);

                    if (selectDate.before(currentDate)) {
                        AppUtils.SystemDialog(
                                mContext,
                                mContext.getResources().getString(R.string.notify),
                                mContext.getResources().getString(R.string.notify_msg_order_date),
                                "", null,
                                mContext.getResources().getString(R.string.public_confirm), null);
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Target.setText(setDateFormat(year, m, d));
                if (Method != null) Method.run();
            }
        }, mYear, mMonth, mDay);

        Date nowDate=new Date();
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(nowDate);
        // Adds one calendar day to the current instant, keeping the current time of day.
        calendar.add(Calendar.DATE,1);
        long minCalendar = calendar.getTime().getTime();
        // The bound is one second before the instant exactly one day from now.
        datePickerDialog.getDatePicker().setMinDate(minCalendar - 1000);

        setFirstDayOfWeek();
        datePickerDialog.show(); // show date picker dialog
    }

    /**
     * Unrestricted date picker for either end of a date range. No date is validated; type only
     * decides whether End is cleared.
     */
    public static void showAllDateDialog(Context context, final EditText Target, final EditText End,
                                         final Callback Method, final int type) {

        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                monthOfYear += 1;
                String m = monthOfYear + "";
                String d = dayOfMonth + "";
                if (monthOfYear < 10) {
                    m = "0" + m;
                }
                if (dayOfMonth < 10) {
                    d = "0" + d;
                }
                Target.setText(setDateFormat(year, m, d));

                // Only type 1 touches End, so End is dereferenced only in that case; other values
                // leave it as it is.
                if (type == 1) { //當起日有選擇時，結束日清空
                    End.setText("");
                }

                if (Method != null) Method.run();
            }
        }, mYear, mMonth, mDay);

        setFirstDayOfWeek();
        datePickerDialog.show(); // show date picker dialog
    }

    /**
     * 用于日期限制:結束日不可早於起日
     * @param mContext
     * @param Target
     * @param Method
     * @param StartDate start date (yyyy-MM-dd)
     */
    public static void showEndDateDialog(Context mContext, final EditText Target,
                                         final Callback Method, String StartDate) {

        // current date as the initial selection
        final Calendar c = Calendar.getInstance();
        // The picker opens on today no matter what StartDate is.
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                monthOfYear += 1;
                String m = monthOfYear + "";
                String d = dayOfMonth + "";
                if (monthOfYear < 10) {
                    m = "0" + m;
                }
                if (dayOfMonth < 10) {
                    d = "0" + d;
                }
                String dateTime = setDateFormat(year, m, d);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // StartDate must be in yyyy-MM-dd form; a pick earlier than it is rejected
                    // with notify_msg_sale_end_date, but the same day passes because before() is
                    // false for equal dates.
                    Date currentDate = sdf.parse(StartDate);
                    Date selectDate = sdf.parse(dateTime);

                    if (selectDate.before(currentDate)) {
                        AppUtils.SystemDialog(
                                mContext,
                                mContext.getResources().getString(R.string.notify),
                                mContext.getResources().getString(R.string.notify_msg_sale_end_date),
                                "", null,
                                mContext.getResources().getString(R.string.public_confirm), null);
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Target.setText(setDateFormat(year, m, d));
                if (Method != null) Method.run();
            }

        }, mYear, mMonth, mDay);

        // Also sets the picker's lower bound from StartDate: its midnight plus one day minus 1000
        // ms, which is 23:59:59 on the start day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date currentDate = sdf.parse(StartDate);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            calendar.add(Calendar.DATE, 1);
            long minCalendar = calendar.getTime().getTime();
            datePickerDialog.getDatePicker().setMinDate(minCalendar - 1000);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        setFirstDayOfWeek();
        datePickerDialog.show(); // show date picker dialog
    }

    /**
     * Reads com_calendar_start_day and adds 1 to match Calendar's day constants (SUNDAY = 1
     * through SATURDAY = 7); e.g. a stored 0 makes Sunday the first column and 1 makes it Monday.
     */
    private static void setFirstDayOfWeek() {
        // Replaces the shared companyConfig with one built on the application context, so this
        // works whatever Context the caller passed.
        companyConfig = new CompanyConfig(SysApplication.getAppContext());

        int startDay = companyConfig.getConfigInt("com_calendar_start_day") + 1;

        // DatePicker.setFirstDayOfWeek exists from API 21; before that the setting goes through
        // the picker's CalendarView.
        if(Build.VERSION.SDK_INT>=21){
            datePickerDialog.getDatePicker().setFirstDayOfWeek(startDay);
        } else {
            datePickerDialog.getDatePicker().getCalendarView().setFirstDayOfWeek(startDay);
        }

    }
}
