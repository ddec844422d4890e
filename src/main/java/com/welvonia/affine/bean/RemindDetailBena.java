/*
 * Holds the data of one reminder as private fields with getters and setters; the remark is stored
 * as given and getRemark decodes it with the project's Base64 helper when that gives a non-empty
 * result, otherwise returning it unchanged.
 */
package com.welvonia.affine.bean;

import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.StringUtil;

import java.io.Serializable;

public class RemindDetailBena implements Serializable {
    private String matter_id;
    private String title;
    private String type;
    private String remind_time;
    private String cycle;
    private String remark;
    private String happen_time;
    private String week;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int is_lost;

    public String getMatter_id() {
        return matter_id;
    }

    public int getIs_lost() {
        return is_lost;
    }

    public void setIs_lost(int is_lost) {
        this.is_lost = is_lost;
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

    public String getRemind_time() {
        return remind_time;
    }

    public void setRemind_time(String remind_time) {
        this.remind_time = remind_time;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    /**
     * Calls Base64.decode twice, once for the emptiness check and once to build the result, so the
     * result and getRemark differs from the value passed to setRemark whenever decoding succeeds.
     */
    public String getRemark() {
        String string;
        if (!StringUtil.isEmpty(remark) && !StringUtil.isEmpty(Base64.decode(remark))) {
            string = new String(Base64.decode(remark));
        } else {
            // Reached when remark is empty or decodes to nothing, so such input is returned as
            // stored.
            string = remark;
        }
        return string;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHappen_time() {
        return happen_time;
    }

    public void setHappen_time(String happen_time) {
        this.happen_time = happen_time;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
