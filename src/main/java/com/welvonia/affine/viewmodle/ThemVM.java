/*
 * Stores the chosen theme style both locally under the member_style key and on the server, and
 * lets any code read the stored style statically.
 */
package com.welvonia.affine.viewmodle;

import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.SetThemActivity;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.SQLUtils;

import java.util.Map;

public class ThemVM extends BaseVM<SetThemActivity, SetThemActivity> {
    public ThemVM(SetThemActivity activity, SetThemActivity mView) {
        super(activity, mView);
        key="member_style";
    }
    public static boolean getThem(){
        // True only when the stored style is 1, which includes the default case.
        return getStyle()==1;
    }
    public static int getStyle(){
        int i=1;
        try {
            // A missing or non-numeric value makes parseInt throw, so i keeps its default of 1.
            i = Integer.parseInt(SQLUtils.newInstance().getString("member_style"));
        }catch (Exception e){
            // keep the default style when nothing valid is stored
        }
        return i;
    }
    public void setThem(final String type) {
        // Saved locally before the request, so the local style changes even when the server call
        // fails and only a failure toast follows.
        SQLUtils.newInstance().put(key,type);
        String url = "/Member/getMemberInfoEdit?version=2.0";
        Map<String, String> map = OkUtil.getMapToken();
        map.put("method", "member_style");
        map.put("value", type);
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<Object>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
               mActivity.toast("主题更换成功");
            }

            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                super.onError(response);
                mActivity.toast("主题更换失败");
            }
        });
    }
}
