/*
 * Holds one circle post with its author details, like list and comments, and adds helpers that
 * turn raw fields into display values. Media paths are joined onto ConnUrls.base to make full
 * URLs. Author names fall back from nickname to real name. The delete button's visibility comes
 * from comparing the post owner with the member_id stored in PrefUtils. The private comments list
 * has its own accessors and is what hasComment checks. It is kept apart from the public
 * LikeComment field.
 */
package com.welvonia.affine.bean;

import com.welvonia.affine.ConnUrls;
import android.view.View;

import com.welvonia.affine.utils.PrefUtils;
import com.welvonia.affine.utils.StringUtil;

import java.util.List;

public class CircleItemBean  implements BaseBen{
    public String article_id;
    public String article_content;
    public String article_photo;
    public String article_member_id;
    public String article_createtime;
    public String article_like;
    public String article_comment;
    public String article_is_del;
    public String address;
    public String member_nickname;
    public String member_avatar;
    public String member_account;
    public String member_truename;
    public List<CircleLikeList> LikeList;
    public List<CircleLikeComment> LikeComment;
    public int state;
    public String type;
    public String article_video;

    /**
     * Builds the full video URL each time it is called by joining ConnUrls.base and the stored
     * path with a slash; the field itself keeps only the relative path.
     */
    public  String getArticle_video() {
        return  ConnUrls.base + "/" + article_video;
    }
    /**
     * 封面
     */
    public String getArticleVideoThum(){
        // Uses the same URL as the video and adds a processing query that asks the storage server
        // for a JPG frame taken at the start of the clip, which serves as the cover.
        return  ConnUrls.base + "/" + article_video + "?x-oss-process=video/snapshot,t_00000,f_jpg,ar_auto";
    }

    public void setArticle_video(String article_video) {
        this.article_video = article_video;
    }


    public String getType() {
        return type;
    }

    /**
     * Picks the first non-empty name: a nickname of "Amy" wins over any real name, an empty
     * nickname with real name "Lee" gives "Lee", and both empty gives "".
     */
    public String getName(){
        if(!StringUtil.isEmpty(member_nickname)){
            return member_nickname;
        }else if(!StringUtil.isEmpty(member_truename)){
            return member_truename;
        }else {
            return "";
        }
    }

    /**
     * Returns a View visibility constant so it can be bound straight to the delete button: VISIBLE
     * only when the post's owner id equals the member_id held in preferences, otherwise GONE.
     */
    public int isShowDelectBtn(){
        if(article_member_id.equals(PrefUtils.getString("member_id", null))){
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads the private comments list, not the public LikeComment field; the two are separate
     * lists.
     */
    public List<CircleLikeComment> getComments() {
        return comments;
    }

    public void setComments(List<CircleLikeComment> comments) {
        this.comments = comments;
    }

    private List<CircleLikeComment> comments;

    @Override
    public String toString() {
        return "CircleItemBean [article_id=" + article_id + ", article_content="
                + article_content + ", article_photo=" + article_photo
                + ", article_member_id=" + article_member_id
                + ", article_createtime=" + article_createtime
                + ", article_like=" + article_like + ", article_comment="
                + article_comment + ", article_is_del=" + article_is_del
                + ", address=" + address + ", member_nickname="
                + member_nickname + ", member_avatar=" + member_avatar
                + ", LikeList=" + LikeList + ", LikeComment=" + LikeComment
                + ", state=" + state +"]";
    }

    /**
     * True only when the private comments list exists and holds at least one item; LikeComment is
     * not consulted.
     */
    public boolean hasComment(){
        return comments!=null&&comments.size()>0;
    }


}
