/*
 * Copies each new repeat picker value into the activity's repeatCount, where 0 is later read as no
 * repeat limit.
 */
package com.tallevio.evilbones.seqalerts;

import android.widget.NumberPicker;

class RepeatPickerListener implements NumberPicker.OnValueChangeListener {
	
	final MainActivity activity;

	RepeatPickerListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		activity.repeatCount = newVal;
	}

}
