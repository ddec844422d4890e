/*
 * Holds one entry of a member relation list: the member's profile, details of who added them, and
 * an escrow count together with a list of escrow entries.
 */
package com.welvonia.affine.bean;

import java.util.List;

public class DaiguaiListBean implements BaseBen {

    public String member_id;
    public String member_truename;
    public String member_avatar;
    public String relations_type_name;
    public String member_account;
    public String status;
    public String add_avatar;
    public String add_truename;
    public String add_id;
    /**
     * Kept as text and set on its own, so nothing in this class ties it to the size of
     * escrow_data.
     */
    public String escrow_count;
    public  List<EscrowDataBean> escrow_data;



    /**
     * Leaves out add_id and escrow_data, so two entries that differ only in those fields print the
     * same.
     */
    @Override
    public String toString() {
        return "DaiguaiListBean{" +
                "member_id='" + member_id + '\'' +
                ", member_truename='" + member_truename + '\'' +
                ", member_avatar='" + member_avatar + '\'' +
                ", relations_type_name='" + relations_type_name + '\'' +
                ", member_account='" + member_account + '\'' +
                ", status='" + status + '\'' +
                ", add_avatar='" + add_avatar + '\'' +
                ", add_truename='" + add_truename + '\'' +
                ", escrow_count='" + escrow_count + '\'' +
                '}';
    }


    public List<EscrowDataBean> getEscrow_data() {
        return escrow_data;
    }

    public void setEscrow_data(List<EscrowDataBean> escrow_data) {
        this.escrow_data = escrow_data;
    }

    /**
     * Each escrow entry here carries only an avatar path.
     */
    public static class EscrowDataBean {

        public String member_avatar;

    }
}
