/*
 * Builds request parameters for a third-party account login and for requesting a phone
 * verification code, then sends them with OkUtil.post tagged with this shared instance. A type of
 * 1 sends "wx"-named keys, and any other value sends "qq"-named keys.
 */
package com.welvonia.affine.utils;

import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.bean.MobBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.util.OkUtil;

import java.util.Map;

public class WechatAndQQLoginUtils {

    /**
     * Holder idiom: the single instance is created only when getInstance first touches this class,
     * and class initialisation makes that creation thread-safe.
     */
    private static class MyInstanceHolder{
        private static WechatAndQQLoginUtils instance = new WechatAndQQLoginUtils();
    }

    public static WechatAndQQLoginUtils getInstance(){
        return MyInstanceHolder.instance;
    }

    /**
     * mobBean must be non-null because its fields are read directly. Only the type-1 branch sends
     * unionid. The registration id is added in both branches.
     */
    public void login(int type, MobBean mobBean, JsonCallback callback){
        Map<String, String> map = OkUtil.getMap();

        if (type == 1) {
            map.put("member_wx_openid", mobBean.userID);
            map.put("wx_nickname", mobBean.nickname);
            map.put("wx_imgUrl", mobBean.icon);
            map.put("unionid", mobBean.unionid);
        } else {
            map.put("member_qq_openid", mobBean.userID);
            map.put("qq_nickname", mobBean.nickname);
            map.put("qq_imgUrl", mobBean.icon);
        }
        map.put("member_registration_id", QinHeApp.getRegistrationId());

        OkUtil.post("/Login/getWxQQInfo", this,  map, callback);
    }

    /**
     * The token is derived from the phone alone via BaseUtils.token1. The id goes under the openid
     * key that matches type.
     */
    public void sendCode(int type, String phone, String id, JsonCallback callback){
        Map<String, String> map = OkUtil.getMap();
        map.put("phone", phone);
        map.put("token", BaseUtils.token1(phone));
        map.put("time", BaseUtils.getNewTime());

        if (type == 1) {
            map.put("member_wx_openid", id);
        } else {
            map.put("member_qq_openid", id);
        }
        OkUtil.post("/Login/getWxPhoneVerifCode", this, map, callback);
    }
}
