/*
 * Keeps the player's coin balance and level in memory, backed by the default SharedPreferences
 * under coinsKey and levelKey. Every change updates the field, writes it with the asynchronous
 * apply and then notifies the single registered Listener, so a listener that reads getCoins or
 * getLevel sees the new value.
 */
package com.selroVex.a4foto1slovonarusskom.data;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.selroVex.a4foto1slovonarusskom.config.GameConfig;
import com.selroVex.a4foto1slovonarusskom.game.SoundManager;

public class GameStore {

    private int coins;
    private int level;
    private final String coinsKey = "USER_COINS";
    private final String levelKey = "USER_LVL";
    private Listener listener;
    private Context context;

    public GameStore(Context context) {
        this.context = context;
        // A fresh install starts with GameConfig.startCoins coins and level 1; stored values
        // replace both defaults.
        coins = PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(coinsKey, GameConfig.startCoins);
        level = PreferenceManager.getDefaultSharedPreferences(context).getInt(levelKey, 1);
    }

    public int getCoins() {
        return coins;
    }

    public void addCoins(int value) {
        SoundManager.playSound(SoundManager.addMoneySoundId);
        coins = coins + value;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(coinsKey, coins).apply();
        notifyListener();
    }

    public void spendCoins(int value) {
        SoundManager.playSound(SoundManager.spendMoneySoundId);
        coins = coins - value;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(coinsKey, coins).apply();
        notifyListener();
    }

    public void setLevel(int level) {
        this.level = level;
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(levelKey, level).apply();
        notifyListener();
    }

    public int getLevel() {
        Log.e("LVL", "" + level);
        return this.level;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        // Notifying at once lets a newly set listener draw the current values; setting another
        // listener replaces this one.
        notifyListener();
    }

    private void notifyListener() {
        if (listener != null)
            listener.onChanged();
    }

    public interface Listener {
        void onChanged();
    }
}
