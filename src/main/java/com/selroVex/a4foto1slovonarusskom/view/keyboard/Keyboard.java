/*
 * A grid of keys placed by absolute position. The row and column counts default to 2 by 6 and can
 * come from constructor arguments or XML attributes. init then creates rows × columns keys sized
 * from the screen width and keeps them in row-major order. findButtons searches that list for
 * visible keys showing a given string. onMeasure reports the grid's size unless the parent forces
 * another. Keys start with no character, so every key needs one set before findButtons is called.
 */
package com.selroVex.a4foto1slovonarusskom.view.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.selroVex.util.AppUtils;
import com.selroVex.a4foto1slovonarusskom.R;

import java.util.ArrayList;
import java.util.List;

public class Keyboard extends FrameLayout {
    private int rowCount = 2;
    private int columnCount = 6;
    private int keyboardWidth;
    private int keyboardHeight;
    private List<CharButton> buttons;

    public Keyboard(Context context) {
        super(context);
        init(context);
    }

    public Keyboard(Context context, int rowCount, int columnCount) {
        super(context);
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        init(context);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init(context);
    }

    public Keyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are read before init, so the grid is built with them.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Keyboard, 0, 0);
        try {
            // A missing attribute keeps the current value.
            rowCount = a.getInt(R.styleable.Keyboard_rowCount, rowCount);
            columnCount = a.getInt(R.styleable.Keyboard_columnCount, columnCount);
        } finally {
            a.recycle();
        }
    }

    private void init(Context context) {
        int charId = 0;
        int charSize;

        buttons = new ArrayList<>();
        setClipChildren(false);

        Point screenSize = AppUtils.getScreenSize(context);
        float screenWidth = screenSize.x;

        // Keys are square, with each side equal to the screen width divided by the column count
        // and truncated. For example, 1080 px and 6 columns give 180 px keys and, with two rows, a
        // grid 360 px tall.
        charSize = (int) (screenWidth / columnCount);
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                CharButton charButton = new CharButton(context);
                charButton.setLayoutParams(new LayoutParams (charSize, charSize));

                addView(charButton);

                // X uses the unrounded float width, so keys spread across the whole screen even
                // when each key's size was truncated. For example, 1080/7 gives 154 px keys placed
                // every 154.29 px.
                charButton.setX(j * screenWidth / columnCount);
                charButton.setY(i * charSize);

                // Ids run 0, 1, 2, … in row-major order, so a key's id equals its index in
                // buttons. In the default grid, row 1, column 2 has id 8.
                charButton.setId(charId);
                buttons.add(charButton);
                charId++;
            }
        }


        // The preferred width is the full screen width, not columns × charSize.
        keyboardWidth = screenSize.x;
        keyboardHeight = charSize * rowCount;


    }

    public List<CharButton> getButtons() {
        return buttons;
    }

    public List<CharButton> findButtons(String ch) {
        List<CharButton> result = new ArrayList<>();
        for (CharButton charButton : buttons) {
            // Only keys whose visibility is VISIBLE are returned, and an empty list means no
            // match.
            if (charButton.getCharacter().equals(ch) && charButton.getVisibility() == VISIBLE)
                result.add(charButton);
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure measures the keys against the incoming specs, and setMeasuredDimension
        // below then replaces this view's own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width, height;

        // An exact size wins. Otherwise the preferred size is used, capped by the parent's limit.
        // For example, AT_MOST 300 with a 360 px grid gives 300.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
//            Must be this size
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
//            Can't be bigger than...
            width = Math.min(keyboardWidth, MeasureSpec.getSize(widthMeasureSpec));
        } else {
//             Be whatever you want
            width = keyboardWidth;
        }

        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
//            Must be this size
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
//            Can't be bigger than...
            height = Math.min(keyboardHeight, MeasureSpec.getSize(heightMeasureSpec));
        } else {
//             Be whatever you want
            height = keyboardHeight;
        }

        setMeasuredDimension(width, height);
    }
}
