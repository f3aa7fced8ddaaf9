/*
 * Shows one centred text from R.string.all_levels_done, built in code with no layout; GameFragment
 * opens it when the next level would pass GameConfig.levelCount.
 */
package com.selroVex.a4foto1slovonarusskom.game;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selroVex.a4foto1slovonarusskom.R;

/**
 * Shown once every level is done.
 */
public class ResultFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        // The single-argument setTextSize takes scaled pixels, so 24 follows the user's font size
        // setting.
        view.setTextSize(24);
        view.setText(R.string.all_levels_done);
        return view;
    }
}
