/*
 * Holds string keys that name the app's pages, plus a single shared instance whose page start and
 * end hooks are there for callers to report page visits. Both hooks have empty bodies, so calling
 * them currently records nothing and has no effect. Each key is a short lowercase identifier, and
 * the Chinese comments give the screen it stands for.
 */
package com.welvonia.affine.utils;

import android.content.Context;

public class PageStatisticsUtils {
    /**二维码*/
    public static final String PAGE_PERSONAL_CARD = "personal_card";

    /**纪念主页*/
    public static final String PAGE_QINHE = "qinhe";
    /**创建思念*/
    public static final String PAGE_QINHE_ADD = "qinhe_add";
    /**添加祈福*/
    public static final String PAGE_QIFU = "qifu";
    /**创建账号*/
    public static final String PAGE_ACCOUNT_CREATE = "account_create";
    /**
     * 账号信息
     */
    public static final String PAGE_ACCOUNT_EDIT = "account_edit";
    /**
     * 账号列表
     */
    public static final String PAGE_ACCOUNT_LIST = "account_list";

    /**
     * 首页 资产
     */
    public static final String PAGE_MAP = "map";

    /**
     * 资料信息
     */
    public static final String PAGE_MINE_INFO = "mine_info";
    /**
     * 圈子－切换
     */
    public static final String PAGE_CIRCLE_LIST = "circle_list";
    /**
     * 圈子－个人主页
     */
    public static final String PAGE_CIRCLE_PERSONAL = "circle_personal";
    /**
     * 圈子－发布
     */
    public static final String PAGE_CIRCLE_SEND = "circle_send";
    /**
     * 日记－详情－列表
     */
    public static final String PAGE_DIARY_INFO = "diary_info";
    /**
     * 日记－更多
     */
    public static final String PAGE_DIARY_SETUP = "diary_setup";
    /**
     * 日记－编辑日记
     */
    public static final String PAGE_DIARY_EDIT = "diary_edit";
    /**
     * 日记－发布
     */
    public static final String PAGE_DIARY_SEND = "diary_send";
    /**
     * 广场－列表
     */
    public static final String PAGE_SQUARE_LIST = "square_list";
    /**
     * 广场-发布
     */
    public static final String PAGE_SQUARE_SEND = "square_send";
    /**
     * 问题反馈
     */
    public static final String PAGE_SYSTEM_PROBLEM = "system_problem";
    public static final String PAGE_SYSTEM_SETUP = "system_setup";
    /**
     * 时间胶囊–发布
     */
    public static final String PAGE_CAPSULE_SEND = "capsule_send";

    /**
     * Private, so the holder's instance is the only one.
     */
    private PageStatisticsUtils() {
    }

    /**
     * Built when the holder class first loads, on the first getInstants call.
     */
    public static class SingleTonHoulder {
        public static final PageStatisticsUtils INSTANTS = new PageStatisticsUtils();
    }

    public static PageStatisticsUtils getInstants() {
        return SingleTonHoulder.INSTANTS;
    }

    /**
     * Empty body; calls with any page key have no effect.
     */
    public void onPageStart(Context context, String page) {
    }


    /**
     * Empty body, the counterpart of onPageStart.
     */
    public void onPageEnd(Context context, String page) {
    }
}
