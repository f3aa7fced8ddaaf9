/*
 * A row or column of CharacterContainer slots, one per letter. The count comes from the
 * constructor, the charCount attribute, the default of 6, or the answer's length. Slots are
 * square, with a side equal to this view's height when horizontal and its width otherwise. Because
 * that size is 0 before layout, onLayout applies the sizes once after the first layout with a
 * nonzero size, and setElementSize changes the height and re-arms this. getWord joins the text of
 * the visible slots.
 */
package com.selroVex.a4foto1slovonarusskom.view.word;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.selroVex.a4foto1slovonarusskom.R;

import java.util.ArrayList;
import java.util.List;

public class WordContainer extends LinearLayout {

    private List<CharacterContainer> charContainers;
    private String answer;
    /**
     * Default slot count, kept when no count is given.
     */
    int charCount = 6;
    private boolean sizeApplied;

    public WordContainer(Context context) {
        super(context);
        setup(context);
    }

    public WordContainer(Context context, int charCount) {
        super(context);
        this.charCount = charCount;
        setup(context);
    }

    public WordContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        setup(context);
    }

    public WordContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        setup(context);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.WordContainer,
                0, 0);

        try {
            // A missing attribute keeps the current value, 6.
            this.charCount = a.getInt(R.styleable.WordContainer_charCount, charCount);
        } finally {
            a.recycle();
        }
    }

    private void setup(Context context)
    {
        setClipChildren(false);
        createCharContainers(context);
    }

    public List<CharacterContainer> getCharContainers() {
        return charContainers;
    }

    public void setAnswer(String answer)
    {
        this.answer = answer;
        // Rebuilds the slots to match the answer length; any buttons held by the old slots are not
        // returned.
        charCount = answer.length();
        createCharContainers(getContext());
        // Before the first layout width and height are 0, so slots get 0 by 0 here until onLayout
        // sizes them.
        updateChildSizes();
    }

    public String getAnswer()
    {
        return answer;
    }

    public String getWord() {
        // 10 is only the starting capacity; longer words still fit.
        StringBuilder word = new StringBuilder(10);
        for (CharacterContainer characterContainer : charContainers) {
            // Hidden slots are skipped; an empty visible slot adds nothing since its text is
            // empty.
            if (characterContainer.getCharacterView().getVisibility() == VISIBLE) {
                word.append(characterContainer.getCharacterView().getText());
            }
        }
        return word.toString();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Child sizes are applied once per layout cycle armed by setElementSize or construction.
        if (sizeApplied)
            return;


        if (getWidth() != 0 || getHeight() != 0) {
            sizeApplied = true;
            updateChildSizes();
        }
    }

    private void createCharContainers(Context context)
    {
        // Clears previous slots so a repeated call replaces them instead of appending.
        removeAllViews();
        charContainers = new ArrayList<>();
        for (int i = 0; i < charCount; i++) {
            CharacterContainer view = new CharacterContainer(context);
            this.addView(view);
            charContainers.add(view);
        }
    }

    public void setElementSize(int size) {
        // Needs layout params, so the view must already be in a parent; resetting the flag makes
        // the next layout recompute slot sizes.
        getLayoutParams().height = size;
        sizeApplied = false;
    }

    private void updateChildSizes() {
        Log.e("MY", "wordContainer.getHeight() = " + this.getHeight());

        int standardWidth = getWidth();
        int standardHeight = getHeight();

        for (CharacterContainer charView : charContainers) {
            LayoutParams layoutParams;
            if (getOrientation() == LinearLayout.HORIZONTAL) {
                // A horizontal row 80 px high gives 80 by 80 slots; with the 2 px right margin,
                // six slots need 492 px of width.
                layoutParams = new LayoutParams(standardHeight, standardHeight);
            } else {
                layoutParams = new LayoutParams(standardWidth, standardWidth);
            }
            layoutParams.rightMargin = 2;

            charView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        for (CharacterContainer container : charContainers) {
            // Each slot is made non-clickable whatever the argument, and this view's own clickable
            // flag is left unchanged because super is not called.
            container.setClickable(false);
        }
    }
}
