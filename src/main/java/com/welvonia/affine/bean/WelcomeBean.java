/*
 * Holds the launch-screen ad settings. The fields are private with getters only, so they can be
 * filled only by reflection-based parsing, never by other code. time is an int, while type and
 * position are Strings and are compared as text.
 */
package com.welvonia.affine.bean;

/**
 * 启动页广告: type "0" 不显示, "2" 点击打开 url; time 为显示秒数, position "1"~"4" 为跳过按钮的位置
 */
public class WelcomeBean implements BaseBen {

    private String type;
    private String url;
    private String image;
    private int time;
    private String position;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public int getTime() {
        return time;
    }

    public String getPosition() {
        return position;
    }
}
