/*
 * Holds four public String member fields, with no methods or checks.
 */
package com.welvonia.affine.bean;

public class BaseMyQifuBaen  implements BaseBen {
    public String member_truename;
    public String num;
    public String member_avatar;
    public String member_ry_key;
}
