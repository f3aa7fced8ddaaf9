/*
 * Stops touches from reaching a layout by adding an empty, clickable View the size of its parent
 * on top of the parent's children, and removes it again on request. Either the single parent from
 * the constructor or, when that is null, each ViewGroup in parents gets its own overlay.
 */
package com.selroVex.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Блокировщик касаний экрана
 */
public class TouchBlocker {

    private ViewGroup parent;
    private View overlay;

    private ViewGroup[] parents;
    private View[] overlays;

    public TouchBlocker(ViewGroup parent) {
        this.parent = parent;
    }

    /**
     * Добавить перекрытие
     */
    public void addOverlay() {
        if (parent != null) {
            overlay = new View(parent.getContext());
            overlay.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            );
            parent.addView(overlay);
            // Being clickable makes the overlay consume taps instead of passing them to views
            // beneath it.
            overlay.setClickable(true);
        } else {
            overlays = new View[parents.length];
            for (int i = 0; i < parents.length; i++) {
                overlays[i] = new View(parents[i].getContext());
                overlays[i].setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                );
            }

            for (int i = 0; i < parents.length; i++) {
                parents[i].addView(overlays[i]);
                overlays[i].setClickable(true);
            }
        }
    }

    /**
     * Убрать перекрытие
     */
    public void removeOverlay() {
        if (parent != null) {
            parent.removeView(overlay);
        } else {
            for (int i = 0; i < parents.length; i++) {
                parents[i].removeView(overlays[i]);
            }
        }
        // Pair each addOverlay with one removeOverlay, since only the latest overlay is kept in
        // the field.
        overlay = null;
    }
}
