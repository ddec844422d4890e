/*
 * Plain holder of a name, an int bind flag, a resource id, a text colour and two texts; toString
 * prints all six fields.
 */
package com.welvonia.affine.bean;

/**
 * 绑定Bean
 */
public class BinderBean implements BaseBen {
    public String name;
    public int isBind;
    public int resid;
    public int textColor;
    public String leftText;
    public String rightText;

    @Override
    public String toString() {
        return "BinderBean{" +
                "name='" + name + '\'' +
                ", isBind=" + isBind +
                ", resid=" + resid +
                ", textColor=" + textColor +
                ", leftText='" + leftText + '\'' +
                ", rightText='" + rightText + '\'' +
                '}';
    }
}
