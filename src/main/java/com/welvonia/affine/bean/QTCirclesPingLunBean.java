/*
 * Flat record linking a comment's c_id and content to an article's title, image URL and author id.
 */
package com.welvonia.affine.bean;

public class QTCirclesPingLunBean {
    public String title;
    public String list_url;
    public String addtime;
    public String c_id;
    public String content;
    public String article_id;
    public String member_id;
}
