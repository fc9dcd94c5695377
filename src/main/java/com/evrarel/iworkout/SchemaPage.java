/*
 * Shows a week of alarm times from the schema table and writes every change back through
 * SchemaDao. refresh sets the layout, then initViews attaches the listeners and loadItems fills
 * the seven cells. showTimeChooser stores selectedIndex before opening TimeChooserDialog, and
 * saveAlarm later writes to the item at that index. Every checkbox reports to onCheckedChanged,
 * which either stores a day's alarm and broadcasts, or saves the preference and starts or stops
 * SchemaService. Cells and items are both addressed by index 0..6 in several places, so the rows
 * are expected in dayOfWeek order.
 */
package com.evrarel.iworkout;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evrarel.frame.AppHelper;
import com.evrarel.iworkout.buttocks.R;
import com.evrarel.iworkout.service.SchemaService;

import java.util.ArrayList;
import java.util.List;

/**
 * Weekly alarm screen with seven day cells, each holding a time and an alarm checkbox, plus an
 * auto-setting switch that starts or stops SchemaService.
 */
public class SchemaPage extends DatabaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	/**
	 * All five id arrays run Monday to Sunday at indexes 0..6 and must each hold dayCount entries.
	 */
	public static int[] itemLayoutIds = new int[] {
		R.id.schema_item_layout_1, 
		R.id.schema_item_layout_2, 
		R.id.schema_item_layout_3,
		R.id.schema_item_layout_4, 
		R.id.schema_item_layout_5, 
		R.id.schema_item_layout_6, 
		R.id.schema_item_layout_7 
	};
	/**
	 * Upper part of each cell; onCheckedChanged swaps its background between the checked and
	 * unchecked drawables.
	 */
	public static int[] itemTopLayoutIds = new int[] {
		R.id.schema_item_top_layout_1, 
		R.id.schema_item_top_layout_2,
		R.id.schema_item_top_layout_3, 
		R.id.schema_item_top_layout_4, 
		R.id.schema_item_top_layout_5,
		R.id.schema_item_top_layout_6, 
		R.id.schema_item_top_layout_7 
	};
	/**
	 * Lower part of each cell, wired to alarmClickListener, while the whole cell in itemLayoutIds
	 * goes to itemClickListener.
	 */
	public static int[] itemBottomLayoutIds = new int[] {
		R.id.schema_item_bottom_layout_1, 
		R.id.schema_item_bottom_layout_2,
		R.id.schema_item_bottom_layout_3, 
		R.id.schema_item_bottom_layout_4, 
		R.id.schema_item_bottom_layout_5,
		R.id.schema_item_bottom_layout_6,
		R.id.schema_item_bottom_layout_7 
	};
	/**
	 * Receive AppHelper.formatTime of the stored hour*100+minute value, from loadItems and
	 * saveAlarm.
	 */
	public static int[] timeTextIds = new int[] {
		R.id.schema_item_time_textview_1, 
		R.id.schema_item_time_textview_2,
		R.id.schema_item_time_textview_3, 
		R.id.schema_item_time_textview_4, 
		R.id.schema_item_time_textview_5,
		R.id.schema_item_time_textview_6, 
		R.id.schema_item_time_textview_7 
	};
	/**
	 * onCheckedChanged also searches this array to turn a checkbox id back into its cell index.
	 */
	public static int[] alarmCheckIds = new int[] {
		R.id.schema_item_alarm_checkbox_1,
		R.id.schema_item_alarm_checkbox_2, 
		R.id.schema_item_alarm_checkbox_3,
		R.id.schema_item_alarm_checkbox_4,
		R.id.schema_item_alarm_checkbox_5, 
		R.id.schema_item_alarm_checkbox_6, 
		R.id.schema_item_alarm_checkbox_7 
	};

	/**
	 * Raw list of SchemaItem, filled in the schema table's cursor order.
	 */
	List items;
	Cursor cursor;
	SchemaDao dao;

	/**
	 * Loop bound for wiring and redrawing; it must not exceed the 7 entries of each id array.
	 */
	int dayCount = 7;
	CheckBox autoSettingCheck;
	
	private View.OnClickListener itemClickListener = new SchemaItemClickListener(this);
	
	private View.OnClickListener alarmClickListener = new AlarmCheckClickListener(this);

	/**
	 * Cell index 0..6 of the day being edited; written by showTimeChooser and read by saveAlarm.
	 */
	int selectedIndex;

	public SchemaPage(Activity parent) {
		super(parent);
	}

	/**
	 * Rebuilds the page from scratch each time: a new content view, a new items list and a DAO
	 * bound to the current db, then listeners and data.
	 */
	@Override
	public void refresh() {
		// super.refresh opens the database, so it must run before the DAO is created.
		super.refresh();

		activity.setContentView(R.layout.schema);

		setTitleRes(R.string.schema);
		items = new ArrayList();
		dao = new SchemaDao(db);

		// initViews must come first: it looks up views in the layout just set, and its listeners
		// are then in place when loadItems checks the boxes.
		initViews();
		loadItems();
	}

	public void saveAlarm(int hour, int minutes, boolean alarm) {
		// selectedIndex is set by showTimeChooser before the dialog opens.
		SchemaItem item = (SchemaItem) items.get(selectedIndex);
		// Example: 7:30 is stored as 730.
		item.time = hour * 100 + minutes;
		item.alarm = alarm ? 1 : 0;
		dao.updateAlarm(item.dayOfWeek, item.time, item.alarm);

		CheckBox alarmCheck = (CheckBox) activity.findViewById(alarmCheckIds[selectedIndex]);
		if (alarmCheck.isChecked() == alarm) {
			// setChecked reaches onCheckedChanged, and its broadcast, only when the box changes.
			onCheckedChanged(alarmCheck, alarm);
		}
		// Whichever way it is reached, onCheckedChanged runs once here and writes the same alarm
		// again through updateAlarm.
		alarmCheck.setChecked(alarm);
		// Redraws every day's time, placing each by dayOfWeek - 1; items must hold dayCount
		// entries.
		for (int i = 0; i < dayCount; i++) {
			SchemaItem dayItem = (SchemaItem) items.get(i);
			((TextView) activity.findViewById(timeTextIds[dayItem.dayOfWeek - 1])).setText(AppHelper
					.formatTime(dayItem.time));
		}
	}
	
	/**
	 * A click on schema_alarm_layout flips the auto-setting checkbox, whose listener then saves
	 * the preference and starts or stops SchemaService; other ids are ignored.
	 */
	@Override
	public void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.schema_alarm_layout:
			autoSettingCheck.setChecked(!autoSettingCheck.isChecked());
			break;

		default:
			break;
		}
	}

	/**
	 * index must be a valid cell index and below items.size(); it is kept for saveAlarm.
	 */
	public void showTimeChooser(int index) {
		selectedIndex = index;
		SchemaItem item = (SchemaItem) items.get(selectedIndex);
		// Splits the stored time back into hour and minute, e.g. 1845 gives 18 and 45.
		TimeChooserDialog timeDialog = new TimeChooserDialog(this, item.time
				/ 100, item.time % 100, item.alarm == 1);
		timeDialog.show();
	}

	public void initViews() {
		autoSettingCheck = (CheckBox) activity.findViewById(R.id.schema_item_auto_setting_check);
		// Set before the listener is attached, so restoring the saved state neither rewrites the
		// preference nor starts or stops the service.
		autoSettingCheck.setChecked(AppHelper.getBoolPref(activity, "schema_auto_setting", false));
		autoSettingCheck.setOnCheckedChangeListener(this);
		activity.findViewById(R.id.schema_alarm_layout).setOnClickListener(this);

		// All day checkboxes share this listener; onCheckedChanged tells them apart by id.
		for (int i = 0; i < dayCount; i++) {
			((CheckBox) activity.findViewById(alarmCheckIds[i])).setOnCheckedChangeListener(this);
			activity.findViewById(itemLayoutIds[i]).setOnClickListener(itemClickListener);
			activity.findViewById(itemBottomLayoutIds[i]).setOnClickListener(alarmClickListener);
		}
	}

	@Override
	public void onMessage(int msgId, Message message) {
		switch (msgId) {

		default:
			break;
		}
	}

	public void loadItems() {
		// Maps dayOfWeek 1..7 to Monday through Sunday; any other value throws.
		int[] weekDays = new int[] { R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday,
				R.string.friday, R.string.saturday, R.string.sunday, };

		// After refresh items is already a new list; clearing covers a call to loadItems on its
		// own.
		if (items == null)
			items = new ArrayList<SchemaItem>();
		else
			items.clear();

		cursor = dao.queryAll();
		// A null or empty cursor leaves the views as laid out.
		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				SchemaItem item = new SchemaItem();
				// Schema columns by position: id, dayofweek, time, alarm.
				item.id = cursor.getInt(0);
				item.dayOfWeek = cursor.getInt(1);
				// Example: a row (4, 5, 630, 1) becomes a Friday item, shown in cell 4 with its
				// box checked.
				item.dayName = activity.getString(weekDays[item.dayOfWeek - 1]);
				item.time = cursor.getInt(2);
				item.alarm = cursor.getInt(3);
				items.add(item);
				cursor.moveToNext();
			}
			int size = items.size();
			// Views are found by dayOfWeek - 1, so the order rows come back in does not decide
			// where they show.
			for (int i = 0; i < size; i++) {
				SchemaItem item = (SchemaItem) items.get(i);
				((TextView) activity.findViewById(timeTextIds[item.dayOfWeek - 1]))
						.setText(AppHelper.formatTime(item.time));
				((CheckBox) activity.findViewById(alarmCheckIds[item.dayOfWeek - 1]))
						.setChecked(item.alarm == 1);
			}
		}
		// Also runs when the cursor was empty, so an opened cursor is always closed.
		if (cursor != null)
			cursor.close();
	}

	/**
	 * A checkbox id found neither in alarmCheckIds nor equal to the auto-setting id writes nothing
	 * but still sends the broadcast.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
		// Day checkboxes store that day's alarm and broadcast a change; the auto-setting checkbox
		// saves its preference and starts or stops the service.
		if (buttonView.getId() != R.id.schema_item_auto_setting_check) {
			// The position found in alarmCheckIds is used as the items index as well.
			for (int i = 0; i < dayCount; i++) {
				if (alarmCheckIds[i] == buttonView.getId()) {
					if (checked) {
						// The top cell's background follows the alarm state.
						activity.findViewById(itemTopLayoutIds[i]).setBackgroundResource(
								R.drawable.schema_grid_item_top_checked);
						SchemaItem item = (SchemaItem) items.get(i);
						item.alarm = checked ? 1 : 0;
						// The day's current time is written along with the new flag.
						dao.updateAlarm(item.dayOfWeek, item.time, item.alarm);
					} else {
						activity.findViewById(itemTopLayoutIds[i]).setBackgroundResource(
								R.drawable.schema_grid_item_top_unchecked);
						SchemaItem item = (SchemaItem) items.get(i);
						item.alarm = checked ? 1 : 0;
						dao.updateAlarm(item.dayOfWeek, item.time, item.alarm);
					}
				}
			}
			// Also fires when setChecked changes a box from code, as loadItems and saveAlarm do.
			// The broadcast is limited to this app's package.
			Intent intent = new Intent("video.life.schema_changed");
			intent.setPackage(activity.getPackageName());
			activity.sendBroadcast(intent);
		} else {
			// initViews reads this preference back to set the box on the next refresh.
			AppHelper.savePref(activity, "schema_auto_setting", checked);
			Intent intent = new Intent(activity, SchemaService.class);
			if (checked) {
				activity.startService(intent);
			} else {
				activity.stopService(intent);
			}
		}
	}
}
