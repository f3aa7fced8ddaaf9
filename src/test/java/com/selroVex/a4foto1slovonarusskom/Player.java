package com.selroVex.a4foto1slovonarusskom;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.selroVex.a4foto1slovonarusskom.view.keyboard.Keyboard;
import com.selroVex.a4foto1slovonarusskom.view.word.WordContainer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from MainActivity under Robolectric and plays it through its views, as a player
 * would.
 */
class Player {
    final ActivityController<MainActivity> controller;
    final MainActivity activity;

    Player() {
        // setup runs the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The short wait lets posted work run, such as LoadFragment opening the next screen.
        idle(100);
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void idle(long millis) {
        // Moves the main looper's clock on and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    Fragment screen() {
        return activity.getFragmentManager().findFragmentById(R.id.root_view);
    }

    <T extends View> T view(int id) {
        // Gives null for a view no longer in the tree, which tests use to tell that a dialog has
        // closed.
        return activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    int coins() {
        return Integer.parseInt(text(R.id.coins));
    }

    WordContainer word() {
        return view(R.id.word_container);
    }

    Keyboard keyboard() {
        return view(R.id.keyboard);
    }

    void tap(int id) {
        view(id).performClick();
        // The one-second wait after each tap lets animations end.
        idle(1000);
    }

    /** Taps a visible key for each letter and lets it land in its cell. */
    void type(String letters) {
        for (char letter : letters.toCharArray()) {
            // If no key shows the letter, get(0) fails the test.
            keyboard().findButtons(Character.toString(letter)).get(0).performClick();
            idle(1000);
        }
    }

    /** Spells the level's word; the win pop-up then counts the reward. */
    void solve() {
        type(word().getAnswer());
        // Extra time for the win pop-up to count up the reward.
        idle(2000);
    }
}
