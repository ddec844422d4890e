/*
 * Saves and reads the home user profile under one fixed key through SQLUtils, and builds a share
 * id from the stored member id. getShoreId passes the id through Base64.encode twice and then
 * through to(), which removes trailing '=' padding and prefixes the count removed.
 */
package com.welvonia.affine.utils;

import com.google.gson.reflect.TypeToken;
import com.welvonia.affine.QinHeApp;
import com.welvonia.affine.bean.HomeUserBean;
import com.welvonia.affine.callback.util.LogUtils;

public class UserUtils {
    public static final String key = "HomeUserBean";
    /**
     * Holds the last value read by getHomeUserBean; each call reads storage again and overwrites
     * it.
     */
    static HomeUserBean homeUserBean;

    public static HomeUserBean getHomeUserBean() {

        homeUserBean = (HomeUserBean) SQLUtils.newInstance()
                .get(key, new TypeToken<HomeUserBean>() {
                }.getType());
        return homeUserBean;
    }

    /**
     * Stores the JSON text from GsonUtils.ModuleTojosn under the same key that getHomeUserBean
     * reads back with a HomeUserBean TypeToken.
     */
    public static void setHomeUserBean(HomeUserBean homeUserBean) {

        SQLUtils.newInstance().put(key, GsonUtils.ModuleTojosn(homeUserBean));
    }

    public static String getShoreId() {


        String id = PrefUtils.getMumberId(QinHeApp.getContext());

        String toid = Base64.encode(id);
        toid = Base64.encode(toid);
        LogUtils.e("getShoreId", toid);
        toid = to(toid, 0);
        return toid;
    }

    public static void test() {


        String id = "1";

        String toid = Base64.encode(id);
        toid = Base64.encode(toid);
        LogUtils.e("test", toid);
        toid = to(toid, 0);
        LogUtils.e("test", toid);


    }

    /**
     * Recursive, with pson counting the trailing '=' found so far. For "abc==", pson 0 sees "=",
     * pson 1 sees "=", pson 2 sees "c" and returns "2abc". Input with no padding gets "0"
     * prefixed. An empty or all-'=' string makes substring throw StringIndexOutOfBoundsException.
     */
    public static String to(String toid, int pson) {
        String worry = "=";
        String t = toid.substring(toid.length() - pson - 1, toid.length() - pson);
        if (!t.equals(worry)) {
            return (pson + toid.substring(0, toid.length() - pson));
        } else {
            // 叠加 pad 的数量
            return to(toid, pson + 1);
        }
    }

}
