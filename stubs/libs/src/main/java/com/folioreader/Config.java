// Stand-in for FolioReader's Config (the e-book reader libraries are not served): the reader settings of
// the app's old version, which it migrates (see util.AppUtil.getSavedConfig).
package com.folioreader;

public class Config {
    /** Same order as view.DirectionalViewpager.Direction: the app maps the two by ordinal. */
    public enum Direction {
        VERTICAL, HORIZONTAL
    }

    public Direction direction = Direction.VERTICAL;
    public int font;
    public int fontSize;
    public boolean nightMode;

    public boolean isNightMode() {
        return nightMode;
    }
}
