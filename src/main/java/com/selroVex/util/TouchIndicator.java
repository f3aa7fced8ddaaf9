/*
 * Flashes an animated indicator at a touch point and removes it a second later.
 * attachTouchListener calls showIndicator on each ACTION_DOWN inside the group. Both the delayed
 * position change and the removal are posted to a Handler made in the constructor, so they run on
 * that thread's looper.
 */
package com.selroVex.util;

import android.graphics.Color;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Индикатор клика при нажатии на кнопку
 */
public class TouchIndicator {

    private Handler handler;

    public TouchIndicator() {
        handler = new Handler();
    }

    /**
     * Добавить обработчик касаний
     * @param group вью группа в которой обрабатываются касания
     * @param color цвет индикатора
     */
    public void attachTouchListener(final ViewGroup group, final int color) {
        group.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false here and below leaves the event unconsumed, so the group and its
                // children still handle the touch normally.
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }

                showIndicator(group, event.getX(), event.getY(), color, false);
                return false;
            }
        });
    }

    /**
     * Показать индикатор
     * @param group группа, в которой отображается индикатор
     * @param x координата x
     * @param y координата y
     * @param color цвет индикатора
     */
    public void showIndicator(final ViewGroup group, final float x, final float y, final int color, boolean topView) {

        final AVLoadingIndicatorView indicator = new AVLoadingIndicatorView(group.getContext());
        indicator.setLayoutParams(new RelativeLayout.LayoutParams(100, 100));


        if (topView) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    indicator.setX(x - 50);
                    indicator.setY(y - 50);
                }
            }, 100);

            // With topView the indicator starts far off screen and moves to the touch point only
            // after 100 ms.
            indicator.setX(- 1000);
            indicator.setY(- 1000);
        } else {
            // The indicator is 100 by 100 pixels, so subtracting 50 centers it: a touch at (300,
            // 400) puts its corner at (250, 350).
            indicator.setX(x - 50);
            indicator.setY(y - 50);
        }
        indicator.setIndicator("BallScaleMultipleIndicator");

        try {
            // ORing with 0xFF000000 forces full opacity, so 0x00FF0000 becomes opaque 0xFFFF0000.
            indicator.getIndicator().setColor(color | 0xFF000000);
        } catch (NullPointerException ex) {
            indicator.getIndicator().setColor(Color.WHITE);
        }

        indicator.show();
        indicator.setVisibility(View.VISIBLE);
        group.addView(indicator);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                indicator.hide();
                group.removeView(indicator);
            }
        }, 1000);
    }
}
