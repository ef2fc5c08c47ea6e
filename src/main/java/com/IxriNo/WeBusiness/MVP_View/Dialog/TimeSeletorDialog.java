/*
 * Builds an AlertDialog from the dialog_time_seletor layout, holding a date picker, a 24-hour time
 * picker and a seconds picker. The positive button combines the three into one Calendar in the
 * default time zone and passes its epoch milliseconds to the listener. The negative button only
 * closes the dialog.
 */
package com.IxriNo.WeBusiness.MVP_View.Dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.IxriNo.Crooked.R;

import java.util.Calendar;

/**
 * Picks a date and a time of day to the second; 确定 hands the listener its milliseconds.
 */
public class TimeSeletorDialog extends AlertDialog {
    public interface OnSelectTimeListener {
        void onSelectTime(long millis);
    }

    public TimeSeletorDialog(Activity activity, String title, OnSelectTimeListener listener) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_time_seletor, null);
        DatePicker datePicker = view.findViewById(R.id.date_picker);
        TimePicker timePicker = view.findViewById(R.id.time_picker);
        NumberPicker secondPicker = view.findViewById(R.id.np_second);
        timePicker.setIs24HourView(true);
        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);
        setTitle(title);
        setView(view);
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> dismiss());
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> {
            Calendar calendar = Calendar.getInstance();
            // DatePicker months are zero-based, like Calendar's, so getMonth passes straight
            // through without adjustment.
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getCurrentHour(), timePicker.getCurrentMinute(), secondPicker.getValue());
            // Calendar.getInstance starts from the current moment, so without this line its
            // millisecond would leak in: a pick of 10:00:05 could come out as 10:00:05.437.
            calendar.set(Calendar.MILLISECOND, 0);
            listener.onSelectTime(calendar.getTimeInMillis());
        });
    }
}
