/*
 * Stores friend records with LitePal, keyed by rongtoken. save updates or inserts one record, and
 * get returns one record per token, deleting any extra rows it finds for that token.
 */
package com.welvonia.affine.rongcloud;

import android.content.ContentValues;

import java.util.List;

import org.litepal.LitePal;

/**
 * org.litepal框架获取数据库存储数据操作类
 */
public class FriendDBUtils {
    /**
     * 获取所有数据库中的数据
     *
     * @return
     */
    public static List<FriendChildBean> getList() {
        List<FriendChildBean> totleList;

        totleList = LitePal.findAll(FriendChildBean.class);

        return totleList;
    }

    /**
     * 将 bean 添加到数据库中
     *
     * @param mFriendChildBean 实体对象
     */
    public static void save(FriendChildBean mFriendChildBean) {
        // get runs twice here, and each call also removes duplicates. When a row exists, only name
        // and portraitUri are updated, asynchronously, by the id of the first matching row; a new
        // token is inserted synchronously with save().
        if (get(mFriendChildBean.rongtoken) != null) {
            ContentValues values = new ContentValues();
            values.put("name", mFriendChildBean.name);
            values.put("portraitUri", mFriendChildBean.portraitUri);
            LitePal.updateAsync(FriendChildBean.class, values, get(mFriendChildBean.rongtoken).id);
        } else {

            mFriendChildBean.save();
        }
    }



    /**
     * 根据用户的 id 获取本地保存的用户对象，从而更新该用户的信息
     *
     * @param id 用户id
     * @return 数据库中的用户对象
     */
    public static FriendChildBean get(String id) {
        List<FriendChildBean> totleList;
        FriendChildBean mFriendChildBean = null;
        // If ids 5 and 8 both carry the token and the query returns 5 first, row 8 is deleted and
        // row 5 returned. An empty result returns null.
        totleList = LitePal.where("rongtoken = ?", id).find(FriendChildBean.class);
        if (totleList != null && totleList.size() > 0) {
            for (int i = 0; i < totleList.size(); i++) {
                if (i > 0) {
                    LitePal.delete(FriendChildBean.class, totleList.get(i).id);
                }
            }
            mFriendChildBean = totleList.get(0);
        }
        return mFriendChildBean;
    }

    /**
     * Builds an unsaved bean; nothing reaches the database until it is passed to save.
     */
    public static  FriendChildBean getFriendChildBean(String rongtoken,String name,String portraitUri){
        FriendChildBean friendChildBean=new FriendChildBean();

        friendChildBean.setRongtoken(rongtoken);

        friendChildBean.setName(name);

        friendChildBean.setPortraitUri(portraitUri);

        return  friendChildBean;
    }

}
