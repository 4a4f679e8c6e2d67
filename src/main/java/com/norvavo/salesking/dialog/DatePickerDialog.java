package com.norvavo.salesking.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.DatePicker;

/**
 * Year-and-month picker: a spinner-style DatePicker with its day column hidden. OK reports the
 * picked date; the day is the one it was opened with.
 */
public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int month, int day);
    }

    private final DatePicker datePickerStart;
    private final OnDateSetListener listener;

    /** month is zero-based, as in Calendar. */
    public DatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int day) {
        super(context);
        this.listener = listener;
        // The plain Widget_DatePicker style gives the spinner layout, whose day column is hidden
        // below.
        datePickerStart = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        datePickerStart.setCalendarViewShown(false);
        datePickerStart.init(year, month, day, null);
        // The day spinner has no public id, so it is found by its name in the android package.
        datePickerStart.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"))
                .setVisibility(DatePicker.GONE);
        setView(datePickerStart);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        // Cancel has no listener: the dialog just closes and onDateSet is not called.
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    /** The picker, for setting the range of selectable dates. */
    public DatePicker getDatePickerStart() {
        return datePickerStart;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Called only by OK; the month comes back zero-based, as it went in.
        listener.onDateSet(datePickerStart, datePickerStart.getYear(), datePickerStart.getMonth(),
                datePickerStart.getDayOfMonth());
    }
}
