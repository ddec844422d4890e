/*
 * Holds one circle list entry as public String fields, with the view, like and comment counts and
 * the is_ flags all kept as text, and can render the entry as a readable string.
 */
package com.welvonia.affine.bean;

public class CirClesListBean  implements BaseBen {

    public String article_id;
    public String member_id;
    public String list_url;
    public String title;
    public String addtime;
    public String member_avatar;
    public String member_nickname;
    public String name;
    /**
     * The three counts are Strings, so any caller must parse them before doing arithmetic or
     * comparing them as numbers.
     */
    public String look_num;
    public String like_num;
    public String comment_num;
    public String is_expert;
    public String is_new;
    public String is_hot;
    public String is_top;

    @Override
    public String toString() {
        // Built by plain concatenation, so a null field shows up as the text null rather than
        // throwing.
        return "CirClesListBean{" +
                "article_id='" + article_id + '\'' +
                ", member_id='" + member_id + '\'' +
                ", list_url='" + list_url + '\'' +
                ", title='" + title + '\'' +
                ", addtime='" + addtime + '\'' +
                ", member_avatar='" + member_avatar + '\'' +
                ", member_nickname='" + member_nickname + '\'' +
                ", name='" + name + '\'' +
                ", look_num='" + look_num + '\'' +
                ", like_num='" + like_num + '\'' +
                ", comment_num='" + comment_num + '\'' +
                ", is_expert='" + is_expert + '\'' +
                ", is_new='" + is_new + '\'' +
                ", is_hot='" + is_hot + '\'' +
                '}';
    }
}
