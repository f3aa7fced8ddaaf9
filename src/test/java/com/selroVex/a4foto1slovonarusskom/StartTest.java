/*
 * Robolectric tests of what the app shows at start and of the data underneath: level 1 on the game
 * screen, the result screen for a saved level past the last, the startup count, coins and level
 * kept across starts, and LevelLoader's reading of words and captions. Level data has three
 * levels: "КРАСНЫЙ", "КРУГ" and "ЗЕЛЁНЫЙ" in Russian.
 */
package com.selroVex.a4foto1slovonarusskom;

import android.widget.ImageView;

import com.selroVex.a4foto1slovonarusskom.data.GameStore;
import com.selroVex.a4foto1slovonarusskom.data.Level;
import com.selroVex.a4foto1slovonarusskom.data.LevelImage;
import com.selroVex.a4foto1slovonarusskom.game.LevelLoader;
import com.selroVex.a4foto1slovonarusskom.game.GameFragment;
import com.selroVex.a4foto1slovonarusskom.game.ResultFragment;
import com.selroVex.a4foto1slovonarusskom.view.keyboard.CharButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsLevelOne() {
        Player player = new Player();

        assertTrue(player.screen() instanceof GameFragment);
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
        // A saved level 4 is past the three levels, so the app opens on the result screen.
        Player.prefs().edit().putInt("USER_LVL", 4).commit();

        assertTrue(new Player().screen() instanceof ResultFragment);
    }

    @Test
    public void consentRunsToTheGameScreenOnce() {
        Player player = new Player();

        assertTrue(player.screen() instanceof GameFragment);
        // The game screen counts one startup each time it opens.
        assertEquals(1, Player.prefs().getInt("STARTUP_COUNT", 0));
    }

    @Test
    public void coinsAndLevelAreKeptForTheNextStart() {
        // A second GameStore reads back what the first saved: 100 + 5 = 105 coins and level 2.
        Player player = new Player();
        GameStore store = new GameStore(player.activity);
        store.addCoins(5);
        store.setLevel(2);

        GameStore next = new GameStore(player.activity);
        assertEquals(105, next.getCoins());
        assertEquals(2, next.getLevel());
    }

    @Test
    public void levelLoaderReadsWordsByLocaleAndCaptionsByFile() throws Exception {
        // Level 1 carries words for both locales, and each image's caption is found by its file
        // name, as "a.png" and "d.png".
        LevelLoader loader = new LevelLoader(RuntimeEnvironment.getApplication());
        assertEquals(3, loader.countLevels());

        Level level = loader.loadLevel(1);
        assertEquals("КРАСНЫЙ", level.translations.map.get("ru"));
        assertEquals("RED", level.translations.map.get("en"));
        Map<String, String> captions = new HashMap<>();
        for (LevelImage image : level.images) {
            captions.put(image.key, image.autor);
        }
        assertEquals(4, level.getDrawables().size());
        assertEquals("Красный квадрат", captions.get("a.png"));
        assertEquals("Красный ромб", captions.get("d.png"));
    }

    @Test
    public void levelLoaderGuessesTheLocaleOfBareWords() throws Exception {
        LevelLoader loader = new LevelLoader(RuntimeEnvironment.getApplication());

        Level bare = loader.loadLevel(2);
        assertEquals("КРУГ", bare.translations.map.get("ru"));
        assertEquals("CIRCLE", bare.translations.map.get("en"));
        // "ru" is given, so the bare word takes the next locale that its letters fit.
        Level mixed = loader.loadLevel(3);
        assertEquals("ЗЕЛЁНЫЙ", mixed.translations.map.get("ru"));
        assertEquals("GREEN", mixed.translations.map.get("en"));
    }
}
