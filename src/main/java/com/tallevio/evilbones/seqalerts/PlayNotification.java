/*
 * Schedules, receives and cancels the repeating alarm broadcast. It uses one PendingIntent for
 * this receiver with request code 0, so cancelAlarm matches what scheduleAlarm set. Each broadcast
 * reads and advances the repeat counter kept by AlarmStorage, plays the saved sound and vibrates.
 * Once the target is passed, it cancels the alarm.
 */
package com.tallevio.evilbones.seqalerts;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.widget.Toast;

import com.tallevio.evilbones.seqalerts.sound.SoundPlayer;
import com.tallevio.evilbones.seqalerts.vibration.VibrationHelper;

public class PlayNotification extends BroadcastReceiver {
	AlarmStorage storage = new AlarmStorage();

	public void cancelAlarm(Context context) {
		Intent intent = new Intent(context, PlayNotification.class);
		PendingIntent sender = PendingIntent
				.getBroadcast(context, 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}

	public void scheduleAlarm(Context context, int timeInterval, Boolean minutes) {
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, PlayNotification.class);
		PendingIntent sender = PendingIntent
				.getBroadcast(context, 0, intent, 0);
		// Milliseconds per interval unit: 5 minutes gives 300000 ms and 5 seconds gives 5000 ms.
		int multiplier = 60000;
		if (!minutes) {
			multiplier = 1000;
		}
		// The first trigger time is now, so one broadcast arrives at once.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis(), timeInterval * multiplier, sender);
	}

	@SuppressLint("Wakelock")
	@Override
	public void onReceive(Context context, Intent intent) {
		SoundPlayer soundPlayer = new SoundPlayer();
		VibrationHelper vibrationHelper = new VibrationHelper();
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);

		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				"");
		wl.acquire();
		// A count of 0 marks that immediate first broadcast, which only advances the count; sound
		// plays on the later ticks.
		if (storage.getPlayedCount(context)==0) {
			storage.incrementRepeats(context);
		}
		else {
			soundPlayer.loadSound(storage.getSavedSound(context), context);
			vibrationHelper.vibrate(context);
			storage.incrementRepeats(context);
			String repeats = storage.getRepeatsState(context);
			String[] splittedRepeats = repeats.split(" ");
			int repeatTarget = Integer.parseInt(splittedRepeats[0]);
			int repeatCounter = Integer.parseInt(splittedRepeats[1]);
			// A target of 0 means no limit. With target 2 the ticks go 0 to 1 silent, 1 to 2 with
			// sound, then 2 to 3 with sound and a cancel, giving two plays.
			if (repeatTarget!=0 & repeatCounter>repeatTarget) {
				cancelAlarm(context);
				Toast.makeText(context, context.getString(R.string.repeats_reached),
						Toast.LENGTH_SHORT).show();
			}
			
		}
		wl.release();

	}

}
