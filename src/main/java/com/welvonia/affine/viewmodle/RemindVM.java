/*
 * Loads the reminder home list. initData shows the list cached under the base key, or the view's
 * error state when the cache is empty, then requests the list from the server. A successful
 * request clears and refills the shared list and hands it to the adapter. Only initData saves the
 * result back as JSON. onResume repeats the request without touching the cache.
 */
package com.welvonia.affine.viewmodle;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.welvonia.affine.activity.remind.RemindMainActivity;
import com.welvonia.affine.bean.RemindMainBean;
import com.welvonia.affine.callback.JsonCallback;
import com.welvonia.affine.callback.bean.ResponseBean;
import com.welvonia.affine.callback.util.OkUtil;
import com.welvonia.affine.utils.GsonUtils;
import com.welvonia.affine.utils.SQLUtils;
import com.welvonia.affine.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RemindVM extends BaseVM<RemindMainActivity, RemindMainActivity> {
    List<RemindMainBean> list = new ArrayList<>();

    public RemindVM(RemindMainActivity activity, RemindMainActivity mView) {
        super(activity, mView);
    }

    public void initData() {
        String ver = SQLUtils.newInstance().getString(key);
        if (!StringUtil.isEmpty(ver)) {
            ArrayList<RemindMainBean> lists = GsonUtils.GsonUtilsGson.fromJson(ver, new TypeToken<ArrayList<RemindMainBean>>() {
            }.getType());
            // A missing cache and an empty parsed list both lead to the same error setup: top
            // margin 30, error flag set, then isNet.
            if (lists == null||lists.size()==0) {
                mView.topMargin=30;
                mView.isShowErr=true;
               mView.isNet();
            } else {
                list.clear();
                list.addAll(lists);
                mView.setAdapter(list);
            }
        }else {
            mView.topMargin=30;
            mView.isShowErr=true;
            mView.isNet();
        }
        String url = "/Matter/gethomelist";
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<ArrayList<RemindMainBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<ArrayList<RemindMainBean>>> response) {
                // Clearing first makes the server result replace the cached items rather than
                // extend them.
                list.clear();
                list.addAll(response.body().obj);
                mView.setAdapter(list);
                SQLUtils.newInstance().put(key, GsonUtils.ModuleTojosn(list));
            }
            @Override
            public void onError(Response<ResponseBean<ArrayList<RemindMainBean>>> response) {
                super.onError(response);

            }
        });
    }

    public void onResume() {
        // Same request as initData, but the result is not written to the cache, so the cache keeps
        // the list from the last initData.
        String url = "/Matter/gethomelist";
        Map<String, String> map = OkUtil.getMapToken();
        OkUtil.post(url, this, map, new JsonCallback<ResponseBean<ArrayList<RemindMainBean>>>(true) {
            @Override
            public void onSuccess(Response<ResponseBean<ArrayList<RemindMainBean>>> response) {
                list.clear();
                list.addAll(response.body().obj);
                mView.setAdapter(list);
            }

            @Override
            public void onError(Response<ResponseBean<ArrayList<RemindMainBean>>> response) {
                super.onError(response);

            }
        });
    }
}
