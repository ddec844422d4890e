/*
 * Shows the details of one reminder, first from the copy cached under a key ending in its
 * matter_id and then from the server, whose result replaces both the view data and the cache.
 */
package com.welvonia.affine.viewmodle;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.remind.RemindDetailsActiviity;
import com.welvonia.affine.bean.RemindDetailBena;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RemindDetailsVM extends BaseVM<RemindDetailsActiviity, RemindDetailsActiviity> {
    List list = new ArrayList();

    public RemindDetailsVM(RemindDetailsActiviity activity, RemindDetailsActiviity mView) {
        super(activity, mView);
    }

    public void initData() {
        key+=mView.matter_id;
        String ver = SQLUtils.newInstance().getString(key);
        // An empty cache string skips parsing, and the view then stays empty until the request
        // succeeds.
        if (!StringUtil.isEmpty(ver)){
            RemindDetailBena lists = GsonUtils.GsonUtilsGson.fromJson(ver,
                    new TypeToken<RemindDetailBena>() {
                    }.getType());
            if (lists != null) {
                mView.setData(lists);
            }
        }
        Map<String,String> map = OkUtil.getMapToken();
        map.put("matter_id",mActivity.matter_id);
        OkUtil.initPost("/Matter/matterInfo",map,"/Affinity/getAffinityList?version=1.0.1").tag("/Matter/matterInfo").execute(new JsonCallback<ResponseBean<RemindDetailBena>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<RemindDetailBena>> response) {
                // The server copy overwrites whatever the cache showed and is saved as JSON for
                // the next open.
                mView.setData(response.body().obj);
                SQLUtils.newInstance().put(key,GsonUtils.ModuleTojosn(response.body().obj));
            }
        });
    }



}
