/*
 * Startup runs in a fixed order: onViewCreated calls loadGameData, which fills static config
 * fields from resources and loads the sounds, then reads saved progress and starts ads. The next
 * screen opens only from the AdManager callback, and a failure while loading becomes an unchecked
 * exception that ends startup.
 */
package com.selroVex.a4foto1slovonarusskom.game;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selroVex.a4foto1slovonarusskom.R;
import com.selroVex.a4foto1slovonarusskom.config.AnimationDurations;
import com.selroVex.a4foto1slovonarusskom.config.GameConfig;
import com.selroVex.a4foto1slovonarusskom.data.GameStore;
import com.selroVex.a4foto1slovonarusskom.util.ads.AdManager;

import java.io.IOException;

/**
 * Startup screen: loads config constants and sounds, starts ads, then routes to the game screen or
 * the result screen depending on saved progress.
 */
public class LoadFragment extends Fragment {
    private Activity activity;
    private GameStore progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // loadGameData depends on this field, so it works only after onCreateView has run.
        activity = getActivity();
        return inflater.inflate(R.layout.load, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        loadGameData();
    }

    public void loadGameData() {
        try {
            loadConstants();
            SoundManager.loadSounds(activity);
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown unchecked with only the message, so startup stops here and no next screen
            // is opened.
            throw new RuntimeException(e.getMessage());
        }
        progress = new GameStore(activity);
        AdManager.init(activity, activity.getResources().getString(R.string.publisher_id), activity.getResources().getString(R.string.privacy_policy_url), new Runnable() {
            @Override
            public void run() {
                openNextScreen();
            }
        });
    }

    /**
     * Fills static fields read elsewhere in the game; levelCount must be set before openNextScreen
     * compares the saved level with it.
     */
    private void loadConstants() throws IOException {
        AnimationDurations.addCharDuration = getResources().getInteger(R.integer.add_char_duration);
        AnimationDurations.addCoinsDuration = getResources().getInteger(R.integer.add_coins_duration);
        GameConfig.coinsRewardByRightAnswer = getResources().getInteger(R.integer.coins_reward_by_right_answer);
        GameConfig.stdOfCoinsRewardByRightAnswer = getResources().getInteger(R.integer.std_of_coins_reward_by_right_answer);
        GameConfig.levelCount = new LevelLoader(activity).countLevels();
        GameConfig.startCoins = getResources().getInteger(R.integer.start_coins);


    }

    private void openNextScreen() {
        GameFragment gameFragment = new GameFragment();
        // A saved level past the last one goes to the result screen: with 100 levels, level 100
        // still opens the game and level 101 opens results.
        if (progress.getLevel() <= GameConfig.levelCount) {
            // commitAllowingStateLoss lets the replace go through even if the callback arrives
            // after the activity saved its state, where commit would throw.
            activity.getFragmentManager().beginTransaction().replace(R.id.root_view, gameFragment).commitAllowingStateLoss();
        } else {
            activity.getFragmentManager().beginTransaction().replace(R.id.root_view, new ResultFragment()).commitAllowingStateLoss();
        }
    }
}
