package com.tallevio.evilbones.seqalerts.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer {
    SoundPool soundPool;
    HashMap<Integer, Integer> soundIds;

    public SoundPlayer() {
        soundPool = null;
        soundIds = new HashMap<Integer, Integer>();
    }

    // Loads the sound resource and plays it once loading has finished.
    public void loadSound(int resId, Context context) {
        // Each call releases the last pool and builds a new one-stream pool; the listener reads
        // soundPool when loading ends, so it plays on the newest pool.
        if (soundPool != null) soundPool.release();
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        soundIds.put(resId, soundPool.load(context,resId,1));
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this, resId));
    }
}
