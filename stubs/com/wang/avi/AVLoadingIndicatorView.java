// Stand-in for the loading-indicator library's view, which no reachable registry serves: while
// shown, it draws its indicator as a plain filled circle in the indicator's colour.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private Indicator indicator;
    private boolean shown;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    /**
     * Name ignored; the library builds the indicator it names.
     */
    public void setIndicator(String name) {
        indicator = new Indicator();
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void show() {
        shown = true;
        invalidate();
    }

    public void hide() {
        shown = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!shown || indicator == null) {
            return;
        }
        paint.setColor(indicator.getColor());
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
