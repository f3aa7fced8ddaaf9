package com.selroVex.a4foto1slovonarusskom.data;

import android.graphics.drawable.Drawable;

/**
 * One picture of a level, with its word and key.
 */
public class LevelImage {

    public String word;
    public Drawable image;
    public String key;
}
