/*
 * Keeps all game sound in static state: loadSounds reads the on/off preference and loads every
 * asset into one of two SoundPools, storing the returned IDs in fields that other classes pass to
 * playSound. The right-answer sound has its own one-stream pool, played through playRightAnswer.
 * Both play methods do nothing while sound is off, and the IDs hold no sound until loadSounds has
 * run.
 */
package com.selroVex.a4foto1slovonarusskom.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import java.io.IOException;

//начало работы звуков
public class SoundManager {
    public static int    clickSoundId;
    public static int    wrongAnswerSoundId;
    public static int    coinSoundId;
    public static int    spendMoneySoundId;
    public static int    removeCharSoundId;
    public static int    addMoneySoundId;
    public static int    zoomInSoundId;
    public static int    zoomOutSoundId;
    private static int    rightAnswerSoundId;
    /**
     * Defaults to false until loadSounds reads the preference, which itself defaults to true when
     * unset.
     */
    private static boolean soundOn;

    /**
     * Both pools exist from class load; the effects pool can play up to ten streams at once, the
     * answer pool one.
     */
    private static SoundPool effectsPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
    private static SoundPool answerPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

    public static void loadSounds(Context context) throws IOException {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        soundOn = prefs.getBoolean("SOUND_ON", true);
        AssetManager am =context.getAssets();
        clickSoundId = load(effectsPool, am, "sounds/button_click.mp3");


        wrongAnswerSoundId = load(effectsPool, am, "sounds/wrong_answer.mp3");
        coinSoundId = load(effectsPool, am, "sounds/single_coin.mp3");
        spendMoneySoundId = load(effectsPool, am, "sounds/spend_money.mp3");
        removeCharSoundId = load(effectsPool, am, "sounds/remove_char.mp3");
        addMoneySoundId = load(effectsPool, am, "sounds/add_money.mp3");
        zoomInSoundId = load(effectsPool, am, "sounds/image_zoom.mp3");
        zoomOutSoundId = load(effectsPool, am, "sounds/image_reduction.mp3");
        rightAnswerSoundId = load(answerPool, am, "sounds/right_answer.mp3");

    }

    /**
     * Loads one asset into the pool and closes its descriptor; the pool keeps its own copy.
     */
    private static int load(SoundPool pool, AssetManager am, String path) throws IOException {
        AssetFileDescriptor fd = am.openFd(path);
        int soundId = pool.load(fd, 1);
        fd.close();
        return soundId;
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        soundOn = enabled;
        // The flag changes at once for playSound, while apply writes the preference in the
        // background under the same key loadSounds reads.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("SOUND_ON", enabled).apply();
    }

    public static boolean isSoundEnabled() {
        return soundOn;
    }

    public static void playSound(int soundId) {
        if (soundOn) {
            // Full volume on both channels, priority 1, no loop, normal speed.
            effectsPool.play(soundId, 1, 1, 1, 0, 1f);
        }
    }

    public static void playRightAnswer() {
        if (soundOn) {
            answerPool.play(rightAnswerSoundId, 1, 1, 1, 0, 1f);
        }
    }
}
