package com.welvonia.affine.bean;

/**
 * All fields are strings defaulting to null. The sex code is compared as text, e.g. "0" or "1".
 */
public class OpenAccessBaseBean implements BaseBen{
    public String member_ry_key;//注册融云的唯一TokenId
    public String member_avatar;//头像
    public String member_sex;//性别 0:女 1：男
    public String member_truename;//真实姓名
    public String member_id;
    public String rem_name;//备注名字
    public String add_id;//族谱ID
}
