package com.welvonia.affine.bean;

/**
 * One reminder category ("1" birthdays to "5" activities) with the number of reminders in it.
 */
public class RemindMainBean implements BaseBen {
    public String type;
    public String num;

    public String getType() {
        return type;
    }

    public String getNum() {
        return num;
    }
}
