/*
 * Holds one list item's display data in private fields with getter and setter pairs, except sex,
 * which is a public field with no accessors.
 */
package com.welvonia.affine.view;

public class ItemEntity {

    private String name;
    private String subName;

    private String member_avatar;
    public String sex;
    private int stateing;
    private int state;

    public int getStateing() {
        return stateing;
    }

    public void setStateing(int stateing) {
        this.stateing = stateing;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    /**
     * Includes stateing but leaves out state.
     */
    @Override
    public String toString() {
        return "ItemEntity{" +
                "name='" + name + '\'' +
                ", subName='" + subName + '\'' +
                ", member_avatar='" + member_avatar + '\'' +
                ", sex='" + sex + '\'' +
                ", stateing=" + stateing +
                '}';
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
