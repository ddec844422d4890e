/*
 * Holds one related member's profile fields together with the relation type and its name, all as
 * public strings.
 */
package com.welvonia.affine.bean;

public class DGUserInfoBean  {

	public String member_id;
	public String member_truename;
	public String member_avatar;
	public String member_birthday;
	public String member_idcard;
	public String member_sex;
	public String relations_type;
	public String relations_type_name;
	
}
