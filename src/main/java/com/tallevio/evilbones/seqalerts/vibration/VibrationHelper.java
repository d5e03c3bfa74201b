/*
 * Runs one fixed vibration pattern, fetching the system vibrator again on each call.
 */
package com.tallevio.evilbones.seqalerts.vibration;

import android.content.Context;
import android.os.Vibrator;

public class VibrationHelper {
    public Vibrator vibrator;

    public void vibrate(Context c) {
        // Alternating off/on durations in milliseconds, starting with no delay.
        long[] pattern = new long[5];
        pattern[0] = 0;
        pattern[1] =200;
        pattern[2] =100;
        pattern[3] =300;
        pattern[4] =400;
        vibrator = (Vibrator) c.getSystemService(Context.VIBRATOR_SERVICE);
        // Repeat index -1 plays the pattern once: buzz 200 ms, pause 100 ms, buzz 300 ms, then 400
        // ms of silence.
        vibrator.vibrate(pattern,-1);
    }
}
