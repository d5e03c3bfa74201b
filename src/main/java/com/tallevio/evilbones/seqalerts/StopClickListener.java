/*
 * Cancels the scheduled broadcast, stores the alarm as inactive so the status label clears, and
 * shows a stop toast.
 */
package com.tallevio.evilbones.seqalerts;

import android.view.View;
import android.widget.Toast;

class StopClickListener implements View.OnClickListener {

	final MainActivity activity;

	StopClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.notifier.cancelAlarm(activity.getApplicationContext());
		activity.updateStatus(false);
		Toast.makeText(activity.context, activity.getString(R.string.stop_schedule), Toast.LENGTH_SHORT)
				.show();
		

	}

}
