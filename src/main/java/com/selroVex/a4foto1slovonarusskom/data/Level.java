/*
 * Holds one level's number, images and translations; getDrawables and getAutors copy the images
 * list into lists in the same order, so index i of either refers to images.get(i).
 */
package com.selroVex.a4foto1slovonarusskom.data;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Author captions and drawables are built from images the first time they are requested and then
 * cached.
 */
public class Level {
    /**
     * Must be set before the first getter call, since the cached lists keep the contents seen
     * then.
     */
    public List<LevelImage> images;
    public int number;

    private List<Drawable> drawables;
    private List<String> autors;

    public Translations translations;

    public List<Drawable> getDrawables() {
        if (drawables == null) {
            drawables = new ArrayList<>();
            for (LevelImage image : images) {
                drawables.add(image.image);
            }
        }
        return drawables;
    }

    public List<String> getAutors() {
        if (autors == null) {
            autors = new ArrayList<>();
            for (LevelImage image : images) {
                autors.add(image.autor);
            }
        }
        return autors;
    }
}
