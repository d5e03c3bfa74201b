/*
 * Robolectric tests that drive MainActivity the way a user would: they launch it from the
 * manifest's launcher intent, pick a sound, interval and repeat count, and tap Start or Stop. Each
 * check then reads the result back from Robolectric shadows of AlarmManager, Toast, Vibrator and
 * SoundPool, and from the activity's storage. The helpers must run in order: launch, then start,
 * then fireAlarm, which needs an alarm already scheduled. After each UI action, idle runs the
 * queued main-looper work so that listeners have taken effect before anything is asserted.
 */
package com.tallevio.evilbones.seqalerts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.tallevio.evilbones.seqalerts.sound.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new instance for each test method, so these fields are built again for every
	 * test against that test's application.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Shadow of the system AlarmManager, so the tests can read back, and send, the alarms the
	 * activity schedules.
	 */
	private final ShadowAlarmManager alarms = shadowOf(
			(AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

	/** Starts the activity that the manifest's launcher entry names, as Android does. */
	private MainActivity launch() {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// This fails if the launcher entry names another activity, so every test also covers the
		// manifest.
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// setup() takes the activity through create, start, resume and visible, so its views are
		// laid out and can report visible rectangles.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		idle();
		return activity;
	}

	private static void idle() {
		// Runs every task queued on the main looper, such as posted view callbacks, so later
		// checks see their effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Scrolls a picker to a value, which calls its listener as a user's scroll does. */
	private static void scroll(MainActivity activity, int pickerId, int value) {
		NumberPicker picker = activity.findViewById(pickerId);
		int old = picker.getValue();
		// setValue does not notify the listener, so the next line calls it by hand with the old
		// and new values, as a real scroll would.
		picker.setValue(value);
		shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
	}

	private static void choose(MainActivity activity, String sound) {
		Spinner spinner = activity.findViewById(R.id.soundSpinner);
		// The sound must be one of the adapter's entries, and the cast assumes the spinner's
		// adapter holds Strings.
		spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(sound));
		// The spinner's selection callback is posted rather than run at once, so idle delivers it.
		idle();
	}

	/** Chooses seconds, an interval, a repeat count and a sound, then taps Start. */
	private static void start(MainActivity activity, int seconds, int repeats, String sound) {
		choose(activity, sound);
		// Choosing seconds first makes the interval picker count seconds: 5 becomes an alarm
		// interval of 5000 ms.
		activity.findViewById(R.id.secondsRadio).performClick();
		scroll(activity, R.id.minuteInterval, seconds);
		scroll(activity, R.id.numberRepeats, repeats);
		activity.findViewById(R.id.programAlerts).performClick();
		idle();
	}

	private static String status(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.status_text)).getText().toString();
	}

	/** Sends the scheduled alarm's broadcast as AlarmManager does. */
	private void fireAlarm() throws Exception {
		// operation is the alarm's PendingIntent, and sending it delivers the broadcast.
		// peekNextScheduledAlarm returns null when nothing is scheduled, so this throws if no
		// alarm is set.
		alarms.peekNextScheduledAlarm().operation.send();
		idle();
	}

	@Test
	public void launchShowsThePickersSoundsButtonsAndBanner() {
		MainActivity activity = launch();
		NumberPicker interval = activity.findViewById(R.id.minuteInterval);
		NumberPicker repeats = activity.findViewById(R.id.numberRepeats);
		assertEquals(1, interval.getMinValue());
		assertEquals(180, interval.getMaxValue());
		assertEquals(0, repeats.getMinValue());
		assertEquals(180, repeats.getMaxValue());
		assertTrue(((RadioButton) activity.findViewById(R.id.minutesRadio)).isChecked());
		Spinner spinner = activity.findViewById(R.id.soundSpinner);
		assertEquals(10, spinner.getCount());
		assertEquals("Start", ((TextView) activity.findViewById(R.id.programAlerts)).getText());
		assertEquals("Stop", ((TextView) activity.findViewById(R.id.cancelNotification)).getText());
		assertEquals("", status(activity));
		LinearLayout layout = activity.findViewById(R.id.linearLayout);
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
		// Each control is at least partly on the screen.
		for (int id : new int[] {R.id.minuteInterval, R.id.secondsRadio, R.id.numberRepeats,
				R.id.soundSpinner, R.id.programAlerts, R.id.cancelNotification}) {
			// getGlobalVisibleRect returns false when the view is wholly clipped or off the
			// screen.
			assertTrue(activity.findViewById(id).getGlobalVisibleRect(new Rect()));
		}
	}

	@Test
	public void startSchedulesTheRepeatingAlarmAndStoresTheChoices() {
		MainActivity activity = launch();
		start(activity, 5, 2, "praia");
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(5000, alarm.interval);
		// The stored repeats state holds the chosen count 2 followed by 0.
		assertEquals("2 0", activity.storage.getRepeatsState(activity));
		assertEquals(SoundIds.praia, activity.storage.getSavedSound(activity));
		assertEquals(5, activity.storage.getInterval(activity));
		assertEquals("Alerts are on", status(activity));
		assertEquals("Alerts started, repeating 2 times", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startRejectsIntervalsUnderThreeSeconds() {
		MainActivity activity = launch();
		start(activity, 2, 1, "beep");
		// An interval of 2 seconds is below the minimum of 3, so nothing is scheduled and the
		// status stays empty.
		assertNull(alarms.peekNextScheduledAlarm());
		assertEquals("", status(activity));
		assertEquals("Choose an interval of at least 3 seconds", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startInMinutesCountsOneRepeatOrNoLimit() {
		MainActivity activity = launch();
		// Start is tapped without changing anything, so launch defaults apply: minutes mode with
		// the interval at 1 gives 60000 ms, and 0 repeats means no limit.
		activity.findViewById(R.id.programAlerts).performClick();
		assertEquals(60000, alarms.peekNextScheduledAlarm().interval);
		assertEquals("Alerts started, repeating without limit", ShadowToast.getTextOfLatestToast());
		scroll(activity, R.id.numberRepeats, 1);
		activity.findViewById(R.id.programAlerts).performClick();
		// A second Start replaces the first alarm rather than adding one.
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals("Alerts started, repeating 1 time", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void stopCancelsTheAlarmAndClearsTheStatus() {
		MainActivity activity = launch();
		start(activity, 5, 2, "bip");
		activity.findViewById(R.id.cancelNotification).performClick();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals("", status(activity));
		assertFalse(activity.storage.isAlarmActive(activity));
		assertEquals("Alerts stopped", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void choosingASoundPreviewsItButTheFirstSelectionIsSilent() throws Exception {
		MainActivity activity = launch();
		// Reflection reads SoundPlayer's private pool. It is still null after launch, which shows
		// that the spinner's first selection played nothing.
		java.lang.reflect.Field poolField = SoundPlayer.class.getDeclaredField("soundPool");
		poolField.setAccessible(true);
		assertNull(poolField.get(activity.soundPlayer));
		choose(activity, "swoosh");
		assertEquals(SoundIds.swoosh, activity.soundId);
		SoundPool pool = (SoundPool) poolField.get(activity.soundPlayer);
		// This simulates the load finishing. The player's load listener then plays the sound,
		// which the next line checks.
		shadowOf(pool).notifyResourceLoaded(SoundIds.swoosh, true);
		assertTrue(shadowOf(pool).wasResourcePlayed(SoundIds.swoosh));
	}

	@Test
	public void relaunchRestoresTheSoundIntervalRepeatsAndStatus() {
		// Both launches share the application's stored state within one test, so the second
		// activity restores what the first one saved.
		start(launch(), 7, 3, "tobago");
		MainActivity activity = launch();
		assertEquals("tobago", ((Spinner) activity.findViewById(R.id.soundSpinner)).getSelectedItem());
		assertEquals(7, ((NumberPicker) activity.findViewById(R.id.minuteInterval)).getValue());
		assertEquals(3, ((NumberPicker) activity.findViewById(R.id.numberRepeats)).getValue());
		assertEquals("Alerts are on", status(activity));
	}

	@Test
	public void alertsVibrateAfterTheSilentFirstAndStopPastTheTarget() throws Exception {
		MainActivity activity = launch();
		start(activity, 5, 2, "ifaty");
		ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
		fireAlarm();
		// With a target of 2, the first alert only raises the played count to 1 and does not
		// vibrate.
		assertEquals(1, activity.storage.getPlayedCount(activity));
		assertFalse(vibrator.isVibrating());
		fireAlarm();
		assertEquals(2, activity.storage.getPlayedCount(activity));
		// Android vibration pattern: a 0 ms delay, then alternating on and off times in
		// milliseconds.
		assertArrayEquals(new long[] {0, 200, 100, 300, 400}, vibrator.getPattern());
		assertEquals(1, alarms.getScheduledAlarms().size());
		// The third alert makes the played count 3, above the target of 2, so the alarm is
		// cancelled.
		fireAlarm();
		assertEquals(3, activity.storage.getPlayedCount(activity));
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals("All repeats played, alerts stopped", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void alertsWithoutTargetNeverStop() throws Exception {
		MainActivity activity = launch();
		// A repeat count of 0 means no limit, so after four alerts the alarm is still scheduled.
		start(activity, 5, 0, "coffe");
		for (int i = 0; i < 4; i++) {
			fireAlarm();
		}
		assertEquals(4, activity.storage.getPlayedCount(activity));
		assertEquals(1, alarms.getScheduledAlarms().size());
	}
}
