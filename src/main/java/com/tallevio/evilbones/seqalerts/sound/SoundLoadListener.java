/*
 * Plays a sound as soon as the pool reports it has loaded. It looks up the sample id by resource
 * id in the player's map and plays through the player's current pool.
 */
package com.tallevio.evilbones.seqalerts.sound;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final SoundPlayer player;
    private final int resId;

    SoundLoadListener(SoundPlayer player, int resId) {
        this.player = player;
        this.resId = resId;
    }


    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        final int soundId = player.soundIds.get(resId);
        float leftVolume = 0.99f;
        float rightVolume = 0.99f;
        int priority = 0;
        int loop = 0;
        float rate = 1.0f;

        // Loop 0 plays the sample once, at normal speed (rate 1.0), with both channels just below
        // full volume.
        player.soundPool.play(soundId, leftVolume, rightVolume, priority, loop, rate);
    }
}
