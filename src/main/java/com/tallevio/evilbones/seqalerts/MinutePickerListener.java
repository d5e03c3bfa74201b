/*
 * Copies each new interval picker value into the activity's minuteInterval, which
 * StartClickListener later saves and schedules with.
 */
package com.tallevio.evilbones.seqalerts;

import android.widget.NumberPicker;

class MinutePickerListener implements NumberPicker.OnValueChangeListener {

	final MainActivity activity;

	MinutePickerListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		activity.minuteInterval = newVal;
	}

}
