package com.selroVex.a4foto1slovonarusskom;

/**
 * The styleable arrays of res/values/attrs.xml under the names that the custom views read.
 */
public final class R2 {

    public static final class StyleableArrays {
        public static final int[] Keyboard = R.styleable.Keyboard;
        public static final int[] WordContainer = R.styleable.WordContainer;
        public static final int[] Picture = R.styleable.Picture;
        public static final int[] TilePictures = R.styleable.TilePictures;
    }
}
