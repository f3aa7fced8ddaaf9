/*
 * A reward pop-up that starts hidden. When animateReveal runs, it counts the coin total up in
 * steps, playing a coin sound at each new number. It then slides in the next button and, if a
 * rewarded ad is loaded, the reward button. setCoins must be called before animateReveal, because
 * the steps are computed from the stored value when they are scheduled. Every step is posted to
 * this view's queue with a delay, so it runs on the UI thread after animateReveal returns.
 */
package com.selroVex.a4foto1slovonarusskom.view.coins;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selroVex.a4foto1slovonarusskom.R;
import com.selroVex.a4foto1slovonarusskom.game.SoundManager;
import com.selroVex.a4foto1slovonarusskom.util.ads.AdManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class WinPopUp extends FrameLayout {
    private int coins;
    private View nextButton, rewardVideoButton;
    private TextView coinsText;



    public WinPopUp(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Lets the slide-in animations draw the buttons outside their normal bounds.
        setClipChildren(false);
        LayoutInflater.from(context).inflate(R.layout.template_win_pop_up, this, true);

        coinsText = findViewById(R.id.coins_count);
        nextButton = findViewById(R.id.button_next);
        rewardVideoButton = findViewById(R.id.button_reward_ads);

        // Both buttons stay invisible until the reveal ends, and the whole view stays invisible
        // until animateReveal.
        nextButton.setVisibility(INVISIBLE);
        rewardVideoButton.setVisibility(INVISIBLE);
        setVisibility(INVISIBLE);

        // State list animators exist only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rewardVideoButton.setStateListAnimator(AnimatorInflater.loadStateListAnimator(getContext(), R.animator.button_anim));
            nextButton.setStateListAnimator(AnimatorInflater.loadStateListAnimator(getContext(), R.animator.button_anim));
        }
    }

    public View getButtonRewardVideo() {
        return rewardVideoButton;
    }

    public TextView getCoinsCountText() {
        return coinsText;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void animateReveal(long animationDurationMs) {

        // Eleven steps from 0 to 1. Each step gives both the fraction of the coins shown and the
        // fraction of the duration at which that number appears.
        float[] increments = new float[] {0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f};
        int value, previousValue  = 0;
        setVisibility(VISIBLE);

        for (float progress : increments) {
            value = (int) (coins * progress);
            // Skips steps that would show the same integer again. With coins = 5 and 1000 ms, the
            // values are 0,0,1,1,2,2,3,3,4,4,5. The updates are therefore 1 at 200 ms, 2 at 400, 3
            // at 600, 4 at 800 and 5 at 1000, each with one sound. 0 is never posted because it
            // equals the starting previousValue.
            if (value != previousValue) {
                final int finalValue = value;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SoundManager.playSound(SoundManager.coinSoundId);
                        coinsText.setText(finalValue + "");
                    }
                }, (long) (animationDurationMs * progress));
            }
            previousValue = value;
        }

        // Delayed by the full duration, the same delay as the final count step.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                nextButton.setVisibility(VISIBLE);
                YoYo.with(Techniques.SlideInLeft)
                        .duration(350L)
                        .playOn(nextButton);
                // Checked when the buttons appear rather than when animateReveal is called, so an
                // ad that finishes loading during the count still gets its button.
                if (AdManager.isRewardedLoaded()) {
                    rewardVideoButton.setVisibility(VISIBLE);
                    YoYo.with(Techniques.SlideInRight)
                            .duration(200L)
                            .playOn(rewardVideoButton);
                }
            }
        }, animationDurationMs);
    }
}
