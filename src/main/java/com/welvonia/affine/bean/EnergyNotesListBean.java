package com.welvonia.affine.bean;

import com.welvonia.affine.activity.BaseActivity;
import com.welvonia.affine.utils.Base64;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.StringUtil;

/**
 * One posted energy note: the day it was written (addtime), that day's weekday ("星期一" ...) and
 * content, the note as EnergyNotesBean.toJson() posted it (Base64 of its JSON).
 */
public class EnergyNotesListBean implements BaseBen {
    public String id;
    public String addtime;
    public String whatDay;
    public String content;

    public String getAddtime() {
        return addtime;
    }

    public String getWhatDay() {
        return whatDay;
    }

    /**
     * The note decoded from content, or null when there is none or it cannot be read.
     */
    public EnergyNotesBean getContent() {
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        String json = BaseActivity.isBase64(content) ? Base64.decode(content) : content;
        try {
            return GsonUtils.GsonUtilsGson.fromJson(json, EnergyNotesBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
