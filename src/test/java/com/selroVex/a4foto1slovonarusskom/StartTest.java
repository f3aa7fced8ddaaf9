package com.selroVex.a4foto1slovonarusskom;

import android.widget.ImageView;

import com.selroVex.a4foto1slovonarusskom.game.RateDialogFragment;
import com.selroVex.a4foto1slovonarusskom.game.ResultFragment;
import com.selroVex.a4foto1slovonarusskom.view.keyboard.CharButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsLevelOne() {
        Player player = new Player();

        assertTrue(player.screen() instanceof RateDialogFragment);
        for (int id : new int[]{R.id.picture1, R.id.picture2, R.id.picture3, R.id.picture4}) {
            assertNotNull(((ImageView) player.view(id).findViewById(R.id.image)).getDrawable());
        }
        assertEquals("КРАСНЫЙ", player.word().getAnswer());
        assertEquals(7, player.word().getCharContainers().size());
        List<String> keys = new ArrayList<>();
        for (CharButton button : player.keyboard().getButtons()) {
            keys.add(button.getCharacter());
        }
        for (char letter : "КРАСНЫЙ".toCharArray()) {
            assertTrue(keys.remove(Character.toString(letter)));
        }
        assertEquals("1", player.text(R.id.lvl_number));
        assertEquals(100, player.coins());
    }

    @Test
    public void levelPastTheLastShowsTheResultScreen() {
        Player.prefs().edit().putInt("USER_LVL", 4).commit();

        assertTrue(new Player().screen() instanceof ResultFragment);
    }
}
