/*
 * Turns a spinner choice into a sound id through its label and stores it in the activity. After
 * the first selection it also plays the chosen sound as a preview.
 */
package com.tallevio.evilbones.seqalerts;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class SpinnerListener implements AdapterView.OnItemSelectedListener {

	final MainActivity activity;

	SpinnerListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// On selecting a spinner item
		TextView child = (TextView) view;
		// A null view raises NullPointerException here, which is ignored.
		try {
			String item = child.getText().toString();
			activity.soundId = activity.storage.getSoundIdByName(item);
			if (!activity.spinnerPrimed) {
				activity.spinnerPrimed = true;
			} else {
				activity.soundPlayer.loadSound(activity.soundId, activity.context);
			}

		} catch (NullPointerException e) {

		}

	}

	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
