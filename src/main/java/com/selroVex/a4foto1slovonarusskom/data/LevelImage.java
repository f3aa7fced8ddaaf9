package com.selroVex.a4foto1slovonarusskom.data;

import android.graphics.drawable.Drawable;

/**
 * One picture of a level, with its author caption and key.
 */
public class LevelImage {

    public String autor;
    public Drawable image;
    public String key;
}
