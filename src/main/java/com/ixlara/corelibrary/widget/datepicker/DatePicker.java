/*
 * Three NumberPickers side by side pick the year, month and day. After a year or month change, the
 * day wheel's maximum is set from the length of the chosen month, and each change made on a wheel
 * goes to the listener with the current three values.
 */
package com.ixlara.corelibrary.widget.datepicker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Year / month / day wheels. Starts at today; the day wheel follows the length of the chosen month.
 * getMonth() and the listener use months 1 to 12.
 */
public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    /**
     * Lowest selectable year; the highest is the current year, read when the picker is built.
     */
    private static final int MIN_YEAR = 1900;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private OnDateChangedListener onDateChangedListener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = addPicker(MIN_YEAR, Calendar.getInstance().get(Calendar.YEAR));
        monthPicker = addPicker(1, 12);
        dayPicker = addPicker(1, 31);
        setDate(new Date());
    }

    private NumberPicker addPicker(int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Keeps focus off the picker's text field, so touching a wheel does not bring up the soft
        // keyboard.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        addView(picker, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        // Calendar months run from 0 to 11, while the wheel runs from 1 to 12.
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        // The day range is set before the day itself; otherwise, when the wheels show February and
        // the new date is 31 March, the day would be clamped to February's length.
        updateDayRange();
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field first, so getActualMaximum depends only on the year and
        // month; year 2024 with month 2 gives 29.
        calendar.clear();
        calendar.set(getYear(), getMonth() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    public int getMonth() {
        return monthPicker.getValue();
    }

    public int getDayOfMonth() {
        return dayPicker.getValue();
    }

    public void setTextColor(int color) {
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            for (int i = 0; i < picker.getChildCount(); i++) {
                View child = picker.getChildAt(i);
                if (child instanceof TextView) {
                    ((TextView) child).setTextColor(color);
                }
            }
            // NumberPicker.setTextColor exists from API 29 and colours the wheel that the picker
            // paints itself; older versions get only the child text views coloured.
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextColor(color);
            }
            picker.invalidate();
        }
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        onDateChangedListener = listener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker != dayPicker) {
            // Lowering the maximum clamps the day: 31 January moved to February 2023 becomes 28,
            // and the listener below then receives 28.
            updateDayRange();
        }
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(this, getYear(), getMonth(), getDayOfMonth());
        }
    }
}
