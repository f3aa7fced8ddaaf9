/*
 * Robolectric tests of the features around play: the picture zoom, the sound switch, the rate
 * prompt, interstitials on back and on return, the banner, the confirm dialog and the touch
 * indicator. Each test starts the app through Player. Ads are checked through log lines under the
 * tag "Ads", which tests clear first where earlier lines could match.
 */
package com.selroVex.a4foto1slovonarusskom;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selroVex.a4foto1slovonarusskom.game.SoundManager;
import com.selroVex.a4foto1slovonarusskom.view.ConfirmDialog;
import com.selroVex.a4foto1slovonarusskom.view.RateAppDialog;
import com.selroVex.a4foto1slovonarusskom.view.pictures.Picture;
import com.selroVex.a4foto1slovonarusskom.view.pictures.TilePictures;
import com.selroVex.util.TouchIndicator;
import com.wang.avi.AVLoadingIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {

    /**
     * Looks for the "interstitial shown" line in everything logged under "Ads" since the last
     * ShadowLog.clear.
     */
    private static boolean interstitialShown() {
        return ShadowLog.getLogsForTag("Ads").toString().contains("interstitial shown");
    }

    @Test
    public void aTappedPictureGrowsWithItsCaptionAndATapShrinksItAway() {
        Player player = new Player();
        TilePictures tiles = player.view(R.id.tile_pictures);
        int children = tiles.getChildCount();
        player.tap(R.id.picture1);

        Picture zoomed = (Picture) tiles.getChildAt(children);
        TextView caption = zoomed.findViewById(R.id.autor_sescription);
        assertEquals(View.VISIBLE, caption.getVisibility());
        assertEquals("Красный квадрат", caption.getText().toString());
        assertEquals((float) tiles.getWidth() / player.view(R.id.picture1).getWidth(), zoomed.getScaleX(), 0.001);

        zoomed.performClick();
        Player.idle(1000);
        assertEquals(children, tiles.getChildCount());
    }

    @Test
    public void theSoundButtonTurnsSoundOffForTheNextStartToo() {
        Player player = new Player();
        player.tap(R.id.sound);
        assertFalse(SoundManager.isSoundEnabled());
        assertEquals(View.VISIBLE, player.view(R.id.sound_off).getVisibility());

        Player next = new Player();
        assertEquals(View.VISIBLE, next.view(R.id.sound_off).getVisibility());
        next.tap(R.id.sound);
        assertTrue(SoundManager.isSoundEnabled());
        assertEquals(View.INVISIBLE, next.view(R.id.sound_off).getVisibility());
    }

    @Test
    public void ratingOpensTheStorePageAndEndsThePrompt() {
        // rate_app_first_call 3, then every rate_app_frequensy_call 5
        Player.prefs().edit().putInt("STARTUP_COUNT", 2).commit();
        // The stored 2 becomes 3 at this start, the first prompt. After rating, 7 becomes 8 = 3 +
        // 5, a prompt count, yet no new prompt is open.
        new Player();
        RateAppDialog dialog = (RateAppDialog) ShadowDialog.getLatestDialog();
        dialog.rateButton.performClick();

        assertFalse(dialog.isShowing());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.selroVex.a4foto1slovonarusskom"), store.getData());
        Player.prefs().edit().putInt("STARTUP_COUNT", 7).commit();
        new Player();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void laterOnlyClosesThePrompt() {
        // Same counts as the rating test, but after "later" the start at 8 opens a new, different
        // prompt.
        Player.prefs().edit().putInt("STARTUP_COUNT", 2).commit();
        new Player();
        RateAppDialog dialog = (RateAppDialog) ShadowDialog.getLatestDialog();
        dialog.laterButton.performClick();
        assertFalse(dialog.isShowing());

        Player.prefs().edit().putInt("STARTUP_COUNT", 7).commit();
        new Player();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() != dialog);
    }

    @Test
    public void backShowsTheExitInterstitial() {
        Player player = new Player();
        // The log is cleared after startup, so only what the back press logs is checked.
        ShadowLog.clear();
        player.activity.onBackPressed();
        assertTrue(interstitialShown());
    }

    @Test
    // Instrumented, AdManager reads Robolectric's clock, which the idle time moves on.
    @org.robolectric.annotation.Config(instrumentedPackages = "com.selroVex.a4foto1slovonarusskom.util.ads")
    public void comingBackAfterTheDelayShowsAnInterstitial() {
        // A 5 s absence is shorter than the 30 s delay and shows nothing; the second absence of 31
        // s passes it and shows an interstitial.
        Player player = new Player();
        player.controller.pause().stop();
        Player.idle(5_000);
        player.controller.restart().resume();
        assertFalse(interstitialShown());

        // return_ads_delay 30 s
        player.controller.pause().stop();
        Player.idle(31_000);
        player.controller.restart().resume();
        assertTrue(interstitialShown());
    }

    @Test
    public void theBannerLoadsInMainsAdView() {
        // A background on the ad view after startup stands for a loaded banner.
        Player player = new Player();
        assertNotNull(player.view(R.id.adView).getBackground());
    }

    @Test
    public void theConfirmDialogShowsItsTextsAndOnlyYesRunsTheListener() {
        // The no button closes the dialog without running the listener; after the dialog is shown
        // again, yes both closes it and runs the listener.
        Player player = new Player();
        final boolean[] confirmed = {false};
        ConfirmDialog dialog = new ConfirmDialog(player.activity, "Да", "Нет", "Выйти?", "Прогресс сохранится")
                .setYesListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmed[0] = true;
                    }
                });
        dialog.show();
        assertEquals("Да", ((TextView) dialog.findViewById(R.id.yes_text)).getText().toString());
        assertEquals("Нет", ((TextView) dialog.findViewById(R.id.no_text)).getText().toString());
        assertEquals("Выйти?", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Прогресс сохранится", ((TextView) dialog.findViewById(R.id.sublitile_text)).getText().toString());

        dialog.noButton.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(confirmed[0]);
        dialog.show();
        dialog.yesButton.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(confirmed[0]);
    }

    @Test
    public void aTouchShowsAnIndicatorThereForASecond() {
        // A touch at (150, 200) puts the indicator at (100, 150), 50 px up and left of the touch,
        // in the given colour; after a second of idle time the group is empty again.
        Player player = new Player();
        FrameLayout group = new FrameLayout(player.activity);
        new TouchIndicator().attachTouchListener(group, Color.RED);
        group.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 200, 0));

        AVLoadingIndicatorView indicator = (AVLoadingIndicatorView) group.getChildAt(0);
        assertEquals(100f, indicator.getX(), 0);
        assertEquals(150f, indicator.getY(), 0);
        assertEquals(Color.RED, indicator.getIndicator().getColor());
        Player.idle(1000);
        assertNull(group.getChildAt(0));
    }
}
