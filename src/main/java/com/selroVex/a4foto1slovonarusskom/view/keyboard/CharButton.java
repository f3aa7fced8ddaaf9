/*
 * A single key: a frame holding one text view whose text auto-sizes to fit, plus the string it
 * shows, which callers read back with getCharacter. The copy constructor builds a new key with the
 * source's current width, height and character. The source must therefore already be laid out, or
 * the copy gets zero size.
 */
package com.selroVex.a4foto1slovonarusskom.view.keyboard;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selroVex.a4foto1slovonarusskom.R;

public class CharButton extends FrameLayout {
    private String character;
    private TextView characterText;

    public CharButton(CharButton charButton) {
        super(charButton.getContext());
        setLayoutParams(new FrameLayout.LayoutParams(charButton.getWidth(), charButton.getHeight()));
        init(charButton.getContext());
        setCharacter(charButton.character);
    }

    public CharButton(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setClipChildren(false);
        LayoutInflater.from(context).inflate(R.layout.template_char_button, this, true);
        characterText = findViewById(R.id.character);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(characterText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }

    public void setCharacter(String ch) {
        this.character = ch;
        characterText.setText(ch);
    }

    public String getCharacter() {
        return character;
    }
}
