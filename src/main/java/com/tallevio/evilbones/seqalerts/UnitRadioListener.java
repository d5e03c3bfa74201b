/*
 * Sets the activity's minutesUnit from the checked radio button; any id other than the two known
 * buttons leaves it unchanged.
 */
package com.tallevio.evilbones.seqalerts;

import android.widget.RadioGroup;

class UnitRadioListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;

	UnitRadioListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.minutesRadio) {
			activity.minutesUnit = true;
		}
		if (checkedId == R.id.secondsRadio) {
			activity.minutesUnit = false;
		}

	}

}
