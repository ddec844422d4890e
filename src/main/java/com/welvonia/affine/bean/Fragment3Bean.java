/*
 * Groups two string flags, is_set and is_join, with a list of TeamBean entries.
 */
package com.welvonia.affine.bean;

import java.util.List;

public class Fragment3Bean implements BaseBen {

    public String is_set;
    public String is_join;
    public List<TeamBean> team;


}
