/*
 * Holds a paged result (page, count, data). Each entry's getDetail turns raw text and file paths
 * into a summary string.
 */
package com.welvonia.affine.bean;

import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.StringUtil;

import java.util.List;

public class JiaoNanSendBean implements BaseBen{

    public int page;
    public int count;
    public List<DataBean> data;

    public static class DataBean {

        public String capsule_id;
        public String detail;
        public String file_img;
        public String file_voice;
        public String file_video;
        public String create_time_stamp;
        public String receive_time_stamp;
        public String open_time;
        public String is_open;
        public String member_truename;

        public String getDetail() {
            String titles;
            // A detail that is null or rejected by BaseActivity.isBase64 is used as is; otherwise
            // it is decoded with Base64.decode.
            if (detail == null || !BaseActivity.isBase64(detail)){//不是Base64的时候
                titles =  detail;
            }else{
               titles = Base64.decode(detail);
            }
            // Tests the raw field, not the decoded text. With no detail, a video gives "视频";
            // otherwise image then voice append "图片" and "语音", so both give "图片语音".
            if(StringUtil.isEmpty(detail)){
                titles = "";
                if(StringUtil.isEmpty(file_video)){
                    if(!StringUtil.isEmpty(file_img)){
                        titles += "图片";
                    }
                    if(!StringUtil.isEmpty(file_voice)){
                        titles += "语音";
                    }
                }else{
                    titles += "视频";
                }
            }
            // A result still empty, such as no detail and no files, becomes "[空]".
            if (StringUtil.isEmpty(titles)){
                titles = "[空]";
            }
            return titles;
        }
    }
}
