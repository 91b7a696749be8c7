/*
 * Keeps one shared SoundPool. Callers call CreateInstance, then setSounds with raw resource ids,
 * then InitializeSoundPool, which loads each sound and calls the callback once the count of
 * successful loads reaches the list size. Sounds play only after setPlaySound(true), and
 * InitializeSoundPool resets that flag to false. release frees the pool, so play and stop do
 * nothing until InitializeSoundPool runs again.
 */
package com.dranotec.android.sounds;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.util.List;

/**
 * One SoundPool for the raw sounds given to setSounds; it plays them once all are loaded and
 * playing is allowed.
 */
public class SoundPoolManager {

    private static SoundPoolManager instance;

    private SoundPool soundPool;
    private List<Integer> sounds;
    /**
     * Maps each raw resource id to the sample id that SoundPool.load returned; playSound looks the
     * sample up here.
     */
    private final SparseIntArray soundIds = new SparseIntArray();
    private boolean playSound;
    /**
     * Only the stream from the latest playSound call is kept, so stop ends that stream alone.
     */
    private int streamId;

    public static void CreateInstance() {
        if (instance == null) {
            instance = new SoundPoolManager();
        }
    }

    public static SoundPoolManager getInstance() {
        return instance;
    }

    public void setSounds(List<Integer> sounds) {
        this.sounds = sounds;
    }

    public void InitializeSoundPool(Context context, final ISoundPoolLoaded soundPoolLoaded) {
        playSound = false;
        soundPool = new SoundPool.Builder().setMaxStreams(sounds.size()).build();
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            private int loaded;

            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                if (status == 0 && ++loaded == sounds.size()) {
                    soundPoolLoaded.onSuccess();
                }
            }
        });
        for (int resId : sounds) {
            soundIds.put(resId, soundPool.load(context, resId, 1));
        }
    }

    public void setPlaySound(boolean playSound) {
        this.playSound = playSound;
    }

    public void playSound(int resId, boolean loop) {
        if (playSound && soundPool != null) {
            // A loop value of -1 repeats the sound until stopped, and 0 plays it once.
            streamId = soundPool.play(soundIds.get(resId), 1, 1, 1, loop ? -1 : 0, 1);
        }
    }

    public void stop() {
        if (soundPool != null) {
            soundPool.stop(streamId);
        }
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
