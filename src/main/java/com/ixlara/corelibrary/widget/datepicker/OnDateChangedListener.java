package com.ixlara.corelibrary.widget.datepicker;

/**
 * Called by {@link DatePicker} when its date changes; month is 1 to 12.
 */
public interface OnDateChangedListener {
    void onDateChanged(DatePicker view, int year, int month, int day);
}
