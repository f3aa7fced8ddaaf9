/*
 * Robolectric tests of the hint dialog opened by the question button. It offers a letter for 20
 * coins, letter removal for 40 and the whole word for 80, out of the 100 coins a new game starts
 * with. The tests check what each hint does to coins, cells and keys, the refusal when coins run
 * short, and the two ways of closing the dialog.
 */
package com.selroVex.a4foto1slovonarusskom;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selroVex.a4foto1slovonarusskom.view.coins.SpendCoinsDialog;
import com.selroVex.a4foto1slovonarusskom.view.keyboard.CharButton;
import com.selroVex.a4foto1slovonarusskom.view.word.CharacterContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class HintTest {

    /**
     * Reads the price shown in the coins field of one hint row.
     */
    private static String cost(Player player, int rowId) {
        return ((TextView) player.view(rowId).findViewById(R.id.coins)).getText().toString();
    }

    @Test
    public void theDialogShowsTheCostsAndShowingALetterPutsItInGreen() {
        Player player = new Player();
        player.tap(R.id.question_button);
        assertEquals("20", cost(player, R.id.coins_show_char));
        assertEquals("40", cost(player, R.id.coins_delete_chars));
        assertEquals("80", cost(player, R.id.coins_open_word));

        player.tap(R.id.show_char_button);
        assertNull(player.view(R.id.show_char_button));
        assertEquals(80, player.coins());
        String answer = player.word().getAnswer();
        List<CharacterContainer> cells = player.word().getCharContainers();
        int shown = 0;
        for (int i = 0; i < cells.size(); i++) {
            TextView letter = cells.get(i).getCharacterView();
            if (letter.getText().length() > 0) {
                shown++;
                assertEquals(answer.substring(i, i + 1), letter.getText().toString());
                assertEquals(Color.GREEN, letter.getCurrentTextColor());
                assertFalse(cells.get(i).isClickable());
            }
        }
        assertEquals(1, shown);
    }

    @Test
    public void aHintIsRefusedWithoutEnoughCoins() {
        // 10 coins are below the 20-coin price: the coins, the empty word and the open dialog all
        // stay as they were.
        Player.prefs().edit().putInt("USER_COINS", 10).commit();
        Player player = new Player();
        player.tap(R.id.question_button);
        player.tap(R.id.show_char_button);

        assertEquals(10, player.coins());
        assertEquals("", player.word().getWord());
        assertEquals(View.VISIBLE, player.view(R.id.show_char_button).getVisibility());
    }

    @Test
    public void removingLettersKeepsEveryLetterOfTheAnswerAndIsOfferedOnceALevel() {
        Player player = new Player();
        player.tap(R.id.question_button);
        player.tap(R.id.delete_chars_button);

        assertEquals(60, player.coins());
        List<String> shown = new ArrayList<>();
        for (CharButton key : player.keyboard().getButtons()) {
            if (key.getVisibility() == View.VISIBLE) {
                shown.add(key.getCharacter());
            }
        }
        List<String> needed = new ArrayList<>(Arrays.asList(player.word().getAnswer().split("")));
        Collections.sort(shown);
        Collections.sort(needed);
        assertEquals(needed, shown);

        player.tap(R.id.question_button);
        assertEquals(View.GONE, player.view(R.id.delete_chars_button).getVisibility());
    }

    @Test
    public void openingTheWordCompletesItAndWinsTheLevel() {
        Player player = new Player();
        player.tap(R.id.question_button);
        player.tap(R.id.open_word_button);
        Player.idle(2000);

        assertEquals(player.word().getAnswer(), player.word().getWord());
        assertNotNull(player.view(R.id.button_next));
        int reward = Integer.parseInt(player.text(R.id.coins_count));
        assertEquals(100 - 80 + reward, player.coins());
    }

    @Test
    public void openingAWordWithRepeatedLettersUsesEachKeyOnce() {
        Player player = new Player();
        player.word().setAnswer("КОЛОКОЛ");
        for (CharacterContainer cell : player.word().getCharContainers()) {
            cell.setClickable(true);
        }
        List<CharButton> keys = player.keyboard().getButtons();
        for (int i = 0; i < keys.size(); i++) {
            keys.get(i).setCharacter(i < 7 ? "КОЛОКОЛ".substring(i, i + 1) : "Я");
        }
        player.tap(R.id.question_button);
        player.tap(R.id.open_word_button);
        Player.idle(2000);

        assertEquals("КОЛОКОЛ", player.word().getWord());
        for (CharButton key : keys) {
            assertEquals(key.getCharacter().equals("Я") ? View.VISIBLE : View.INVISIBLE, key.getVisibility());
        }
    }

    @Test
    public void theCloseButtonAndATapBesideThePanelCloseTheDialog() {
        Player player = new Player();
        player.tap(R.id.question_button);
        player.tap(R.id.close_button);
        assertNull(player.view(R.id.close_button));

        player.tap(R.id.question_button);
        ViewGroup game = (ViewGroup) player.screen().getView();
        for (int i = 0; i < game.getChildCount(); i++) {
            if (game.getChildAt(i) instanceof SpendCoinsDialog) {
                game.getChildAt(i).performClick();
            }
        }
        assertNull(player.view(R.id.close_button));
        assertEquals(100, player.coins());
    }
}
