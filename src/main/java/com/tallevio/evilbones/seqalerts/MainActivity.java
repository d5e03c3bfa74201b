/*
 * Builds the setup screen: number pickers for the interval and the repeat count, a spinner of
 * sound names, a unit radio group, start and stop buttons, and a banner ad. On creation it
 * restores the saved sound, interval and repeat target from AlarmStorage, and it shows whether the
 * alarm is active. The listener classes write into this activity's package-visible fields.
 * StartClickListener then saves those fields and passes them to PlayNotification to schedule the
 * broadcast.
 */
package com.tallevio.evilbones.seqalerts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tallevio.evilbones.seqalerts.sound.SoundPlayer;

import java.util.List;

public class MainActivity extends Activity {
	
	AlarmStorage storage = new AlarmStorage();
	SoundPlayer soundPlayer = new SoundPlayer();
	PlayNotification notifier = new PlayNotification();
	Context context;
	int repeatCount;
	int minuteInterval;
	int soundId;
	/**
	 * Lets SpinnerListener skip the preview for the spinner's first selection event.
	 */
	Boolean spinnerPrimed = false;
	/**
	 * True for minutes, false for seconds; starts in minutes.
	 */
	Boolean minutesUnit = true;
	private AdView adView;

	/**
	 * Saves the flag, then sets the label from what storage reads back.
	 */
	final void updateStatus(Boolean start) {		
		TextView statusText = findViewById(R.id.status_text);
		storage.saveAlarmStatus(context, start);
		
		if (storage.isAlarmActive(context)) {
			statusText.setText(R.string.status_text_true);
		}
		else {
			statusText.setText("");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
				
		final NumberPicker minute = findViewById(R.id.minuteInterval);
		final NumberPicker repeats = findViewById(R.id.numberRepeats);
		final Spinner spinner = findViewById(R.id.soundSpinner);
		final Button start = findViewById(R.id.programAlerts);
		final Button stop = findViewById(R.id.cancelNotification);
		final RadioGroup unitRadioGroup = findViewById(R.id.unitRadioGroup);
		minute.setMinValue(1);
		minute.setMaxValue(180);
		repeats.setMinValue(0);
		repeats.setMaxValue(180);
		minuteInterval = minute.getValue();
		// Seeds the fields from the picker defaults, so a start with no picker changes still has
		// values.
		repeatCount = repeats.getValue();
		
		context = this;
		
		// Audios
		List<String> spinnerArray = storage.getSoundNames();
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
				this,
				android.R.layout.simple_spinner_item,
				spinnerArray);

		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerAdapter);
		// On a first run the storage files are missing and parsing throws, so the rest of this
		// block is skipped and the picker defaults stay.
		try {
			// Turns the saved sound id into a file name: it takes the third slash-separated part
			// and cuts it at .ogg. So a/b/beep.ogg gives beep, which matches the spinner label.
			String savedSound = (String) context.getResources().getText(storage.getSavedSound(context));
			savedSound = savedSound.split("/")[2];
			savedSound = savedSound.substring(0, savedSound.indexOf(".ogg"));
			int position = spinnerAdapter.getPosition(savedSound);
			spinner.setSelection(position);
			
			
			int savedInterval = storage.getInterval(context);
			int savedRepeat = storage.getRepeatTarget(context);
			
			repeats.setValue(savedRepeat);
			minute.setValue(savedInterval);
			
			// The listeners are not attached yet, so the fields are copied by hand.
			minuteInterval = savedInterval;
			repeatCount = savedRepeat;
		} catch (Exception e) {
		}		
		// Reapplies the stored status so the label matches the file.
		updateStatus(storage.isAlarmActive(context));
		spinner.setOnItemSelectedListener(new SpinnerListener(this));
		minute.setOnValueChangedListener(new MinutePickerListener(this));
		repeats.setOnValueChangedListener(new RepeatPickerListener(this));
		unitRadioGroup.setOnCheckedChangeListener(new UnitRadioListener(this));
		start.setOnClickListener(new StartClickListener(this));		
		stop.setOnClickListener(new StopClickListener(this));
		
		//banner
		adView = new AdView(this);
	    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    adView.setAdSize(AdSize.BANNER);
	    LinearLayout layout = findViewById(R.id.linearLayout);
	    layout.addView(adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);		
	}

}
