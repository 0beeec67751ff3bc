package com.ixlara.reader.view;

/**
 * A touch the reader hands to its listener. Actions: 0 a tap on the text (menu), 1 a tap on a
 * list entry, 2 a tap on a link or ad area, 4 a finished text selection. x and y are view pixels.
 */
public class ReaderEvent {
    private final int action;
    private final float x;
    private final float y;

    public ReaderEvent(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    public int getAction() {
        return action;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
