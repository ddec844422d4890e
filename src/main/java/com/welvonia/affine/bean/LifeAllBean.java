/*
 * Holds one member's name and creation time in info, plus a list of entries. Each entry has text,
 * optional image, voice and video paths, a creation time in two forms and a deletion flag. Every
 * field is public and also has accessors, and both reach the same value. Nothing here parses,
 * checks or orders the entries; they stay in the order they were stored.
 */
package com.welvonia.affine.bean;

import java.util.List;

public class LifeAllBean implements BaseBen {

    /**
     * info : {"member_truename":"ftcrwrdl10d125i","member_createtime":"1489746992"}
     * list : [{"life_id":"27","member_id_send":"20","detail":"男孩","file_img":"","file_voice":"","file_video":"/Uploads/message/5800910961.mp4","create_time":"2017-03-20 14:11:39","create_time_stamp":"1489989099","is_del":"Y"}]
     */

    public InfoBean info;
    /**
     * Starts null, like info, until a setter or direct assignment fills it.
     */
    public List<ListBean> list;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The same two fields as LifeguijiInfo, but as a nested type with accessors; unlike ListBean,
     * it does not implement BaseBen.
     */
    public static class InfoBean {
        /**
         * member_truename : ftcrwrdl10d125i
         * member_createtime : 1489746992
         */

        public String member_truename;
        public String member_createtime;

        public String getMember_truename() {
            return member_truename;
        }

        public void setMember_truename(String member_truename) {
            this.member_truename = member_truename;
        }

        public String getMember_createtime() {
            return member_createtime;
        }

        public void setMember_createtime(String member_createtime) {
            this.member_createtime = member_createtime;
        }
    }

    /**
     * The sample above shows an absent image and voice as empty strings, not null, so a check for
     * a file has to treat both as missing.
     */
    public static class ListBean implements BaseBen {
        /**
         * life_id : 27
         * member_id_send : 20
         * detail : 男孩
         * file_img :
         * file_voice :
         * file_video : /Uploads/message/5800910961.mp4
         * create_time : 2017-03-20 14:11:39
         * create_time_stamp : 1489989099
         * is_del : Y
         */

        public String life_id;
        public String member_id_send;
        public String detail;
        public String file_img;
        public String file_voice;
        public String file_video;
        /**
         * create_time and create_time_stamp are separate strings; neither is computed from the
         * other.
         */
        public String create_time;
        public String create_time_stamp;
        /**
         * A string flag, "Y" in the sample; nothing in this class interprets it.
         */
        public String is_del;

        public String getLife_id() {
            return life_id;
        }

        public void setLife_id(String life_id) {
            this.life_id = life_id;
        }

        public String getMember_id_send() {
            return member_id_send;
        }

        public void setMember_id_send(String member_id_send) {
            this.member_id_send = member_id_send;
        }

        /**
         * Returns detail exactly as stored. Unlike JiaoNanSendBean.DataBean.getDetail, it does no
         * Base64 decoding and builds no label for empty text.
         */
        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getFile_img() {
            return file_img;
        }

        public void setFile_img(String file_img) {
            this.file_img = file_img;
        }

        public String getFile_voice() {
            return file_voice;
        }

        public void setFile_voice(String file_voice) {
            this.file_voice = file_voice;
        }

        public String getFile_video() {
            return file_video;
        }

        public void setFile_video(String file_video) {
            this.file_video = file_video;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreate_time_stamp() {
            return create_time_stamp;
        }

        public void setCreate_time_stamp(String create_time_stamp) {
            this.create_time_stamp = create_time_stamp;
        }

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }
    }
}
