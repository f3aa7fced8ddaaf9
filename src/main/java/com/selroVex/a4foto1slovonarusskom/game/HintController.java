/*
 * Runs the hint flow of a level: while active, a tap on the hint button builds a coin-spending
 * dialog over the container and zooms it in on the next frame. Each of the dialog's three offers
 * checks the coin balance, zooms the dialog out, then rearranges the answer slots and keyboard
 * buttons through LetterPlacer. The current dialog lives in hintDialog from showHintDialog until
 * removeHintDialog clears it. The active flag, set by enable and disable, gates both the tap and
 * the posted zoom-in, and touchBlocker covers the container while either animation plays.
 */
package com.selroVex.a4foto1slovonarusskom.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.selroVex.a4foto1slovonarusskom.data.GameStore;
import com.selroVex.a4foto1slovonarusskom.view.coins.SpendCoinsDialog;
import com.selroVex.a4foto1slovonarusskom.view.keyboard.CharButton;
import com.selroVex.a4foto1slovonarusskom.view.keyboard.Keyboard;
import com.selroVex.a4foto1slovonarusskom.view.word.CharacterContainer;
import com.selroVex.a4foto1slovonarusskom.view.word.WordContainer;
import com.selroVex.util.TouchBlocker;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class HintController implements View.OnClickListener {
    private ViewGroup container;
    private Keyboard keyboard;
    private SpendCoinsDialog hintDialog;
    private GameStore dataStore;
    /**
     * Starts false, so taps on the hint button are ignored until enable is called; disable also
     * drops any open dialog.
     */
    private boolean active;
    private TouchBlocker touchBlocker;
    /**
     * Set once the delete-letters offer is bought and never cleared here, so every later dialog
     * hides that offer.
     */
    private boolean deleteCharsUsed;
    private WordContainer wordContainer;
    private LetterPlacer letterPlacer;

    public HintController(GameStore dataStore, ViewGroup container, Keyboard keyboard, WordContainer wordContainer, LetterPlacer letterPlacer, View hintButton) {
        this.container = container;
        this.dataStore = dataStore;
        this.keyboard = keyboard;
        this.wordContainer = wordContainer;
        this.letterPlacer = letterPlacer;
        hintButton.setOnClickListener(this);
        touchBlocker = new TouchBlocker(container);
    }

    /**
     * Builds a new dialog on every call and keeps it in hintDialog; filling the parent and being
     * clickable lets it catch taps on its backdrop, which close it at once without the zoom-out.
     */
    private void showHintDialog() {
        hintDialog = new SpendCoinsDialog(container.getContext());
        hintDialog.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        hintDialog.setClickable(true);
        if (deleteCharsUsed) {
            hintDialog.getDeleteCharsButton().setVisibility(View.GONE);
        }
        hintDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is cleared before removal so a second tap on the backdrop cannot
                // run the removal again.
                hintDialog.setOnClickListener(null);
                removeHintDialog();
            }
        });
        hintDialog.getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button disarms and hides itself before the zoom-out, and the dialog is
                // removed only when that animation ends.
                hintDialog.getCloseButton().setOnClickListener(null);
                view.setVisibility(View.INVISIBLE);
                animateDialogOut();
            }
        });
        hintDialog.getShowCharButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShowCharClick(view);
            }
        });
        hintDialog.getDeleteCharsButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDeleteCharsClick(view);
            }
        });
        hintDialog.getOpenWordButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOpenWordClick(view);
            }
        });
        container.addView(hintDialog);
    }

    private void removeHintDialog() {
        container.removeView(hintDialog);
        Log.e("MY", "REMOVE_DIALOG");
        // After this, hintDialog is null until the next showHintDialog, so code reading it must
        // run while a dialog is shown.
        hintDialog = null;
    }

    public void enable() {
        active = true;
    }

    public void disable() {
        active = false;
        removeHintDialog();
    }

    @Override
    public void onClick(View view) {
        if (!active) {
            return;
        }
        showHintDialog();
        // The dialog is added hidden and shown only in the posted runnable, so the zoom-in starts
        // after it is attached; the runnable checks active again because disable may have run in
        // between.
        hintDialog.setVisibility(View.INVISIBLE);
        view.post(new Runnable() {
            @Override
            public void run() {
                if (!active) {
                    return;
                }
                animateDialogIn();
                hintDialog.setVisibility(View.VISIBLE);
            }
        });
    }

    private void animateDialogIn() {
        // Touches on the container are blocked for the zoom-in and unblocked in onAnimationEnd.
        touchBlocker.addOverlay();
        YoYo.with(Techniques.ZoomIn).duration(200).withListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                touchBlocker.removeOverlay();
            }
        }).playOn(hintDialog);
    }

    private void animateDialogOut() {
        touchBlocker.addOverlay();
        YoYo.with(Techniques.ZoomOut).duration(250).withListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal waits for the end of the zoom-out, and only then are touches allowed
                // again.
                removeHintDialog();
                touchBlocker.removeOverlay();
            }
        }).playOn(hintDialog);
    }

    private void onShowCharClick(View view) {
        int showCharCost = hintDialog.getShowCharCost();
        // Cost is compared before anything changes: with a cost of 60 and 50 coins the button
        // swings, the wrong-answer sound plays and the dialog stays open with no coins spent.
        if (showCharCost > dataStore.getCoins()) {
            YoYo.with(Techniques.Swing).duration(300).playOn(view);
            SoundManager.playSound(SoundManager.wrongAnswerSoundId);
            return;
        }

        view.setVisibility(View.INVISIBLE);
        animateDialogOut();

//сложить в первые окошки "зелёные" буквы
        List<CharacterContainer> charContainers = wordContainer.getCharContainers();
        // Every slot still clickable is handed to releaseLetter; slots locked by earlier hints are
        // skipped, so their letters stay.
        for (CharacterContainer charContainer : charContainers) {
            if (charContainer.isClickable()) {
                letterPlacer.releaseLetter(charContainer);
            }
        }

//если это последняя буковка, то не отнимаем монеты
        if (wordContainer.getWord().length() == wordContainer.getAnswer().length()) {
            return;
        }

        dataStore.spendCoins(showCharCost);

//выДернуть нужную клавиатурную буковку
        Random rnd = new Random();
        String answer = wordContainer.getAnswer();
        // Indexes are drawn until one lands on a clickable slot: with a five-letter answer and
        // slots 0 and 3 locked, a draw of 0 or 3 is simply repeated.
        int index = rnd.nextInt(answer.length());
        while (!charContainers.get(index).isClickable()) {
            index = rnd.nextInt(answer.length());
        }

        String character = Character.toString(answer.charAt(index));
        // The first visible keyboard button showing the chosen letter is moved into that slot,
        // which is then colored green and made unclickable so later releases and draws skip it; if
        // no visible button matches, no letter is placed.
        for (CharButton button : keyboard.getButtons()) {
            if (button.getVisibility() == View.VISIBLE) {
                if (button.getCharacter().equals(character)) {
                    CharacterContainer answerContainer = charContainers.get(index);
                    letterPlacer.placeLetterAt(button, index);
                    answerContainer.getCharacterView().setTextColor(Color.GREEN);
                    answerContainer.setClickable(false);
                    break;
                }
            }
        }
    }

    /**
     * Same cost check as the other offers, but coins are spent before the release; the method then
     * keeps one visible button for each letter of the answer and hides up to half of the keyboard
     * from the rest.
     */
    private void onDeleteCharsClick(View view) {
        int deleteCharsCost = hintDialog.getDeleteCharsCost();
        if (deleteCharsCost > dataStore.getCoins()) {
            YoYo.with(Techniques.Swing).duration(300).playOn(view);
            SoundManager.playSound(SoundManager.wrongAnswerSoundId);
            return;
        }
        view.setVisibility(View.INVISIBLE);
        animateDialogOut();

        dataStore.spendCoins(deleteCharsCost);
//сложить в первые окошки "зелёные" буквы если они не пустые
        List<CharacterContainer> charContainers = wordContainer.getCharContainers();
        for (CharacterContainer charContainer : charContainers) {
            if (charContainer.isClickable()) {
                letterPlacer.releaseLetter(charContainer);
            }
        }

        String word = wordContainer.getAnswer();
        List<CharButton> buttons = keyboard.getButtons();
        List<CharButton> allowedButtons = new ArrayList<>();

        // For each answer letter a distinct visible button is collected: the do-while redraws
        // while findVisibleButton returns a button already kept, and stops when it returns a new
        // one or null.
        for (int i = 0; i < word.length(); i++) {
            CharButton allowedButton = null;
            String expectedChar = Character.toString(word.charAt(i));
            //начало цикла проверок
            int expectedCharCount = keyboard.findButtons(expectedChar).size();
            do {
                int foundCharCount = 0;
                for (CharButton testedButton : allowedButtons) {
                    if (testedButton != null && testedButton.getCharacter().equals(expectedChar)) {
                        foundCharCount++;
                    }
                }
                if (expectedCharCount <= foundCharCount) {
                    break;
                }
                allowedButton = findVisibleButton(expectedChar);
            }
            while (allowedButtons.contains(allowedButton) && allowedButton != null);
            if (allowedButton != null) {
                allowedButtons.add(allowedButton);
            }
        }

        List<CharButton> spareButtons = new ArrayList<>();
        for (CharButton button : buttons) {
            if (button.getVisibility() == View.VISIBLE) {
                if (!allowedButtons.contains(button)) {
                    spareButtons.add(button);
                }
            }
        }
        // Spares are shuffled so a random set is hidden; the limit is half the keyboard's total,
        // not half the spares: with 12 buttons, 4 kept and 8 spare, 6 spares are hidden, and with
        // only 4 spares all 4 go.
        Collections.shuffle(spareButtons);
        for (int i = 0; i < (buttons.size() / 2); i++) {
            if (i < spareButtons.size()) {
              spareButtons.get(i).setVisibility(View.INVISIBLE);
            }
        }

        deleteCharsUsed = true;
    }

    /**
     * Returns one of the visible buttons showing the character, picked at random so repeated calls
     * can reach different copies of a repeated letter, or null when none is visible.
     */
    private CharButton findVisibleButton(String character) {
        List<CharButton> charButtons = new ArrayList<>(4);
        for (CharButton charButton : keyboard.getButtons()) {
            if (charButton.getVisibility() == View.VISIBLE) {
                if (charButton.getCharacter().equals(character)) {
                    charButtons.add(charButton);
                }
            }
        }
        if (charButtons.size() == 0) {
            return null;

        } else {
            Random rnd = new Random();
            return charButtons.get(rnd.nextInt(charButtons.size()));
        }
    }

    private void onOpenWordClick(View view) {
        // Same cost check as the other offers; when it passes, coins are spent, unlocked slots are
        // released and every still-open slot is filled from the keyboard.
        int openWordCost = hintDialog.getOpenWordCost();
        if (openWordCost > dataStore.getCoins()) {
            YoYo.with(Techniques.Swing).duration(300).playOn(view);
            SoundManager.playSound(SoundManager.wrongAnswerSoundId);
            return;
        }

        view.setVisibility(View.INVISIBLE);
        animateDialogOut();

        dataStore.spendCoins(openWordCost);

//сложить в первые окошки "зелёные" буквы
        List<CharacterContainer> charContainers = wordContainer.getCharContainers();
        for (CharacterContainer charContainer : charContainers) {
            if (charContainer.isClickable()) {
                letterPlacer.releaseLetter(charContainer);
            }
        }

        String answer = wordContainer.getAnswer();
        List<CharButton> buttons = new ArrayList<>();
        // A button is looked up per answer letter and hidden for an open slot, so a repeated letter
        // gets another copy; a letter already placed gives null.
        for (int i = 0; i < answer.length(); i++) {
            buttons.add(findVisibleButton(Character.toString(answer.charAt(i))));
            if (buttons.get(i) != null && charContainers.get(i).isClickable()) {
                buttons.get(i).setVisibility(View.INVISIBLE);
            }
        }

        // Placing runs only after every lookup, for the open slots in answer order, handing each
        // hidden button to placeFirstFree.
        for (int i = 0; i < buttons.size(); i++) {
            CharButton button = buttons.get(i);
            if (button != null && wordContainer.getCharContainers().get(i).isClickable()) {
                letterPlacer.placeFirstFree(button);
            }
        }
    }
}
