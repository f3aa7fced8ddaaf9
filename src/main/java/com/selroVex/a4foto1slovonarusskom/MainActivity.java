/*
 * Shows the main layout with a LoadFragment in its root view. On back press it first shows exit
 * ads when a boolean resource enables them, then runs the normal back handling.
 */
package com.selroVex.a4foto1slovonarusskom;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.selroVex.a4foto1slovonarusskom.game.LoadFragment;
import com.selroVex.a4foto1slovonarusskom.util.ads.AdManager;

/**
 * Главная активити игры
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace drops any fragment already in root_view before adding the new one.
        transaction.replace(R.id.root_view, new LoadFragment());
        transaction.commit();
    }


    /**
     * Метод обработки нажатия кнопки
     */
    @Override
    public void onBackPressed() {

        if (getResources().getBoolean(R.bool.enable_exit_ads)) {
            AdManager.showExitAds(this);
        }

        super.onBackPressed();
    }
}
