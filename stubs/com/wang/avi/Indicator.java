// Stand-in for the loading-indicator library's Indicator, which no reachable registry serves: only its colour.
package com.wang.avi;

public class Indicator {

    private int color;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
