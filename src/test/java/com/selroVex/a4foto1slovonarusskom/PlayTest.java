/*
 * Robolectric tests of playing a level through the views: winning and moving on, a wrong word, the
 * keyboard's measuring, the end after the last level, the reward video and the interstitial
 * schedule. A game starts with 100 coins on level 1, whose word is "КРАСНЫЙ"; solve types the
 * answer and waits for the pop-up.
 */
package com.selroVex.a4foto1slovonarusskom;

import android.view.View;
import android.view.View.MeasureSpec;

import com.selroVex.a4foto1slovonarusskom.data.GameStore;
import com.selroVex.a4foto1slovonarusskom.game.ResultFragment;
import com.selroVex.a4foto1slovonarusskom.util.ads.AdManager;
import com.selroVex.a4foto1slovonarusskom.view.keyboard.CharButton;
import com.selroVex.a4foto1slovonarusskom.view.keyboard.Keyboard;
import com.selroVex.a4foto1slovonarusskom.view.word.CharacterContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @Test
    public void theRightWordWinsTheRewardAndNextShowsLevelTwo() {
        Player player = new Player();
        player.solve();

        int reward = Integer.parseInt(player.text(R.id.coins_count));
        assertEquals(100 + reward, player.coins());
        assertEquals(View.VISIBLE, player.view(R.id.button_next).getVisibility());

        player.tap(R.id.button_next);
        assertNull(player.view(R.id.button_next));
        assertEquals("2", player.text(R.id.lvl_number));
        assertEquals("КРУГ", player.word().getAnswer());
        assertEquals("", player.word().getWord());
        for (CharButton key : player.keyboard().getButtons()) {
            assertEquals(View.VISIBLE, key.getVisibility());
        }
    }

    @Test
    public void aWrongWordDoesNotWinAndItsCellsGiveTheLettersBack() {
        Player player = new Player();
        // The reversed answer "ЙЫНСАРК" fills the cells but wins nothing. Tapping each cell gives
        // its letter back, which empties the word and shows every key again.
        player.type(new StringBuilder(player.word().getAnswer()).reverse().toString());

        assertNull(player.view(R.id.button_next));
        assertEquals("ЙЫНСАРК", player.word().getWord());
        for (CharacterContainer cell : player.word().getCharContainers()) {
            cell.performClick();
        }
        assertEquals("", player.word().getWord());
        for (CharButton key : player.keyboard().getButtons()) {
            assertEquals(View.VISIBLE, key.getVisibility());
        }
    }

    @Test
    public void theKeyboardTakesTheSizeThatItsParentGives() {
        Keyboard keyboard = new Player().keyboard();
        keyboard.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(50, MeasureSpec.AT_MOST));

        assertEquals(200, keyboard.getMeasuredWidth());
        assertEquals(50, keyboard.getMeasuredHeight());
    }

    @Test
    public void nextAfterTheLastLevelOpensTheResultScreen() {
        // Level 3 is the last of the three levels, so next after solving it asks for level 4 and
        // opens the result screen.
        Player.prefs().edit().putInt("USER_LVL", 3).commit();
        Player player = new Player();
        player.solve();
        player.tap(R.id.button_next);

        assertTrue(player.screen() instanceof ResultFragment);
    }

    @Test
    public void theRewardVideoAddsTheRewardOnceMore() {
        Player player = new Player();
        player.solve();
        int reward = Integer.parseInt(player.text(R.id.coins_count));

        player.tap(R.id.button_reward_ads);
        assertEquals(100 + 2 * reward, player.coins());
        assertEquals(View.INVISIBLE, player.view(R.id.button_reward_ads).getVisibility());
    }

    @Test
    public void interstitialsShowFromTheFirstShowAtTheirFrequency() {
        // AdManager is called for levels 1 to 10 in turn; with the existing settings,
        // interstitials come on levels 3, 6 and 9.
        Player player = new Player();
        GameStore store = new GameStore(player.activity);
        List<Integer> shownOn = new ArrayList<>();
        for (int level = 1; level <= 10; level++) {
            ShadowLog.clear();
            store.setLevel(level);
            AdManager.showInterstitialForLevel(player.activity, store);
            if (ShadowLog.getLogsForTag("Ads").toString().contains("interstitial shown")) {
                shownOn.add(level);
            }
        }
        // intersitial_first_show 2 and intersitial_frequency 3
        assertEquals(Arrays.asList(3, 6, 9), shownOn);
    }
}
