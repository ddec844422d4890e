/*
 * Profile summary whose counts, power and flags are all strings, so numeric use needs parsing. It
 * also carries join_team, a list of teams.
 */
package com.welvonia.affine.bean;

import java.util.List;

public class QTUserInfo implements BaseBen {
    /**
     * article_num : 3
     * follow_num : 1
     * fans_num : 1
     * like_num : 0
     * news_num : 2
     * power : 2
     * is_expert : 1
     * join_team : [{"name":"aaa","list_url":"aaa"}]
     */

    public String member_id;
    public String member_nickname;
    public String member_avatar;
    public String article_num;
    public String follow_num;
    public String fans_num;
    public String like_num;
    public String news_num;
    public String power;
    public String is_expert;
    public String is_follow;
    public String follow_me;
    /**
     * name : aaa
     * list_url : aaa
     */

    public List<JoinTeamBean> join_team;
    /**
     * Adds nothing to TeamBean; it only gives join_team entries their own type.
     */
    public static class JoinTeamBean extends TeamBean{

    }

}
