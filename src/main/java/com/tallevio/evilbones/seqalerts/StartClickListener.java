/*
 * Checks the chosen interval, writes the settings to AlarmStorage, replaces any running alarm and
 * reports the schedule in a toast.
 */
package com.tallevio.evilbones.seqalerts;

import android.view.View;
import android.widget.Toast;

class StartClickListener implements View.OnClickListener {

	final MainActivity activity;

	StartClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// In seconds mode, an interval below 3 is refused.
		if (!activity.minutesUnit & activity.minuteInterval<3) {
			Toast.makeText(activity.context, R.string.increase_interval_time ,Toast.LENGTH_SHORT).show();
			return;
		}

		// The repeats file must be reset before scheduling, because the first broadcast arrives at
		// once and reads it.
		activity.storage.resetRepeats(activity.context, activity.repeatCount);
		activity.storage.saveSound(activity.context, activity.soundId);
		activity.storage.saveInterval(activity.context, activity.minuteInterval);
		// Cancelling first keeps a single schedule, since both calls build the same PendingIntent.
		activity.notifier.cancelAlarm(activity.getApplicationContext());
		activity.notifier.scheduleAlarm(activity.context, activity.minuteInterval, activity.minutesUnit);
		activity.updateStatus(true);
		String toastText = activity.getString(R.string.start_schedule) + " ";
		// A count of 0 appends the infinite text, 1 appends the singular word, and any other
		// count, such as 4, appends the plural.
		if (activity.repeatCount == 0) {
			toastText += activity.getString(R.string.infinite_repeats);
		} else if (activity.repeatCount == 1) {
			toastText += Integer.toString(activity.repeatCount) + " "
					+ activity.getString(R.string.time);
		} else {
			toastText += Integer.toString(activity.repeatCount) + " "
					+ activity.getString(R.string.times);
		}
		Toast.makeText(activity.context, toastText, Toast.LENGTH_LONG)
		.show();
		
	}

}
