/*
 * One letter slot of the word: holds at most one CharButton and shows its character in an
 * auto-sized text view. setButtonChar places a button in the slot, and takeButtonChar empties it
 * and hands the button back.
 */
package com.selroVex.a4foto1slovonarusskom.view.word;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selroVex.a4foto1slovonarusskom.R;
import com.selroVex.a4foto1slovonarusskom.view.keyboard.CharButton;

public class CharacterContainer extends FrameLayout {

    private CharButton button;
    private TextView characterText;

    public CharacterContainer(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        setClipChildren(false);

        LayoutInflater.from(context).inflate(R.layout.template_char_container, this, true);

        characterText = findViewById(R.id.character);
        // Uniform auto-sizing scales the letter to the slot's size, which WordContainer sets.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(characterText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }


    /**
     * Replaces any button already held without returning it.
     */
    public void setButtonChar(CharButton button) {
        this.button = button;
        this.characterText.setText(button.getCharacter());
    }

    public TextView getCharacterView() {
        return characterText;
    }

    public CharButton getButtonChar() {
        return button;
    }

    /**
     * Returns null when the slot is empty; the text is cleared either way.
     */
    public CharButton takeButtonChar() {
        characterText.setText("");
        CharButton tmp = button;
        button = null;
        return tmp;
    }
}
