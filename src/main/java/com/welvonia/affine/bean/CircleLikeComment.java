/*
 * Holds one comment on a circle article, with sender and recipient details and optional voice
 * data. The accessors turn raw fields into display values. The voice length is parsed to an int
 * with a zero fallback. Each party's name falls back from nickname to real name.
 */
package com.welvonia.affine.bean;

import com.welvonia.affine.utils.StringUtil;

public class CircleLikeComment  implements BaseBen {
    public String article_id;
    public String to_member_id;
    public String message;
    public String send_member_id;
    public String type;
    public String create_time;
    public String create_time_stamp;
    public String is_del;
    public String to_member_account;
    public String to_member_nickname;
    public String to_member_avatar;
    public String send_member_nickname;
    public String send_member_truename;
    public String send_member_avatar;
    public String to_member_truename;
    public String com_id;
    public String isShow;
    public String voice;
    public String voice_time;
    public String member_account;

    /**
     * Turns the text length into an int without throwing: null or empty gives 0, "12" gives 12,
     * and text that Integer.parseInt rejects, such as "1.5" or "abc", is caught and also gives 0.
     */
    public int getVoice_time() {
        try {
            return StringUtil.isEmpty(voice_time) ? 0 : Integer.parseInt(voice_time);
        }catch (NumberFormatException e){
            return 0;
        }

    }

    /**
     * Uses the nickname unless it is empty, in which case it returns to_member_truename as is, so
     * the result is null when both fields are missing.
     */
    public String getToName(){
        return StringUtil.isEmpty(to_member_nickname) ? to_member_truename : to_member_nickname;
    }

    /**
     * Same fallback for the sender: send_member_nickname if non-empty, else send_member_truename,
     * which may itself be null.
     */
    public String getSendName(){
        return StringUtil.isEmpty(send_member_nickname) ?  send_member_truename : send_member_nickname;
    }
    @Override
    public String toString() {
        return "CircleLikeComment{" +
                "article_id='" + article_id + '\'' +
                ", to_member_id='" + to_member_id + '\'' +
                ", message='" + message + '\'' +
                ", send_member_id='" + send_member_id + '\'' +
                ", type='" + type + '\'' +
                ", create_time='" + create_time + '\'' +
                ", create_time_stamp='" + create_time_stamp + '\'' +
                ", is_del='" + is_del + '\'' +
                ", isShow='" + isShow + '\'' +
                ", to_member_nickname='" + to_member_nickname + '\'' +
                ", to_member_avatar='" + to_member_avatar + '\'' +
                ", send_member_nickname='" + send_member_nickname + '\'' +
                ", send_member_truename='" + send_member_truename + '\'' +
                ", send_member_avatar='" + send_member_avatar + '\'' +
                ", to_member_truename='" + to_member_truename + '\'' +
                ", com_id='" + com_id + '\'' +
                '}';
    }
}
