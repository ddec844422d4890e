/*
 * Describes one voice message in a conversation: talk id, sender, receiver, voice path, length,
 * time added, send flag and status. The isMy and isyou helpers compare the current member id from
 * PrefUtils with the sender or receiver and return View visibility constants, so a layout can show
 * each side's bubble. A second constructor builds an item that carries only the isLong flag.
 */
package com.welvonia.affine.bean;

import android.view.View;

import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.utils.DateUtil;
import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.StringUtil;

public class DialogCommunicationBean {

    private String talk_id;
    private String send_member_id;
    private String receive_member_id;
    private String voice;
    private String time;
    private String addtime;
    private String is_send;
    private int status;
    /**
     * Only the single-argument constructor and setLong change this; the full constructor leaves it
     * false.
     */
    private boolean isLong = false;
    private boolean isMySend = false;



    /**
     * Stores every message field as given; isLong keeps its default of false.
     */
    public DialogCommunicationBean(String talk_id, String send_member_id, String receive_member_id
            , String voice, String time, String addtime, String is_send, int status ,boolean isMySend) {
        this.talk_id = talk_id;
        this.send_member_id = send_member_id;
        this.receive_member_id = receive_member_id;
        this.voice = voice;
        this.time = time;
        this.addtime = addtime;
        this.is_send = is_send;
        this.status = status;
        this.isMySend = isMySend;

    }

    /**
     * Builds an item whose message fields all stay null and status stays 0, with only isLong set.
     */
    public DialogCommunicationBean(boolean isLong) {
        this.isLong = isLong;
    }

    public boolean isLong() {
        return isLong;
    }

    public void setLong(boolean aLong) {
        isLong = aLong;
    }

    public boolean isMySend() {
        return isMySend;
    }

    public void setMySend(boolean mySend) {
        isMySend = mySend;
    }

    /**
     * VISIBLE when the signed-in member sent this message, else GONE; it calls equals on the
     * stored id, so that id must be non-null.
     */
    public int isMy(){
        if(PrefUtils.getMumberId(QinHeApp.getContext()).equals(send_member_id)){
            return View.VISIBLE;
        }else{
            return View.GONE;
        }
    }

    /**
     * The receiver-side counterpart of isMy: VISIBLE when the signed-in member is the receiver.
     */
    public int isyou(){
        if(PrefUtils.getMumberId(QinHeApp.getContext()).equals(receive_member_id)){
            return View.VISIBLE;
        }else{
            return View.GONE;
        }
    }

    public String getTalk_id() {
        return talk_id;
    }

    public void setTalk_id(String talk_id) {
        this.talk_id = talk_id;
    }

    public String getSend_member_id() {
        return send_member_id;
    }

    public void setSend_member_id(String send_member_id) {
        this.send_member_id = send_member_id;
    }

    public String getReceive_member_id() {
        return receive_member_id;
    }

    public void setReceive_member_id(String receive_member_id) {
        this.receive_member_id = receive_member_id;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    /**
     * Adds two apostrophes as a seconds mark for display, so "5" becomes "5''"; use getTimeDouble
     * for the number.
     */
    public String getTime() {
        return time + "''";
    }
    /**
     * Parses the raw length text, so "3.5" gives 3.5; empty or non-numeric text makes
     * Double.parseDouble throw.
     */
    public double getTimeDouble() {
        return Double.parseDouble(time);
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * An empty addtime falls back to DateUtil.getTime() on each call, and the result is not
     * stored, so repeated calls may return different values.
     */
    public String getAddtime() {
        return StringUtil.isEmpty(addtime) ? DateUtil.getTime() : addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getIs_send() {
        return is_send;
    }

    public void setIs_send(String is_send) {
        this.is_send = is_send;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
