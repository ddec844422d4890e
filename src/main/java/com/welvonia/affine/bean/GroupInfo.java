/*
 * Holds one group's id, name, head, main account, notice and GroupUsers member list, all as public
 * fields without accessors.
 */
package com.welvonia.affine.bean;

import java.util.List;

public class GroupInfo implements BaseBen {

   private static final long serialVersionUID = 614995705L;
   public String group_id;
   public String group_name;
   public String group_head;
   public String group_main_account;
   public String group_notice;
   public List<GroupUsers> users;
}
