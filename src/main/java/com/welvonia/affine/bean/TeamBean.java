/*
 * Holds one team's fields as public values; join_num is an int that defaults to 0, and the rest
 * are Strings.
 */
package com.welvonia.affine.bean;

public class TeamBean implements BaseBen {

    public String team_id;
    public String name;
    public String is_join;
    public int join_num;
    public String url;
    public String article_num;
}
