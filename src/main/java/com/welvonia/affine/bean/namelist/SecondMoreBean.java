/*
 * Flat set of 15 public instance fields, all strings except the int member_sex, with a toString
 * that prints every one of them.
 */
package com.welvonia.affine.bean.namelist;

import com.welvonia.affine.bean.BaseBen;

/**
 * 圈圈 主页 数据
 */


public class SecondMoreBean implements BaseBen {

    /**
     * Fixed version id, so Java serialization does not derive one from the class shape, and adding
     * a field does not by itself break reading older serialized data.
     */
    private static final long serialVersionUID = 3333917194777804963L;
    public String id; // 帖子ID
    public String member_id; // 会员ID
    public String content; // 内容
    public String photo; // 照片
    public String lable_name; // 标签内容
    public String date; // 时间日期
    public String date_stamp; // 时间戳  000 就是13位级毫秒
    public String member_truename; // 用户姓名
    /**
     * The only int among the fields; it stays 0 when never assigned.
     */
    public int member_sex; // 用户性别
    public String member_avatar; // 用户头像
    public String msg_count; // 评论数量
    public String praise_count; // 赞美数量
    public String is_praise; // 是否赞过 1是 0否
    public String member_account; // 账号
    public String member_new_nickname; // 昵称


    @Override
    public String toString() {
        // Strings print inside single quotes and member_sex prints bare; a null string field
        // prints as 'null', e.g. id='null'.
        return "SecondMoreBean{" +
                "id='" + id + '\'' +
                ", member_id='" + member_id + '\'' +
                ", content='" + content + '\'' +
                ", photo='" + photo + '\'' +
                ", lable_name='" + lable_name + '\'' +
                ", date='" + date + '\'' +
                ", date_stamp='" + date_stamp + '\'' +
                ", member_truename='" + member_truename + '\'' +
                ", member_sex=" + member_sex +
                ", member_avatar='" + member_avatar + '\'' +
                ", msg_count='" + msg_count + '\'' +
                ", praise_count='" + praise_count + '\'' +
                ", is_praise='" + is_praise + '\'' +
                ", member_account='" + member_account + '\'' +
                ", member_new_nickname='" + member_new_nickname + '\'' +
                '}';
    }
}
