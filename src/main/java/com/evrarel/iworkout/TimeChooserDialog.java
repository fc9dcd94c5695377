/*
 * Holds the initial hour, minute and alarm state and builds the popup only when show is called.
 * Back and cancel dismiss the popup; OK hands both wheels to TimeChooserOkListener. The wheels
 * work by index: the hour index is the hour itself and the minute index is the minute divided by
 * 15.
 */
package com.evrarel.iworkout;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.evrarel.iworkout.buttocks.R;
import com.evrarel.ui.wheel.ArrayWheelAdapter;
import com.evrarel.ui.wheel.WheelView;

/**
 * Full-screen popup with hour and minute wheels and an alarm checkbox; OK saves through
 * SchemaPage.saveAlarm.
 */
public class TimeChooserDialog {
    /**
     * Read by TimeChooserOkListener to reach saveAlarm.
     */
    public SchemaPage schemaPage;
    /**
     * The initial values seed the wheels and the checkbox; they are not updated from the user's
     * choice.
     */
    public int hour;
    public int minute;
    public boolean alarmOn;

    /**
     * Assigned in showPicker and read by the OK listener.
     */
    WheelView hourWheel;
    WheelView minuteWheel;
    PopupWindow popup;

    public TimeChooserDialog(SchemaPage page, int hour, int minute, boolean alarm) {
        this.schemaPage = page;
        this.hour = hour;
        this.minute = minute;
        this.alarmOn = alarm;
    }

    private void showPicker() {
        View view = schemaPage.activity.getLayoutInflater().inflate(R.layout.time_chooser, null);
        hourWheel = (WheelView) view.findViewById(R.id.time_chooser_hour);
        minuteWheel = (WheelView) view.findViewById(R.id.time_chooser_min);

        // The view must hold focus for the key listener to receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new TimeChooserKeyListener(this));

        CheckBox alarmCheck = (CheckBox) view.findViewById(R.id.time_chooser_alarm);
        alarmCheck.setChecked(alarmOn);

        Button sureButton = (Button) view.findViewById(R.id.time_chooser_sure);
        Button cancelButton = (Button) view.findViewById(R.id.time_chooser_cancel);
        cancelButton.setOnClickListener(new TimeChooserCancelListener(this));
        sureButton.setOnClickListener(new TimeChooserOkListener(this, alarmCheck));

        // minutes are chosen in quarter-hour steps
        String[] minutes = new String[] {"00", "15", "30", "45"};
        // Labels run from 00 to 23, with a leading zero below 10.
        String[] hours = new String[24];
        for (int i = 0; i < 24; i++) {
            hours[i] = i < 10 ? "0" + i : String.valueOf(i);
        }
        hourWheel.setAdapter(new ArrayWheelAdapter(hours));
        hourWheel.setVisibleItems(7);
        // The index equals the hour, so hour must be in 0–23.
        hourWheel.setCurrentItem(hour);

        minuteWheel.setAdapter(new ArrayWheelAdapter(minutes));
        minuteWheel.setVisibleItems(7);
        minuteWheel.setCyclic(false);
        // Integer division rounds other minutes down: 20 gives index 1, shown as 15, and 59 gives
        // index 3, shown as 45.
        minuteWheel.setCurrentItem(minute / 15);

        // A full-screen focusable popup takes all touches and keys until it is dismissed.
        popup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popup.setAnimationStyle(R.style.wheel_popwindow_animations);
        popup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    final void dismiss() {
        // Does nothing before show or once the popup is already closed.
        if (popup != null && popup.isShowing())
            popup.dismiss();
    }

    /**
     * Each call inflates a new view and replaces the popup field.
     */
    public void show() {
        showPicker();
    }
}
