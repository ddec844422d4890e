/*
 * Holds one matter record as strings, except the int is_lost, through plain getters and setters.
 * getLongHappen_time additionally converts the stored happen_time text into a long.
 */
package com.welvonia.affine.bean;

public class MatterlistBean {
    private String remark;//每日一备纪念日
    private String remind_time;///推送时间
    private String happen_time;//每日一备发生时间
    private String matter_id;//事物id
    private String title;//每日一备标题
    private String type;//事物类型（0：非敏感，1：敏感）
    /**
     * Kept as text, so the cycle codes listed in the comment must be compared as strings such as
     * "0", not as ints.
     */
    private String cycle;//周期（0：永久，1：月，2：年，3：周，4：日）
    /**
     * Being an int, it defaults to 0 when never set, which reads as not ended under the codes
     * above.
     */
    private int is_lost;//周期是否终止（0：未终止，1：已终止）
    private String week;//每日一备周期设置周天数

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemind_time() {
        return remind_time;
    }

    public void setRemind_time(String remind_time) {
        this.remind_time = remind_time;
    }

    public String getHappen_time() {
        return happen_time;
    }

    /**
     * Parses on every call with no caching. A null, empty or non-numeric happen_time throws
     * NumberFormatException, so "12345" gives 12345L while "" throws.
     */
    public long getLongHappen_time(){
        return Long.parseLong(happen_time);
    }

    public void setHappen_time(String happen_time) {
        this.happen_time = happen_time;
    }

    public String getMatter_id() {
        return matter_id;
    }

    public void setMatter_id(String matter_id) {
        this.matter_id = matter_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public int getIs_lost() {
        return is_lost;
    }

    public void setIs_lost(int is_lost) {
        this.is_lost = is_lost;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
