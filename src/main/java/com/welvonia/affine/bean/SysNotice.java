/*
 * Holds one system notice as seven public String fields with no accessors, and overrides toString
 * to print all of them in declaration order, each in single quotes.
 */
package com.welvonia.affine.bean;

public class SysNotice implements BaseBen {

    public String id;
    public String notice_title;
    public String notice_desc;
    public String notice_content;
    public String notice_addtime;
    public String notice_addtime_stamp;
    /**
     * Held as text, so a string comparison puts "10" before "9".
     */
    public String notice_sort;

    @Override
    public String toString() {
        return "SysNotice{" +
                "id='" + id + '\'' +
                ", notice_title='" + notice_title + '\'' +
                ", notice_desc='" + notice_desc + '\'' +
                ", notice_content='" + notice_content + '\'' +
                ", notice_addtime='" + notice_addtime + '\'' +
                ", notice_addtime_stamp='" + notice_addtime_stamp + '\'' +
                ", notice_sort='" + notice_sort + '\'' +
                '}';
    }

}
