/*
 * Holds a daily note made of five free-text parts and turns it into three outputs. toString gives
 * a multi-line block with a heading per part. toList gives a compact one-line-per-part form.
 * toJson gives Base64-encoded JSON from the shared Gson instance. In the two text outputs a part
 * is skipped when it is empty, so only filled parts appear.
 */
package com.welvonia.affine.bean;

import android.widget.TextView;

import com.welvonia.affine.callback.util.LogUtils;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.StringUtil;

import java.io.Serializable;

public class EnergyNotesBean implements Serializable{
    public EnergyNotesBean() {

    }

    String thankful;
    String happy;
    String detect;
    String love;
    String message;

    /**
     * Takes a snapshot of each view's current text; later edits in the views do not reach this
     * object.
     */
    public EnergyNotesBean(TextView tv_thankful, TextView tv_happy, TextView tv_detect, TextView tv_love, TextView tv_message) {
        thankful = tv_thankful.getText().toString();
        happy = tv_happy.getText().toString();
        detect = tv_detect.getText().toString();
        love = tv_love.getText().toString();
        message = tv_message.getText().toString();
    }

    public String getThankful() {
        return thankful;
    }

    public void setThankful(String thankful) {
        this.thankful = thankful;
    }

    public String getHappy() {
        return happy;
    }

    public void setHappy(String happy) {
        this.happy = happy;
    }

    public String getDetect() {
        return detect;
    }

    public void setDetect(String detect) {
        this.detect = detect;
    }

    public String getLove() {
        return love;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Each non-empty part adds its heading, a newline, the text and a blank line, in a fixed
        // order; with only happy set to "ok" the result is the happy heading, a newline, "ok" and
        // two newlines. The trailing newlines are kept.
        String str = "";
        if(!StringUtil.isEmpty(thankful)){
            str += "今日感恩:\n"+thankful + "\n\n";
        }
        if(!StringUtil.isEmpty(happy)){
            str += "今日喜悦:\n"+happy + "\n\n";
        }
        if(!StringUtil.isEmpty(detect)){
            str += "今日察觉:\n"+detect + "\n\n";
        }
        if(!StringUtil.isEmpty(love)){
            str += "今日传爱:\n"+love + "\n\n";
        }
        if(!StringUtil.isEmpty(message)){
            str += "明日寄语:\n"+message + "\n\n";
        }
        return str;
    }

    /**
     * Puts each non-empty part on one line after its heading and a space, then trims, so the last
     * newline is removed; all parts empty gives "".
     */
    public String toList() {
        String str = "";
        if(!StringUtil.isEmpty(thankful)){
            str += "今日感恩: "+thankful + "\n";
        }
        if(!StringUtil.isEmpty(happy)){
            str += "今日喜悦: "+happy + "\n";
        }
        if(!StringUtil.isEmpty(detect)){
            str += "今日察觉: "+detect + "\n";
        }
        if(!StringUtil.isEmpty(love)){
            str += "今日传爱: "+love + "\n";
        }
        if(!StringUtil.isEmpty(message)){
            str += "明日寄语: "+message + "\n";
        }
        return str.trim();
    }

    /**
     * Logs the plain JSON through LogUtils.e, then serializes again and returns that JSON
     * Base64-encoded.
     */
    public String toJson() {
        LogUtils.e(GsonUtils.GsonUtilsGson.toJson(this));
        return Base64.encode(GsonUtils.GsonUtilsGson.toJson(this));
    }
}
