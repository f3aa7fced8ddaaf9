/*
 * A status bar that shows the level and coin counts and a sound toggle whose muted icon mirrors
 * SoundManager's enabled flag. initViews syncs the icon when the panel is created, and the sound
 * button flips the flag through setSoundStatus, which updates SoundManager first and then the
 * icon.
 */
package com.selroVex.a4foto1slovonarusskom.view.status;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selroVex.a4foto1slovonarusskom.R;
import com.selroVex.a4foto1slovonarusskom.game.SoundManager;

import java.util.Locale;

public class StatusPanel extends FrameLayout {

    private TextView coinsView;
    private TextView lvlView;

    private View soundOffIcon;
    private View soundButton;

    public StatusPanel(Context context) {
        super(context);
        initViews(context);
    }

    public StatusPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public StatusPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.template_status_bar, this, true);

        coinsView = findViewById(R.id.coins);
        lvlView = findViewById(R.id.lvl_number);

        soundOffIcon = findViewById(R.id.sound_off);
        soundButton = findViewById(R.id.sound);

        // Initial icon state comes from SoundManager, not from any attribute.
        soundOffIcon.setVisibility(SoundManager.isSoundEnabled() ? INVISIBLE : VISIBLE);
        soundButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles from SoundManager's current flag, not from the icon's visibility.
                setSoundStatus(!SoundManager.isSoundEnabled());
            }
        });
    }

    public void setLvl(int lvl) {
        // Locale.ENGLISH keeps ASCII digits whatever the device locale, so 12 is always shown as
        // "12".
        lvlView.setText(String.format(Locale.ENGLISH, "%d", lvl));
    }

    public void setCoins(int coins) {
        coinsView.setText(String.format(Locale.ENGLISH, "%d", coins));
    }

    public void setSoundStatus(boolean isSoundEnabled) {
        // The icon then follows the requested value, not a value read back from SoundManager.
        SoundManager.setSoundEnabled(getContext(), isSoundEnabled);
        if (isSoundEnabled) {
            soundOffIcon.setVisibility(INVISIBLE);
        } else {
            soundOffIcon.setVisibility(VISIBLE);
        }
    }
}
