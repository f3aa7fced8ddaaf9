/*
 * Builds the game screen and plays it one level at a time. onCreateView wires three paths into
 * LetterPlacer: key taps place a letter, cell taps take one back, and LetterPlacer reports a
 * filled word through onAnswer. showLevel loads the level number held by GameStore and rebuilds
 * the pictures, answer cells, keyboard and a new HintController for it. A right answer adds a
 * random reward and shows a win pop-up whose next button calls openNextLevel; that method either
 * shows the next level or, past GameConfig.levelCount, replaces the screen with ResultFragment.
 * The status panel follows GameStore through its listener instead of keeping counts of its own.
 */
package com.selroVex.a4foto1slovonarusskom.game;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.selroVex.a4foto1slovonarusskom.Config;
import com.selroVex.a4foto1slovonarusskom.R;
import com.selroVex.a4foto1slovonarusskom.config.AnimationDurations;
import com.selroVex.a4foto1slovonarusskom.config.GameConfig;
import com.selroVex.a4foto1slovonarusskom.data.GameStore;
import com.selroVex.a4foto1slovonarusskom.data.Level;
import com.selroVex.a4foto1slovonarusskom.util.ads.AdManager;
import com.selroVex.a4foto1slovonarusskom.view.coins.WinPopUp;
import com.selroVex.a4foto1slovonarusskom.view.keyboard.CharButton;
import com.selroVex.a4foto1slovonarusskom.view.keyboard.Keyboard;
import com.selroVex.a4foto1slovonarusskom.view.pictures.TilePictures;
import com.selroVex.a4foto1slovonarusskom.view.status.StatusPanel;
import com.selroVex.a4foto1slovonarusskom.view.word.CharacterContainer;
import com.selroVex.a4foto1slovonarusskom.view.word.WordContainer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Экран игры: показывает текущий уровень, принимает буквы игрока, выдаёт награду и ведёт к
 * следующему уровню. Each start of this screen counts as an app startup for the rate prompt.
 */
public class GameFragment extends Fragment implements LetterPlacer.AnswerListener {
    /**
     * Key of the startup count in the default SharedPreferences; a missing value reads as 0.
     */
    private final String startupCountKey = "STARTUP_COUNT";
    private Activity activity;
    private GameStore gameStore;
    private ViewGroup container;
    private StatusPanel statusPanel;
    private TilePictures tilePictures;
    private WordContainer wordContainer;
    private Keyboard keyboard;
    private LetterPlacer letterPlacer;
    private HintController hintController;
    private WinPopUp winPopUp;
    private String locale;
    /**
     * Amount of the last win, kept so the rewarded-video callback adds the same amount a second
     * time.
     */
    private int reward;
    /**
     * One generator serves the filler letters, the key shuffle and the reward's spread.
     */
    private Random random = new Random();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        activity = getActivity();
        locale = getString(R.string.game_locale);
        container = (ViewGroup) inflater.inflate(R.layout.game, parent, false);
        statusPanel = container.findViewById(R.id.status_panel);
        tilePictures = container.findViewById(R.id.tile_pictures);
        wordContainer = container.findViewById(R.id.word_container);
        keyboard = container.findViewById(R.id.keyboard);

        gameStore = new GameStore(activity);
        // Each onChanged call re-reads coins and level from GameStore, so the panel shows whatever
        // the store last saved.
        gameStore.setListener(new GameStore.Listener() {
            @Override
            public void onChanged() {
                statusPanel.setCoins(gameStore.getCoins());
                statusPanel.setLvl(gameStore.getLevel());
            }
        });

        letterPlacer = new LetterPlacer(container, keyboard, wordContainer);
        letterPlacer.setListener(this);
        // Key listeners are set once here, because fillKeyboard reuses the same buttons on every
        // level; answer cells, in contrast, are rebuilt per level and wired in showLevel.
        for (final CharButton button : keyboard.getButtons()) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundManager.playSound(SoundManager.clickSoundId);
                    letterPlacer.placeFirstFree(button);
                }
            });
        }

        // The level is built before the startup is counted, so a rate dialog opened by
        // countStartup comes up over a ready screen.
        showLevel();
        countStartup();
        return container;
    }

    private void countStartup() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The stored count plus one is written back with apply and passed on; on a first start
        // nothing is stored yet, so 0 + 1 = 1 is written and checked.
        int startupCount = preferences.getInt(startupCountKey, 0) + 1;
        preferences.edit().putInt(startupCountKey, startupCount).apply();
        new RateAppHelper(activity).checkRateDialog(startupCount);
    }

    /**
     * Shows GameStore's level with fresh cells, keyboard and hints.
     */
    private void showLevel() {
        Level level;
        try {
            // The level number comes from GameStore, so a restart resumes at the saved level.
            level = new LevelLoader(activity).loadLevel(gameStore.getLevel());
        } catch (IOException e) {
            // As in LoadFragment, the game cannot go on without its data.
            throw new RuntimeException(e.getMessage());
        }
        tilePictures.setDrawables(level.getDrawables());
        tilePictures.setAutors(level.getAutors());

        // The answer is the level's word for the locale from R.string.game_locale; that same
        // locale also picks the filler alphabet in fillKeyboard.
        String answer = level.translations.map.get(locale);
        wordContainer.setAnswer(answer);
        // setAnswer makes new cells, so their listeners are set after it.
        for (final CharacterContainer cell : wordContainer.getCharContainers()) {
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundManager.playSound(SoundManager.removeCharSoundId);
                    letterPlacer.releaseLetter(cell);
                }
            });
        }
        // The keyboard is filled from the answer, so every letter of the word has a key of its
        // own, repeated letters included.
        fillKeyboard(answer);

        // A fresh controller is made for each level and enabled at once; onAnswer disables it
        // after a win so no hint can be bought on a solved word.
        hintController = new HintController(gameStore, container, keyboard, wordContainer, letterPlacer, tilePictures.getQuestionButton());
        hintController.enable();
    }

    /**
     * Puts the answer's letters and random letters of the locale's alphabet, shuffled, on all keys.
     */
    private void fillKeyboard(String answer) {
        // The locale must be a key of Config.Locales.ALPHABETS, which has "ru" and "en".
        String alphabet = Config.Locales.ALPHABETS.get(locale);
        List<CharButton> buttons = keyboard.getButtons();
        List<String> letters = new ArrayList<>();
        // Answer letters go in first and filler follows until there is one letter per key; with a
        // 7-letter word such as "КРАСНЫЙ" and 12 keys, 5 random letters are added, and these may
        // repeat answer letters. If the word had more letters than there are keys, no filler would
        // be added and the list would be cut at the key count.
        for (char c : answer.toCharArray()) {
            letters.add(Character.toString(c));
        }
        while (letters.size() < buttons.size()) {
            letters.add(Character.toString(alphabet.charAt(random.nextInt(alphabet.length()))));
        }
        // The shuffle spreads the answer's letters over the keys instead of leaving them on the
        // first keys in order.
        Collections.shuffle(letters, random);
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setCharacter(letters.get(i));
            // Keys that were hidden on the previous level, by typing or by a hint, are shown again
            // here.
            buttons.get(i).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnswer(boolean ok) {
        if (!ok) {
            // The letters stay for the player to take back.
            SoundManager.playSound(SoundManager.wrongAnswerSoundId);
            YoYo.with(Techniques.Shake).playOn(wordContainer);
            return;
        }
        SoundManager.playRightAnswer();
        // Hints and the word are locked before the reward is given, so the solved word cannot be
        // changed behind the pop-up.
        hintController.disable();
        wordContainer.setClickable(false);

        // The reward is the configured mean plus rounded Gaussian noise scaled by the configured
        // spread: with a mean of 10, a spread of 2 and a draw of 0.6, it is 10 + round(1.2) = 11.
        // A negative draw gives less than the mean.
        reward = GameConfig.coinsRewardByRightAnswer
                + (int) Math.round(random.nextGaussian() * GameConfig.stdOfCoinsRewardByRightAnswer);
        // The coins are stored before the pop-up appears; the pop-up only shows the amount.
        gameStore.addCoins(reward);
        showWinPopUp();
    }

    private void showWinPopUp() {
        // A new pop-up is built for each win and kept in winPopUp, so openNextLevel can remove
        // that same view.
        winPopUp = new WinPopUp(activity);
        winPopUp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Clickable, so the game below takes no taps while the pop-up is up.
        winPopUp.setClickable(true);
        winPopUp.findViewById(R.id.button_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNextLevel();
            }
        });
        winPopUp.getButtonRewardVideo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One video a win: the button goes once tapped.
                view.setVisibility(View.INVISIBLE);
                // The callback is set before the video starts; it adds the stored reward once
                // more, so coins rise by twice the reward in all.
                AdManager.setRewardedCallback(new Runnable() {
                    @Override
                    public void run() {
                        gameStore.addCoins(reward);
                    }
                });
                AdManager.showRewarded();
            }
        });
        // The pop-up is added as the container's last child at full size, so it is drawn over the
        // whole game.
        container.addView(winPopUp);
        winPopUp.setCoins(reward);
        winPopUp.animateReveal(AnimationDurations.addCoinsDuration);
    }

    private void openNextLevel() {
        // The next level is saved before the interstitial check, so AdManager decides from the new
        // level number.
        int nextLevel = gameStore.getLevel() + 1;
        gameStore.setLevel(nextLevel);
        AdManager.showInterstitialForLevel(activity, gameStore);
        // With three levels, finishing level 3 gives 4 > 3, and the result screen replaces this
        // fragment; the pop-up needs no removal because the whole fragment goes.
        if (nextLevel > GameConfig.levelCount) {
            getFragmentManager().beginTransaction().replace(R.id.root_view, new ResultFragment()).commitAllowingStateLoss();
            return;
        }
        // The old pop-up comes off before the next level is built under it.
        container.removeView(winPopUp);
        showLevel();
    }
}
